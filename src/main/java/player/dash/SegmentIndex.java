/*
 * Adapts a ChunkIndex of chunk start times, durations, byte offsets and sizes to TimeIndex,
 * shifting times by offsetUs to convert between chunk time and period time.
 */
package player.dash;

import com.google.android.exoplayer2.extractor.ChunkIndex;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

import com.google.android.exoplayer2.util.Util;

public final class SegmentIndex implements TimeIndex {
  public final ChunkIndex segmentData;
  public final long offsetUs;

  public SegmentIndex(ChunkIndex segmentData, long offsetUs) {
    this.segmentData = segmentData;
    this.offsetUs = offsetUs;
  }

  /* timeUs is relative to the start of the period */
  @Override
  public long getSegmentNumber(long timeUs, long periodDurationUs) {
    long absoluteTimeUs = timeUs + offsetUs;
    // Finds the last chunk starting at or before the time, clamped to 0; for example, times {0,
    // 2000000, 4000000}, offset 0 and time 3000000 give 1.
    return Util.binarySearchFloor(segmentData.timesUs, absoluteTimeUs, true, true);
  }

  @Override
  public long getTimeUs(long segmentNumber) {
    // Reverses the shift applied in getSegmentNumber, so the result is period-relative again.
    return segmentData.timesUs[(int) segmentNumber] - offsetUs;
  }

  @Override
  public long getDurationUs(long periodDurationUs) {
    return segmentData.length;
  }

  @Override
  public long getDurationForIndex(long index, long periodDurationUs) {
    return segmentData.durationsUs[(int) index];
  }

  @Override
  public long getFirstNeededIndex(long nowPeriodTimeUs, long periodDurationUs) {
    return 0L;
  }

  @Override
  public long getAvailabilityTimeOffset(long nowPeriodTimeUs, long periodDurationUs) {
    return -9223372036854775807L;
  }

  @Override
  public long getSegmentCountForPeriod(long nowPeriodTimeUs, long periodDurationUs) {
    return segmentData.length;
  }

  @Override
  public boolean isExplicit() {
    return true;
  }

  @Override
  public long getFirstAvailableIndex() {
    return 0L;
  }

  @Override
  public RangedUri getSegment(long index) {
    int i = (int) index;
    // Each chunk is addressed only by its byte offset and size, with a null reference URI.
    return new RangedUri(
        null,
        segmentData.offsets[i],
        segmentData.sizes[i]);
  }


}
