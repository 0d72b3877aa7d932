/*
 * Row of a text label and a ThemeableButton inflated from R.layout.bloc_button_layout. The
 * constructor reads a show flag, a label and a button mode from XML, and setButton later applies
 * them to the label and the button icon. configure instead takes a string and an icon resource
 * from the caller. Both paths end in setAction, which makes a tap anywhere on the row run the
 * given Runnable.
 */
package com.evbetro.bllocjavatree.ui.utils;

import app.attrids.StyleAttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableButton;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;

/**
 * Row with a text label and a themeable button.
 */
public class MultiUseButton extends LinearLayout {
    public final LinearLayout container;
    public final ThemeableButton button;
    public final ThemeableTextView textView;

    /**
     * Passed by setButton to button.setIcon as the icon argument; it is 1 when the XML leaves it
     * unset.
     */
    public final int buttonMode;
    /**
     * Null when the XML attribute is unset; setButton passes it straight to setText.
     */
    public final String label;

    public boolean showButton = true;

    public void setText(int stringRef){
        textView.setText(getContext().getString(stringRef));
        Log.d("MergeListElement", "setText: " + stringRef);
    }

    public void setText(String s){
        textView.setText(s);
        Log.d("MergeListElement", "setText: " + s);
    }

    public MultiUseButton(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read attributes
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, StyleAttrIds.rowAttrs, 0, 0);
        // Indices 9, 10 and 11 of EvbetroBtnRowAtts hold the show flag (true when unset), the label
        // (null when unset) and the button mode (1 when unset). setButton uses them later.
        this.showButton = attrsArray.getBoolean(9, true);
        this.buttonMode = attrsArray.getInt(11, 1);
        this.label = attrsArray.getString(10);

        // Recycle the TypedArray
        attrsArray.recycle();

        View.inflate(context, R.layout.bloc_button_layout, this);

        container = (LinearLayout) findViewById(R.id.container);
        button = (ThemeableButton) findViewById(R.id.right_button);
        textView = (ThemeableTextView) findViewById(R.id.text_label);

        container.setVisibility(VISIBLE);
        button.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
    }



    public void configure(int stringRef, int iconRef, Runnable runnable){
        setText(getContext().getString(stringRef));
        button.setIcon(iconRef, true);
        setAction(runnable);
    }

    public void setAction(Runnable runnable){
        // The listener is installed on the row, not on the inner button, and each call replaces
        // the previous one.
        setOnClickListener(new RunnableClickListener(runnable));
    }

    public void setButton(Runnable runnable){
        setText(label);
        button.setIcon(buttonMode, showButton);
        setAction(runnable);
    }

}
