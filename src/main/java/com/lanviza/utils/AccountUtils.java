/*
 * Lists the distinct account names on the device that look like email addresses, optionally
 * limited to one account type, and reports whether any exist. Failures are logged and yield an
 * empty list rather than an exception.
 */
package com.lanviza.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AccountUtils
{
    private static String ERROR_MESSAGE = "Could not read accounts";

    private static String APP_TAG = "com.lanviza.app";

    public static List getAccounts(final Context context, final String accountType)
    {
        try
        {
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            // The outer catch covers failures before the lookup, such as getting the service;
            // errors inside the lookup are handled there.
            final List accounts = getAccountsByType(accountManager, accountType);

            return accounts;
        }
        catch (Exception e)
        {
            Log.e("TESTFAIRYSDK", ERROR_MESSAGE, e);
            return new ArrayList(0);
        }
    }

    public static List getAccounts(final Context context)
    {
        return getAccounts(context, null);
    }

    public static List getAccountsByType(final AccountManager accountManager, String accountType)
    {
        ArrayList accountNames = new ArrayList();
        try
        {
            // A null accountType asks AccountManager for accounts of every type. If the call
            // throws partway, names already gathered are still returned.
            for (Account account : accountManager.getAccountsByType(accountType))
            {
                // contains keeps each name once; for example, the same address under two account
                // types is listed a single time. The check is linear, so the loop is quadratic in
                // the number of accounts.
                if (isEmailAccount(account) && !accountNames.contains(account.name))
                {
                    accountNames.add(account.name);
                }
            }
        }
        catch (Throwable e)
        {
            Log.e("TESTFAIRYSDK", "Could not access accounts", e);
        }

        return accountNames;
    }

    private static List getAccountsOrEmpty(final AccountManager accountManager)
    {
        return getAccountsByType(accountManager, null);
    }

    public static boolean hasAccounts(final AccountManager accountManager)
    {
        final List accounts = getAccountsOrEmpty(accountManager);
        // Counts only names that pass the email test, so a device whose accounts all lack an
        // address reports false.
        return accounts.size() > 0;
    }

    private static boolean isEmailAccount(final Account account)
    {
        if (account != null && account.name != null)
        {
            int atIndex = account.name.indexOf("@");
            if (atIndex >= 0)
            {
                int dotIndex = account.name.indexOf(".", atIndex + 1);
                if (dotIndex >= 0)
                {
                    return true;
                }
            }
        }

        return false;
    }
}
