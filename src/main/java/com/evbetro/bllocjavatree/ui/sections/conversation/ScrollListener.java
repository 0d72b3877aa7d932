/*
 * A RecyclerView scroll listener bound to one ConversationView. On each scroll it logs the
 * position from the layout manager's v1, and when dy is negative it also reads b0 and j0. It then
 * logs a marker when the sum of the b0 and v1 values comes within 20 of the j0 value. It only logs
 * and changes no state.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import logging.LogHelper;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final ConversationView conversationView;

    public ScrollListener(ConversationView view) {
        this.conversationView = view;
    }

    @Override
    public final void onScrolled( RecyclerView recyclerView, int dx, int dy) {
        Log.d("ConversationView", "onScrolled() called with: recyclerView = [" + recyclerView + "], dx = [" + dx + "], dy = [" + dy + "]");
        int firstVisible = this.conversationView.layoutManager.v1();
        LogHelper.logValue(firstVisible, "onScrolled() A: ", "ConversationView");

        if (dy < 0) {
            int visibleCount = this.conversationView.layoutManager.b0();
            int totalCount = this.conversationView.layoutManager.j0();
            Log.d("ConversationView", "onScrolled() B: " + visibleCount + " C:" + totalCount);
            // For example, v1 at 75, b0 at 10 and j0 at 100 give 85 >= 80, so the D line is
            // logged.
            if (visibleCount + firstVisible >= totalCount - 20) {
                Log.d("ConversationView", "onScrolled() D");
            }
        }
    }
}
