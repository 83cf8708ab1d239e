package banking.session;

/**
 * Callback a session manager reports to.
 */
public interface SessionCallback {
}
