package app.handlers;

import java.util.List;

/**
 * Small list helpers.
 */
public final class ListUtils {
    /**
     * Returns the element n places from the end: 1 gives the last one.
     */
    public static <T> T getFromEnd(int n, List<T> list) {
        return list.get(list.size() - n);
    }
}
