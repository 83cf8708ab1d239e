package banking.store;

/**
 * Listener attached to a bank details store.
 */
public interface BankingStateListener {
}
