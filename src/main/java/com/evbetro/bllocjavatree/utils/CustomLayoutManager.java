/*
 * Lets a LinearLayoutManager turn scrolling on and off through its scrollEnabled flag, and
 * schedules a delayed update of the main screen after each completed layout when a callback is
 * set. The flag feeds J(), and the callback is only read in onLayoutCompleted, which reaches the
 * main screen through it.
 */
package com.evbetro.bllocjavatree.utils;

import app.callbacks.DispatchRunnable;
import app.callbacks4.MainScreenLayoutCallback;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView;

/**
 *
 * CustomLayoutManager для enable/disable возможности скрола.
 * <p>
 */
public class CustomLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled;
    public LayoutCallback scrollListener;

    /**
     * scrollEnabled is not set here, so it keeps Java's default false and J() returns false until
     * the flag is set.
     */
    public CustomLayoutManager(int newOrientation, boolean reverseLayout) {
        super(newOrientation, reverseLayout);
    }

    public CustomLayoutManager() {
        super();
        scrollEnabled = true;
        scrollListener = null;
    }

    public CustomLayoutManager(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollEnabled = true;
        scrollListener = null;
    }

    /**
     * Returns false whenever scrollEnabled is false, and otherwise gives the superclass's answer.
     */
    @Override
    public final boolean J() {
        return scrollEnabled && super.J();
    }

    /**
     * Always returns true, whatever the state.
     */
    @Override
    public final boolean j1() {
        return true;
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Clearing every pending callback and message on the handler before posting means layouts
        // within 300 ms of each other give only one DispatchRunnable. scrollListener must be a
        // MainScreenLayoutCallback whose host is a MainScreenView, or the casts throw.
        if (scrollListener != null) {
            // отложенное обновление главного экрана после раскладки
            MainScreenView mainScreenView = (MainScreenView) ((MainScreenLayoutCallback) scrollListener).host;
            Handler handler = mainScreenView.handler;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DispatchRunnable(mainScreenView, 3), 300L);
        }
    }

    /**
     * Has no methods; it is only used as a value that is cast to MainScreenLayoutCallback.
     */
    public interface LayoutCallback {
    }
}
