/*
 * Background job started by TagMenuView.submitTag; it scans every stored tag for the same name. On
 * a match it posts an already-exists toast, and at a tagCount of 5 or more it posts a limit toast.
 * Otherwise it asks the repository to add the binder's store, with a LoadConversationsCallback
 * wrapped in a ResultDispatcher. Toasts go through the main looper because run() executes on a
 * worker thread.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.ui2.ResultDispatcher;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import java.util.Iterator;

import tags.Tag;

public final class TagAddTask implements Runnable {

    public final TagMenuView owner;
    public final String tagName;
    public final TagMenuView.TagAddListener listener;

    @Override
    public final void run() {
        Iterator iterator = ConversationsRepository.getInstance(this.owner.getContext()).tagDao.getAll().iterator();
        boolean existing = false;
        while (iterator.hasNext()) {
            // The match is exact and case-sensitive, so "Work" and "work" count as different tags.
            if (((Tag) iterator.next()).name.equals(this.tagName)) {
                existing = true;
                break;
            }
        }
        ConversationStoreBinder binder = (ConversationStoreBinder) this.listener;
        TagMenuView menu = binder.owner;
        if (existing) {
            new Handler(Looper.getMainLooper()).post(new ExistingTagToast(menu));
        } else if (menu.tagCount >= 5) {
            new Handler(Looper.getMainLooper()).post(new TagLimitToast(menu));
        } else {
            menu.database.addTag(binder.store, new ResultDispatcher(new LoadConversationsCallback(menu)));
        }
    }

    public TagAddTask(TagMenuView owner, String tagName, ConversationStoreBinder listener) {
        this.owner = owner;
        this.tagName = tagName;
        this.listener = listener;
    }
}
