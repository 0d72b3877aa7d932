/*
 * Compares two Pairs by their Long second values, passing them to ThemeUtils.compareValues in
 * swapped order so the result is the reverse of that call's own ordering.
 */
package app.usage;

import java.util.Comparator;

import app.util.ThemeUtils;
import kotlin.Pair;

public final class DescendingUsageComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj,
                             Object other) {
        return ThemeUtils.compareValues((Long) ((Pair) other).getSecond(), (Long) ((Pair) obj).getSecond());
    }
}
