package banking.state;

/**
 * Saved state of the banking screen that a cache restores from.
 */
public class BankingSnapshot {
}
