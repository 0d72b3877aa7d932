/*
 * Adapts a Runnable to a View click listener: each click runs the action once, whatever view was
 * clicked.
 */
package com.evbetro.bllocjavatree.ui.utils;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        action.run();
    }
}
