/*
 * Receives a byte count from DataUsageTask or StorageUsageTask, 0 after a failed query.
 */
package ui.animation;

public interface UsageCallback {
    void onUsageMeasured(long usage);
}
