package app.drawer;

import java.util.Comparator;

/**
 * Adapts a two-argument function returning a {@link Number} to {@link Comparator#compare}.
 *
 * @param comparison same semantics as {@link Comparator#compare}
 */
public final class ComparatorAdapter implements Comparator {

    public final kotlin.jvm.functions.Function2 comparison;

    /**
     * @param comparison function whose numeric result is the comparison result
     */
    public ComparatorAdapter(kotlin.jvm.functions.Function2 comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Any Number result is accepted. intValue drops fractions, so a result of 0.7 becomes 0
        // and the two elements count as equal.
        return ((Number) this.comparison.invoke(o1, o2)).intValue();
    }
}
