/*
 * Click listener that dispatches on type. Type 0 treats target as a conversation tile holder and
 * reports its conversation to the adapter's listener; any other type passes target to d_2.a.
 */
package conversationlist;

import android.view.View;

import app.mainscreen.TileChangeListener;

import com.google.android.exoplayer2.ui.d_2;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0 -> {
                ConversationListAdapter.ConversationViewHolder holder = (ConversationListAdapter.ConversationViewHolder) target;
                TileChangeListener listener = holder.outerAdapter().clickListener;
                // With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onItemAdded(holder.conversation);
                }
            }
            default -> d_2.a((d_2) target);
        }
    }
}
