package app.visibility;

import cues.Cue;
import cues.ListItemSource;

import search.BinarySearch;

import flowutil.FlowCollectors;

import java.util.Collections;
import java.util.List;

/**
 * A {@link ListItemSource} implementation that contains a list of {@link Cue}s which will be
 * shown at specified times.
 */
public final class CueTimeline implements ListItemSource {

  /**
   * Both fields are typed Object. The no-argument constructor stores walkers in them, but the list
   * methods cast them to Cue[] and long[] and throw ClassCastException on such an instance.
   */
  public final Object cues;
  public final Object timesUs;

  /** Creates an instance holding a view tree walker and a root view walker built on it. */
  public CueTimeline()
  {
    cues = new ViewTreeTraverser();
    timesUs = new RootViewTraverser((ViewTreeTraverser) cues);
  }

  public CueTimeline(Object cues, Object timesUs) {
    this.cues = cues;
    this.timesUs = timesUs;
  }

  @Override
  public int getNextEventIndex(long timeUs) {
    long[] times = (long[]) timesUs;
    // Any index at or past the end means there is no later event, and it is reported as -1.
    int index =
        BinarySearch.ceilIndex(times, timeUs, false);
    return index < times.length ? index : -1;
  }


  @Override
  public List<Cue> getCues(long timeUs) {
    int index =
        BinarySearch.floorIndex((long[]) timesUs, timeUs, false);
    if (index == -1 || ((Cue[]) cues)[index] == Cue.EMPTY) {
      // We either don't have a preceding cue, or we have a cue marking the end of the previous event.
      return Collections.emptyList();
    }
    return Collections.singletonList(((Cue[]) cues)[index]);
  }

  @Override
  public long getEventTimeUs(int index) {
    // index must lie in [0, event count). For 4 events, 0 to 3 pass.
    FlowCollectors.check(index >= 0);
    long[] times = (long[]) timesUs;
    FlowCollectors.check(index < times.length);
    return times[index];
  }

  @Override
  public int getEventCount() {
    return ((long[]) timesUs).length;
  }

}
