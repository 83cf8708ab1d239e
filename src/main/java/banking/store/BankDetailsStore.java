/*
 * Declares a store of bank account details: selected bank id, account name, number, branch and
 * type, a saved flag, per-field states and an error message. A BankingStateListener is attached
 * through attach, and clear resets the store.
 */
package banking.store;

import com.khalti.checkout.banking.helper.BankingData;
import banking.result.Result;

import java.util.Map;

public interface BankDetailsStore {
    BankingData getBankingData();

    void setBankId(String bankId);

    void saveAccount(String bankName, String bankAccountNumber, String bankBranch);

    void attach(BankingStateListener bankDetailStoreListener);

    String getAccountNumber();

    void setAccountName(String accountName);

    Map<String, Result<Object>> getFieldStates();

    void setBranch(String branchCode);

    void setAccountType(String accountType);

    Result<CharSequence> getErrorMessage();

    void clear();

    String getSelectedBank();
    boolean isSaved();
}
