package media.seek;

import android.util.Pair;

import extractor.SeekPoint;
import extractor.SeekTable;

import mediautil.MediaUtil;

public final class InterpolatingSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] timesUs;
    public final long[] positionsBytes;

    public InterpolatingSeekMap(long[] timesUs,
                                long[] positionsBytes,
                                long durationUs) {
        this.timesUs = timesUs;
        this.positionsBytes = positionsBytes;
        this.durationUs =
                durationUs == -9223372036854775807L ? MediaUtil.msToUs(positionsBytes[positionsBytes.length - 1]) : durationUs;
    }

    public static Pair<Long, Long> interpolatePosition(
            long timeUs, long[] timesUs, long[] positionsBytes) {
        int offsetByIndex = MediaUtil.floorIndexOf(timesUs, timeUs, true);
        long sample = timesUs[offsetByIndex];
        long offset = positionsBytes[offsetByIndex];
        int positionByIndex = offsetByIndex + 1;
        // Past the last entry, that entry's own time and position are returned, not the requested
        // time.
        if (positionByIndex == timesUs.length) {
            return Pair.create(sample, offset);
        }
        long sample2 = timesUs[positionByIndex];
        // Equal neighbouring times would divide by zero, so the floor position is used.
        double d =
                sample2 == sample ? 0.0 : (((double) timeUs - sample) / (sample2 - sample));
        long offset2 = positionsBytes[positionByIndex];
        return Pair.create(timeUs, Long.valueOf((long) (d * (offset2 - offset)) + offset));
    }

    @Override
    public final SeekTable.SeekPoints getSeekPoints(long j) {
        Pair<Long, Long> timeAndPosition =
                interpolatePosition(MediaUtil.usToMs(MediaUtil.constrain(j, 0L, this.durationUs)),
                        this.positionsBytes, this.timesUs);
        SeekPoint point =
                new SeekPoint(MediaUtil.msToUs(timeAndPosition.first), timeAndPosition.second);
        return new SeekTable.SeekPoints(point, point);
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
        return MediaUtil.msToUs((Long) interpolatePosition(j, this.timesUs,
                this.positionsBytes).second);
    }
}
