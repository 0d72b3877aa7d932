package player.dash;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

/**
 * Maps period-relative times to segment numbers and back, and gives each segment's duration and
 * byte range; SegmentIndex implements it over a chunk index.
 */
public interface TimeIndex {
  boolean isExplicit();

  long getFirstAvailableIndex();

  long getSegmentCountForPeriod(long periodDurationUs, long nowPeriodTimeUs);

  long getSegmentNumber(long timeUs, long periodDurationUs);

  long getDurationUs(long periodDurationUs);

  long getTimeUs(long segmentIndex);

  long getDurationForIndex(long segmentIndex, long periodDurationUs);

  long getFirstNeededIndex(long timeUs, long periodDurationUs);

  RangedUri getSegment(long segmentIndex);

  long getAvailabilityTimeOffset(long timeUs, long periodDurationUs);
}
