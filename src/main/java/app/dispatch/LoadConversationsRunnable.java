/*
 * Loads every conversation from the repository on whichever thread runs it, then posts the list to
 * the main looper in a ConversationsLoadedRunnable so the result is handled on the UI thread.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import java.util.ArrayList;

public final class LoadConversationsRunnable implements Runnable {
    public final FocusHourView owner;

    public LoadConversationsRunnable(FocusHourView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList list = ConversationsRepository.getInstance(owner.getContext()).dao.getAll();
        new Handler(Looper.getMainLooper()).post(new ConversationsLoadedRunnable(0, this, list));
    }
}
