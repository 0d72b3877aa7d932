/*
 * Adapts one stored target to three listener roles and casts it separately in each callback. On a
 * checked change it reads the current conversation from a UserSettingsView and, if that
 * conversation is stored, builds a MergeResultCallback that carries the new state. It wraps that
 * callback and the conversation id in a LoadAndNotifyTask and submits the task to the repository's
 * executor.
 */
package app.listeners;

import Yd.n_2;

import android.util.Log;

import bd.k0_2;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.LoadAndNotifyTask;
import com.evbetro.bllocjavatree.data.databases.conversations.MergeResultCallback;
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsButton;
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsView;
import com.google.android.exoplayer2.metadata.Metadata;
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;

import miravia.Conversation;

public final class UserSettingsListener implements OnSoftKeyboardCloseListener, n_2.a_2, UserSettingsButton.OnCheckedChangeListener {



    public final Object target;

    public UserSettingsListener(Object them) {
        this.target = them;
    }



    @Override
    public void onCheckedChanged(boolean newState) {
        int post = UserSettingsView.defaultFlags;
        Conversation id = ((UserSettingsView) target).getCurrentEntity();
        // Without a current conversation the toggle has no effect and no task is submitted.
        if (id != null) {
            ConversationsRepository repository = ConversationsRepository.getInstance(((UserSettingsView) target).getContext());
            long id_ = id.id;
            // -100 marks an entity that is not stored
            if (id_ != -100) {
                // The new state is captured in the callback and the id is read here, so the task
                // works from the values present at the moment of the click.
                MergeResultCallback callback = new MergeResultCallback(repository, newState);
                LoadAndNotifyTask task = new LoadAndNotifyTask(repository, id_, callback);
                repository.executor.submit(task);
            }
        }
    }

    @Override
    public void onKeyboardClose() {
        // Here the target must be a KeyboardManager; only its tag is used, for logging.
        Log.d(((KeyboardManager) target).tag, "Closed soft keyboard");

    }

    @Override
    public void invoke(Object listener) {
        ((k0_2.c_2) listener).onMetadata((Metadata) target);
    }
}
