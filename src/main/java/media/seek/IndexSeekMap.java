/*
 * Seek map built from an index of time and byte-position pairs, held in two parallel LongArrays.
 * The index starts with time 0 at the first frame's position. A seek looks up the last indexed
 * time at or before the target, and if it misses exactly it also offers the next entry. A time
 * lookup runs the same search over the positions.
 */
package media.seek;

import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.SeekMap.SeekPoints;

import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.Util;

public final class IndexSeekMap implements SeekMap {
    public long dataEndPosition;
    public final long durationUs;
    public final LongArray timesUs;
    public final LongArray positionsBytes;

    public IndexSeekMap(long xingFrameDataSize, long firstFrameDataSize, long durationUs) {
        this.durationUs = durationUs;
        this.dataEndPosition = xingFrameDataSize;
        this.timesUs = new LongArray();
        this.positionsBytes = new LongArray();
        this.timesUs.add(0L);
        this.positionsBytes.add(firstFrameDataSize);
    }

    public final boolean isNearEnd(long j) {
        LongArray longList = this.timesUs;
        // The gap is measured from the last indexed time. With a last time of 2,000,000 µs, j =
        // 2,050,000 gives a gap of 50,000, which is below 100,000, so j counts as near the end.
        // Any j before the last time gives a negative gap and also counts as near.
        return j - longList.get(longList.size() - 1) < 100000;
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        LongArray longList = this.timesUs;
        // Returns the last index whose time is <= j, or 0 if j lies below every entry; since entry
        // 0 holds time 0, a negative j maps to the first frame.
        int index = Util.binarySearchFloor(longList, j, true, true);
        long timeUs = longList.get(index);
        long positionBytes = this.positionsBytes.get(index);
        SeekPoint seekPoint = new SeekPoint(timeUs, positionBytes);
        // Two points are returned only when j falls strictly between two entries. An exact hit, or
        // a j past the last entry, returns the same point twice. For example, times {0, 1000000}
        // with j = 400000 give points at 0 and 1000000.
        if (timeUs != j && index != this.timesUs.size() - 1) {
            return new SeekPoints(seekPoint, new SeekPoint(this.timesUs.get(index + 1), this.positionsBytes.get(index + 1)));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.dataEndPosition;
    }

    @Override
    public final long getDataEndPosition() {
        return this.durationUs;
    }

    @Override
    public final long getTimeUs(long j) {
        // Finds the entry at or before byte j and returns its time, which relies on positions
        // growing in step with times.
        return this.timesUs.get(Util.binarySearchFloor(this.positionsBytes, j, true, true));
    }
}
