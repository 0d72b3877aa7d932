/*
 * Adapts a ResultDispatcher to a View click listener: every click calls dispatch with null,
 * whatever view was clicked.
 */
package com.evbetro.bllocjavatree.ui.utils;

import app.ui2.ResultDispatcher;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ResultDispatcher dispatcher;

    public ActionClickListener(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onClick(View v) {
        dispatcher.dispatch(null);
    }
}
