/*
 * RecyclerView that keeps its PrivaZaListAdapter in a typed field so callers can reach it without
 * casting getAdapter().
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.privaza.PrivaZaListAdapter;

/**
 * List of one tag's conversations. PrivaZaContainer.initViews sets its layout manager
 * and adapter.
 */
public class PrivaZaView extends RecyclerView {

    /**
     * Null until PrivaZaContainer.initViews assigns it just before setAdapter.
     */
    public PrivaZaListAdapter taggedAdapter;

    public PrivaZaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivaZaListAdapter getPrivaZaListAdapter() {
        return taggedAdapter;
    }

    public void setTagId(long tagId) {
    }
}
