package model;

import android.util.Pair;

import java.util.List;

/** A timed segment with its name/value params, ordered by PairComparator(1). */
public final class Segment {
    public final long time;
    public final List<Pair<String, String>> params;

    public Segment(long time, List<Pair<String, String>> params) {
        this.time = time;
        this.params = params;
    }
}
