/*
 * A FrameLayout that fetches the TelegramMessagesProcessor instance, inflates its own layout and
 * attaches a click listener to the refresh button.
 */
package com.evbetro.bllocjavatree.utils;

import app.messages.sync.TelegramMessagesProcessor;
import app.ui2.ContactLogClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.R;

public class TestView extends FrameLayout {

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The returned instance is not kept; only the call itself happens here.
        TelegramMessagesProcessor.getInstance(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById can find the button.
        inflater.inflate(R.layout.test_view_new, this, true);
        Button button = findViewById(R.id.refreshListButton);
        button.setOnClickListener(new ContactLogClickListener(this));
    }
}
