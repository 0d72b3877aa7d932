/*
 * Shows one phone number for a merged contact and wires the copy and call buttons to listener
 * objects built with this view. setMergedEntityWithConversations picks the number from the first
 * non-group conversation that has one, stores it with a leading plus in phoneNumber together with
 * hasPhoneNumber and contactId, then displays a formatted copy.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.settings;

import app.settings.item.CopyPhoneClickListener;

import app.bindings2.ComposeJsonHelpersKt;

import miravia.ConversationAndTags;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

import phone.CallPhoneClickListener;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PhoneNumberView extends FrameLayout {
    public final static int defaultState = 0;
    public final LinearLayout container;
    public final TextView numberView;
    public final View callButton;
    public final View copyButton;
    /**
     * Unformatted number with a leading plus; only the displayed text is formatted.
     */
    public String phoneNumber;
    public String contactId;
    public boolean hasPhoneNumber;

    public PhoneNumberView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_phone_number, this);
        container = findViewById(R.id.container_linear_layout);
        numberView = findViewById(R.id.phone_number_text_view);
        copyButton = findViewById(R.id.copy_phone_number_button);
        callButton = findViewById(R.id.call_phone_number_button);

        copyButton.setOnClickListener(new CopyPhoneClickListener(this, 2));

        callButton.setOnClickListener(new CallPhoneClickListener(this));
    }

    public void setMergedEntityWithConversations(ConversationAndTags mergedEntity) {

        List<ConversationEntity> entities = null;
        if (mergedEntity != null) {
            entities = mergedEntity.conversations;
        }

        // Reset before the search and set only when a matching conversation is found; a null
        // merged entity or conversation list leaves it false.
        hasPhoneNumber = false;

        if (entities != null) {
            for (ConversationEntity entity : entities) {
                if (!ComposeJsonHelpersKt.isNullOrEmpty(entity.phoneNumber) && !entity.isGroup) {
                    // The loop stops at the first match, so list order decides which number wins
                    // when several conversations carry one; group conversations are skipped.
                    phoneNumber = "+" + entity.phoneNumber;
                    hasPhoneNumber = true;
                    break;
                }
            }
        }

        // Null when either the wrapper or its merged entity is missing, otherwise the merged
        // entity's nickname or display name.
        if (mergedEntity != null && mergedEntity.mergedEntity != null) {
            contactId = mergedEntity.mergedEntity.getNicknameOrDisplayName();
        } else {
            contactId = null;
        }

        String phoneNumber = this.phoneNumber;

        if (phoneNumber != null) {
            phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, "");
        }

        numberView.setText(phoneNumber);
    }
}
