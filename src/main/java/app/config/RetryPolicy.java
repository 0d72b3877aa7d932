/*
 * Fixed retry settings: three retries, a backoff factor of 2.0, and a timeout from
 * DurationKt.durationFromInt with 60 and TimeScale.SECONDS.
 */
package app.config;

import app.time.DurationConstants;
import app.time.TimeScale;
import app.util2.DurationKt;

public final class RetryPolicy {

    public final int maxRetries;
    public final double backoffFactor;
    public final long timeoutSeconds;

    public RetryPolicy() {
        int baseValue = DurationConstants.baseValue;
        long durationInSeconds = DurationKt.durationFromInt(60, TimeScale.SECONDS);
        maxRetries = 3;
        backoffFactor = 2.0;
        timeoutSeconds = durationInSeconds;
    }
}
