/*
 * Small time helpers that split a millisecond duration into hours and minutes and build fixed
 * lists of scale factors and hour steps.
 */
package app.time.util;

import java.time.Duration;
import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class DurationUtilsKt {
    // Splits the duration into hours and minutes when it exceeds the given limit, otherwise returns the limit.
    public static final Pair<Long, Long> splitDuration(long millis, long hours, long minutes) {
        Duration duration = Duration.ofMillis(millis);
        Duration limit = Duration.ofHours(hours).plus(Duration.ofMinutes(minutes));
        if (duration.compareTo(limit) <= 0) {
            return new Pair<>(Long.valueOf(hours), Long.valueOf(minutes));
        }
        // Whole minutes only, with leftover seconds dropped: 5,430,000 ms over a 1h0m limit gives
        // 90 minutes and the pair (1, 30).
        long totalMinutes = duration.toMinutes();
        return new Pair<>(Long.valueOf(totalMinutes / 60), Long.valueOf(totalMinutes % 60));
    }

    public static final List<Float> defaultScaleFactors() {
        return CollectionsKt.listOf(Float.valueOf(0.8f), Float.valueOf(1.0f), Float.valueOf(0.64f));
    }

    public static final List<Long> halvingSequence(long hours, long minutes) {
        // Under two hours and under 30 minutes, the fixed list [1, 0] is returned.
        if (hours < 2 && minutes < 30) {
            return CollectionsKt.listOf(Long.valueOf(1L), Long.valueOf(0L));
        }
        // Rounds hours up to an even count: odd hours gain one, and even hours gain two when
        // minutes reach 30. So 3h10 gives [4, 2, 0], 2h45 also gives [4, 2, 0], and 2h10 gives [2,
        // 1, 0].
        if (hours % 2 == 0) {
            if (minutes >= 30) {
                hours += 2;
            }
        } else {
            hours++;
        }
        return CollectionsKt.listOf(Long.valueOf(hours), Long.valueOf(hours / 2), 0L);
    }
}
