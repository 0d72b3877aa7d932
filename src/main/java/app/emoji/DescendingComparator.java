package app.emoji;

import Md.c_2;

import java.util.Comparator;

/**
 * Orders entries by their {@code b} value, highest first.
 */
public final class DescendingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        c_2.a_2 firstEntry = (c_2.a_2) first;
        // Arguments are swapped so the larger b sorts first. Integer.compare avoids subtraction
        // overflow.
        return Integer.compare(((c_2.a_2) second).b, firstEntry.b);
    }
}
