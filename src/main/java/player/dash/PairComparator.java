/*
 * Compares raw objects in one of two modes fixed at construction, casting both arguments to
 * BaseUrl or Segment, so other types throw ClassCastException.
 */
package player.dash;

import java.util.Comparator;
import java.util.List;

import android.util.Pair;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import model.Segment;

/** Type 0 orders candidates by priority, any other type orders segments by time and params. */
public final class PairComparator implements Comparator {
  
  public final int type;
  
  public PairComparator(final int type) {
    this.type = type;
  }
  
  @Override
  public final int compare(Object first, Object second) {
    switch (this.type) {
      case 0: {
        BaseUrl pair1 = (BaseUrl) first;
        BaseUrl pair2 = (BaseUrl) second;
        
        int compare = Integer.compare(pair1.priority, pair2.priority);
        // Lower priority values sort first, and equal priorities fall back to url order, so ties
        // get a repeatable order; for example, priority 1 comes before 2.
        return compare == 0 ? pair1.url.compareTo(pair2.url) : compare;
      }
      default: {
        Segment segment1 = (Segment) first;
        Segment segment2 = (Segment) second;
        
        final long startTimeUs1 = segment1.time;
        final long startTimeUs2 = segment2.time;
        int diff;
        if (startTimeUs1 == startTimeUs2) {
          
          final List<Pair<String, String>> params1 = segment1.params;
          int size = params1.size();
          final List<Pair<String, String>> params2 = segment2.params;
          // Parameters compare pairwise by name, then by value, up to the shorter list; if all of
          // those match, the shorter list sorts first, so one pair comes before two.
          int min = Math.min(size, params2.size());
          
          for (int i = 0; i < min; i++) {
            Pair paramPair1 = params1.get(i);
            Pair paramPair = params2.get(i);
            diff = ((String) paramPair1.first).compareTo((String) paramPair.first);
            if (diff != 0) {
              return diff;
            }
            diff = ((String) paramPair1.second).compareTo((String) paramPair.second);
            if (diff != 0) {
              return diff;
            }
          }
          
          return params1.size() - params2.size();
        }
        // Differing times return their difference narrowed to int.
        diff = (int) (startTimeUs1 - startTimeUs2);
        return diff;
      }
    }
  }

}
