/*
 * Seek map that estimates values between known time and byte-position pairs by straight-line
 * interpolation. interpolatePosition finds the last entry at or before a key in its first array
 * and moves proportionally toward the next entry in its second array. Past the last entry it
 * returns that entry unchanged. A seek always yields a single point, and the map reports itself as
 * seekable with no known data end.
 */
package media.seek;

import android.util.Pair;

import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.SeekMap.SeekPoints;

import com.google.android.exoplayer2.util.Util;

public final class InterpolatingSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] timesUs;
    public final long[] positionsBytes;

    public InterpolatingSeekMap(long[] timesUs,
                                long[] positionsBytes,
                                long durationUs) {
        this.timesUs = timesUs;
        this.positionsBytes = positionsBytes;
        // When the duration is passed as ExoPlayer's unset value (Long.MIN_VALUE + 1), it is
        // derived from the last entry of positionsBytes, converted from ms to µs.
        this.durationUs =
                durationUs == -9223372036854775807L ? Util.msToUs(positionsBytes[positionsBytes.length - 1]) : durationUs;
    }

    public static Pair<Long, Long> interpolatePosition(
            long timeUs, long[] timesUs, long[] positionsBytes) {
        // Both arrays must be non-empty, of equal length and sorted ascending. A key below the
        // first entry clamps to index 0, which makes d negative below.
        int offsetByIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
        long sample = timesUs[offsetByIndex];
        long offset = positionsBytes[offsetByIndex];
        int positionByIndex = offsetByIndex + 1;
        if (positionByIndex == timesUs.length) {
            // At the last entry there is nothing to interpolate toward, so the entry's own key is
            // returned instead of the queried one.
            return Pair.create(sample, offset);
        }
        long sample2 = timesUs[positionByIndex];
        // d is the fraction of the way from sample to sample2, and equal neighbours give 0 so
        // nothing is divided by zero. For example, samples 1000 and 3000 with timeUs 1500 give d =
        // 0.25; offsets 100 and 500 then give 100 + 0.25 × 400 = 200.
        double d =
                sample2 == sample ? 0.0 : (((double) timeUs - sample) / (sample2 - sample));
        long offset2 = positionsBytes[positionByIndex];
        // The product is cast to long, which truncates it toward zero, before offset is added.
        return Pair.create(timeUs, Long.valueOf((long) (d * (offset2 - offset)) + offset));
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        // The request is clamped to the range 0 to durationUs and converted to milliseconds for
        // the lookup; the key that comes back is converted back to microseconds.
        Pair<Long, Long> timeAndPosition =
                interpolatePosition(Util.usToMs(Util.constrainValue(j, 0L, this.durationUs)),
                        this.positionsBytes, this.timesUs);
        SeekPoint point =
                new SeekPoint(Util.msToUs(timeAndPosition.first), timeAndPosition.second);
        return new SeekPoints(point, point);
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getTimeUs(long j) {
        return Util.msToUs((Long) interpolatePosition(j, this.timesUs,
                this.positionsBytes).second);
    }
}
