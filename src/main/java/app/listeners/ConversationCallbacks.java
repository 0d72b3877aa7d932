/*
 * Adapts one stored object to four listener interfaces and casts it to a different type in each
 * callback. An instance therefore works only for the callback that matches the object it was built
 * with, and any other pairing throws ClassCastException.
 */
package app.listeners;

import Yd.n_2;

import android.util.Log;
import android.view.View;

import bd.k0_2;

import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vungle.ads.L_2;
import com.vungle.ads.internal.h_2;

import java.util.List;

import app.conversationlist.ConversationListAdapter;

import app.media.MediaItem;

public final class ConversationCallbacks implements OnEmojiPopupShownListener, n_2.a_2, h_2.b_2, ConversationListAdapter.MediaClickListener {


    public final Object target;

    public ConversationCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onEmojiPopupShown() {//OnEmojiPopupShownListener
        Log.d(((KeyboardManager) target).tag, "setOnEmojiPopupShownListener");

    }

    @Override
    public void invoke(Object listener) {
        ((k0_2.c_2) listener).onCues((List) target);
    }

    @Override
    public void onMediaClick(MediaItem mediaItem) {
        // While the adapter has no listener, the click is dropped instead of causing a
        // NullPointerException.
        if (((ConversationListAdapter) target).listener != null){
            ((ConversationListAdapter) target).listener.onMediaClick(mediaItem);
        }
    }

    @Override
    public void onImpression(View view) {
        L_2.d(((L_2) target), view);
    }
}
