package banking.result;

/**
 * Outcome of a banking call, typed by the value it carries. The contracts only pass it along.
 */
public final class Result<T> {
}
