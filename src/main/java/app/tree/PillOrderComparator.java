/*
 * Compares two TreeFilterPillItem values by a rank. An AllPill gets rank 0, a selected item rank 1
 * and any other item rank 2.
 */
package app.tree;

import app.util.ThemeUtils;
import java.util.Comparator;

// Orders the "all" pill first, then selected pills, then the rest.
public final class PillOrderComparator<T> implements Comparator {
    
    @java.lang.Override
    public final int compare(Object a, Object b) {
        int secondRank = 0;
        TreeFilterPillItem it = (TreeFilterPillItem) a;
        java.lang.Integer firstRank;
        // The AllPill check comes first, so an AllPill ranks 0 even if it is marked selected.
        if ((it.filterPill instanceof app.tree.TreeFilterPill.AllPill)) {
            firstRank = 0;
        } else if (it.selected) {
            firstRank = 1;
        } else {
            firstRank = 2;
        }
        
        TreeFilterPillItem it2 = (TreeFilterPillItem) b;
        if ((it2.filterPill instanceof app.tree.TreeFilterPill.AllPill)) {
            secondRank = 0;
        } else if (it2.selected) {
            secondRank = 1;
        } else {
            secondRank = 2;
        }
        
        // For example, comparing a selected tag (rank 1) with an AllPill (rank 0) passes 1 and 0
        // to ThemeUtils.compareRanks.
        return ThemeUtils.compareRanks(firstRank, secondRank);
    }
}
