/*
 * Draws a divider drawable between adjacent RecyclerView children. Horizontal insets come from
 * dimension resources.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Drawing happens in onDrawOver, so dividers paint on top of child content and add no spacing.
     */
    @Override public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Left and right insets come from two dimension resources.
        int left = (int) parent.getResources().getDimension(2131165383);
        int right = parent.getWidth() - (int) parent.getResources().getDimension(2131165384);

        int childCount = parent.getChildCount();
        // The bound childCount-2 skips the last child, so 3 children get 2 dividers and 0 or 1
        // children get none.
        for (int i = 0; i <= childCount-2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
