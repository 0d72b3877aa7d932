/*
 * Groups the tag chooser and three UserSettingsButton toggles from the user settings layout, each
 * toggle wired to its own listener object built with this view. entity holds the current
 * Conversation that getCurrentEntity returns; this class never assigns it.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.settings;

import miravia.Conversation;

import app.listeners.SettingsCallbacks;
import app.listeners.ConversationCallbacks2;
import app.listeners.UserSettingsListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.choosetags.ChooseTagsSettingsView;

public class UserSettingsView extends LinearLayout {
    public final static int defaultFlags = 0;

    public final UserSettingsButton primaryButton;
    public final UserSettingsButton secondaryButton;
    public final UserSettingsButton tertiaryButton;
    /**
     * Starts null and is handed back unchanged by getCurrentEntity.
     */
    public Conversation entity;

    public final ChooseTagsSettingsView tagsView;

    public UserSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_user_settings, this);

        tagsView = findViewById(R.id.choose_tags_settings_view);

        primaryButton = findViewById(R.id.line_priority_button);
        secondaryButton = findViewById(R.id.follow_up_button);
        tertiaryButton = findViewById(R.id.pin_conversation_button);

        primaryButton.setOnCheckedChangeListener(new SettingsCallbacks(this));

        secondaryButton.setOnCheckedChangeListener(new ConversationCallbacks2(this));

        tertiaryButton.setOnCheckedChangeListener(new UserSettingsListener(this));
    }

    public Conversation getCurrentEntity() {
        return entity;
    }

}
