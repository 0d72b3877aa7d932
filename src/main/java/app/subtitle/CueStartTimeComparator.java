/*
 * Orders WebvttCueParser.a_2 items by ascending a.b int value. Items of any other type fail the
 * cast.
 */
package app.subtitle;

import java.util.Comparator;

public final class CueStartTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return Integer.compare(((WebvttCueParser.a_2) first).a.b, ((WebvttCueParser.a_2) second).a.b);
    }
}
