/*
 * One callback type serves three listener interfaces. Each handler casts target to the type it
 * expects, so a given instance works only for the use its target matches.
 */
package app.emoji;

import Yd.n_2;

import android.util.Log;
import android.view.View;

import app.ui.BaseActivity;

import bd.k0_2;
import bd.m_2;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

import ed.h_2;

/**
 * Callback shared by several listener interfaces; what {@code target} holds depends on the use.
 */
public final class EmojiCallback implements h_2.a_2, n_2.a_2, OnEmojiBackspaceClickListener {
    /**
     * A BufferedDecoder when the callback is used as an output recycler, an m_2 for invoke, and a
     * BaseActivity for the backspace click.
     */
    public final Object target;

    public EmojiCallback(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object object) {
        ((k0_2.c_2) object).onDeviceInfoChanged((m_2) target);
    }

    /**
     * The log line uses the activity's tag field, and nothing else happens on click.
     */
    @Override
    public void onEmojiBackspaceClick(View view) {
        Log.d(((BaseActivity) target).tag, "Clicked on Backspace");
    }
}
