/*
 * RecyclerView for archived conversations that also keeps a typed reference to its adapter, filled
 * in by the container and read back through the getter without casting getAdapter().
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.archivedconversations;

import adapters.ArchivedConversationsAdapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ArchivedConversationsView extends RecyclerView {

    public ArchivedConversationsAdapter archivedConversationsListAdapter;

    public ArchivedConversationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArchivedConversationsAdapter getArchivedConversationsListAdapter() {
        return archivedConversationsListAdapter;
    }
}
