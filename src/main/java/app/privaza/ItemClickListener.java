/*
 * On a tap, hands the conversation currently bound to the holder to the adapter's listener as an
 * added item, and does nothing when no listener is set.
 */
package app.privaza;

import android.view.View;

import app.mainscreen.TileChangeListener;

public final class ItemClickListener implements View.OnClickListener {
    public final PrivaZaListAdapter.ConversationViewHolder holder;

    public ItemClickListener(PrivaZaListAdapter.ConversationViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        TileChangeListener listener = holder.outer().listener;
        if(listener != null) listener.onItemAdded(holder.conversation);
    }
}
