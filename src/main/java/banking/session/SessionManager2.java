/*
 * Declares session operations: locale, resume and pause hooks, sync start and stop, login and
 * token state, profile and user fields, contact and preference flags, dialogs that return
 * Result<Boolean>, and maps of preferences, validation state, session data and errors. DefaultArgs
 * lets a caller omit showMessageDialog's third argument by passing a bit mask.
 */
package banking.session;

import java.util.Map;

import banking.result.Result;

public interface SessionManager2 {
    void setLocale(String locale);

    void onResume();

    void onPause();

    void startSync();

    void stopSync();

    void clearSession();

    void setToken(String str);

    boolean isLoggedIn();

    Result<Object> getProfile();

    void setUserName(String str);

    String getUserName();

    Result<Boolean> showMessageDialog(String str, String str2, boolean z);

    Result<Boolean> askConfirmation(String str, boolean z);

    Map<String, String> getPreferences();

    Map<String, Result<Object>> getValidationState();

    void refreshSession();

    boolean isReady();

    Map<String, Object> getSessionData();

    Map<String, Result<CharSequence>> getErrors();

    void setEmail(String e);

    void setPhone(String p);

    void setBiometricEnabled(boolean enabled);

    void setNotificationsEnabled(boolean enabled);

    void setRemember(boolean r);

    String getSessionId();

    void setAutoLogin(boolean autoLogin);

    void setCredentials(String str, String password);

    String translate(String key);

    void setCallback(SessionCallback sessionCallback);

    void removeError(String key);

    void removeSessionKey(String key);

    void reset();

    final class DefaultArgs {
        // Fills in the default "cancelable" argument when its mask bit is set.
        public static Result showMessageDialog(SessionManager2 sessionManager2, String str, String str2, boolean cancelable, int i, Object obj) {
            // A non-null final argument asks for a super call with defaults, which this helper
            // rejects with UnsupportedOperationException.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMessageDialog");
            }
            // Value 4 in the mask selects the default for the third parameter. For example, mask 4
            // with cancelable true still calls showMessageDialog with false, while mask 0 keeps
            // the caller's value.
            if ((i & 4) != 0) {
                cancelable = false;
            }
            return sessionManager2.showMessageDialog(str, str2, cancelable);
        }
    }
}
