/*
 * Two orderings behind one class, chosen by kind: 0 sorts TileEntity objects by ascending
 * getOrder(), and any other kind sorts Views by minimum-to-measured height ratio.
 */
package app.mainlist;

import android.view.View;

import app.drawer.query.TileEntity;

import java.util.Comparator;

public final class MainListComparator implements Comparator {
   public final int kind;

   public MainListComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object left, Object right) {
      switch (this.kind) {
         case 0:
            return kotlin.comparisons.ComparisonsKt.compareValues(((TileEntity) left).getOrder(), ((TileEntity) right).getOrder());
         default: {
            // Views with the larger minimum-to-measured height ratio come first.
            View rightView = (View) right;
            // This is float division, so a measured height of 0 gives Infinity, or NaN when the
            // minimum is also 0. Float comparison ranks NaN above every other value, so such views
            // sort first; for example, 50/100 = 0.5 comes before 30/100 = 0.3.
            Float rightRatio = (float) rightView.getMinimumHeight() / rightView.getMeasuredHeight();
            View leftView = (View) left;
            return kotlin.comparisons.ComparisonsKt.compareValues(rightRatio, (float) leftView.getMinimumHeight() / leftView.getMeasuredHeight());
         }
      }
   }
}
