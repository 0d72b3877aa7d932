/*
 * Sink for usage data: single packages, timed sessions and start-to-end usage spans, plus clear
 * and reset.
 */
package app.usage3;

/**
 * Receives app usage records.
 */
public interface UsageTracker {

    void clear();

    void reset();

    void recordPackage(String packageName);

    void recordSession(long timeMillis, String packageName);

    void recordUsage(long startMillis, long endMillis, String packageName);
}
