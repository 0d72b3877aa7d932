package app.mainscreen;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView;

/**
 * Scroll listener for {@link MainScreenView} that, once scrolling stops, scrolls back so that a child
 * cut off at the top padding is fully visible, and forwards scroll events to the view.
 */
public final class MainScreenScrollListener extends RecyclerView.OnScrollListener {
    public final MainScreenView view;

    /**
     * @param view         the view to be associated with
     */
    public MainScreenScrollListener(@NonNull MainScreenView view) {
        super();
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Acts only once scrolling settles, so a fling is never interrupted.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        final int padding = recyclerView.getPaddingTop();
        // Nothing below means no further scroll is possible, so no snap is attempted.
        if (!recyclerView.canScrollVertically(1)) return; // already at the bottom

        View firstCutOffView = null;
        // Children are scanned in index order and only the first one straddling the top padding
        // edge counts.
        for (int i = 0, len = recyclerView.getChildCount(); i < len; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == null) continue;
            // child straddles the top padding edge
            if (child.getTop() < padding && child.getTop() + child.getHeight() > padding) {
                firstCutOffView = child;
                break;
            }
        }
        if (firstCutOffView == null) {
            return;
        }

        // Margin is read in pixels on every idle event.
        final int margin = view.getContext().getResources().getDimensionPixelSize(2131165311);
        // Scrolls up by the hidden part plus the margin. For example, padding 100, top 40 and
        // margin 8 give -68, so the child's top ends at 108.
        recyclerView.smoothScrollBy(0, -(padding - firstCutOffView.getTop() + margin));
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int offset = MainScreenView.scrollOffset;
        // Every scroll step is forwarded, including the snap-back scroll above.
        view.onListScrolled(recyclerView);
    }
}
