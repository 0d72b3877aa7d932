/*
 * Row of an icon and a text label inflated from R.layout.icon_item, whose whole area acts as one
 * click target. setOption fills the label from a string resource and the icon from a drawable
 * resource, then installs an ActionClickListener. A tap then calls the ResultDispatcher's dispatch
 * with null. setButton only installs the listener and leaves the text and icon as they are.
 */
package com.evbetro.bllocjavatree.ui.utils;

import app.attrids.StyleAttrIds;

import app.ui2.ResultDispatcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView;

public class MultiUseOption extends LinearLayout {
    public final LinearLayout container;
    public final ThemeableImageView icon;
    public final ThemeableTextView label;

    public MultiUseOption(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read attributes
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, StyleAttrIds.badgeAttrs, 0, 0);
        attrsArray.getDrawable(0);
        attrsArray.getString(1);

        // Recycle the TypedArray
        attrsArray.recycle();

        View.inflate(context, R.layout.icon_item, this);

        container = (LinearLayout) findViewById(R.id.container);
        icon = (ThemeableImageView) findViewById(R.id.drawable_icon);
        label = (ThemeableTextView) findViewById(R.id.name);

        container.setVisibility(VISIBLE);
        icon.setVisibility(VISIBLE);
        label.setVisibility(VISIBLE);
    }



    public void setOption(int stringRef, int drawableRef, ResultDispatcher onClick){
        setText(stringRef);
        icon.setImageDrawable(getContext().getDrawable(drawableRef));
        setAction(onClick);
    }

    public void setAction(ResultDispatcher onClick){
        // The listener sits on the row itself, not on the icon or label, and a later call replaces
        // the earlier one.
        setOnClickListener(new ActionClickListener(onClick));
    }

    public void setButton(ResultDispatcher onClick){
        setAction(onClick);
    }

    public void setText(int stringRef){
        String text = getResources().getString(stringRef);
        label.setText(text);
    }

    public void hide() {
        // GONE, unlike INVISIBLE, also frees the row's space in the parent layout.
        this.setVisibility(GONE);
    }
}
