package player.dash;

import manifest.UriRange;

/**
 * Maps period-relative times to segment numbers, and segment numbers to times, durations and byte
 * ranges.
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

  UriRange getSegment(long segmentIndex);

  long getAvailabilityTimeOffset(long timeUs, long periodDurationUs);
}
