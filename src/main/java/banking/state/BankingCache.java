/*
 * Declares a cache that exposes its data as a map, restores itself from a BankingSnapshot and
 * flushes.
 */
package banking.state;

import java.util.Map;

public interface BankingCache {
    Map<String, Object> getCachedData();
    void restoreFrom(BankingSnapshot snapshot);
    void flush();
}
