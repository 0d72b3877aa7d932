package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView subclass that, on requestLayout(), posts a single layout pass to the view's
 * message queue. Further requests made before that pass runs do not post another one.
 */
public class DeferredLayoutRecyclerView extends RecyclerView {
    /**
     * True from posting the layout runnable until it runs, so repeated requests in between post
     * nothing.
     */
    public boolean layoutPending = false;
    public DeferredLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void requestLayout() {
        // The superclass call comes first so the usual layout flags are still set.
        super.requestLayout();

        if (!layoutPending) {
            layoutPending = true;

            post(new Runnable() {
                @Override
                @SuppressLint("WrongCall")
                public void run() {
                    // Cleared before laying out, so a requestLayout made during this pass posts a
                    // new one.
                    layoutPending = false;
                    layout(getLeft(), getTop(), getRight(), getBottom());
                    // onLayout is called directly after layout(), hence the lint suppression.
                    onLayout(false, getLeft(), getTop(), getRight(), getBottom());
                }
            });

        }
    }

}
