package banking.contract;

/**
 * A bank as the banking screen shows it.
 */
public class Bank {
}
