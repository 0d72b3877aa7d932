/*
 * Tag editor panel that shows a tag's label and color text in two fields above a list of its
 * conversations and saves edits on demand. The two-argument constructor builds the editor-action
 * listeners, then initViews inflates the layout and attaches them. setTag fills the fields, and
 * showKeyboard focuses the name field and arms a TagSaveClickListener on editorLayout. Pressing
 * Done in either field clicks editorLayout, which runs that save.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza;

import app.conversation.model.Tag;
import app.media.EmojiPopupManager;
import app.privaza.ContainerTouchListener;
import app.privaza.SearchBoxTouchListener;
import app.privaza.PrivaZaListAdapter;
import app.ui2.LineDividerDecoration;

import compat.ContextColors;

import miravia.Conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableEditableTextView;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.utils.CustomLayoutManager;
import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;
import java.util.List;

public class PrivaZaContainer extends FrameLayout {

    public ConversationsRepository conversationRepository;

    /**
     * Its click listener alternates: showKeyboard installs a TagSaveClickListener, and that
     * listener replaces itself with a NoOpClickListener when it runs.
     */
    public ThemeableLinearLayout editorLayout;
    public EmojiEditText descriptionEditText;
    public ThemeableEditableTextView nameEditText;
    public PrivaZaView taggedView;
    public Tag tag;
    public TextView titleText;
    public TextView subtitleText;


    /**
     * Created on the first click of the description field and reused on later clicks.
     */
    public EmojiPopupManager emojiPopup;

    public DescriptionEditorActionListener descriptionActionListener;
    public NameEditorActionListener nameActionListener;

    public static void showKeyboard(PrivaZaContainer container) {
        View v = container.nameEditText;
        Context c = container.getContext();
        Log.d("KeyboardManager", "show: ");
        // Focus comes first because InputMethodManager.showSoftInput acts on the view that
        // currently has input focus.
        v.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(v, 0);
        // The animator starts on its own at the next frame; TagSaveClickListener runs the reverse
        // fade to 0 over the same 200 ms.
        container.editorLayout.animate().alpha(1.0f).setDuration(200L);
        container.editorLayout.setOnClickListener(new TagSaveClickListener(container));
    }

    /**
     * Must run before setTag or showKeyboard, which use the views found here; the two-argument
     * constructor calls it.
     */
    public final void initViews(){
        inflate(getContext(), R.layout.view_tagged_conversations, this);
        conversationRepository = ConversationsRepository.getInstance(getContext());
        ThemeableLinearLayout containerLayout = findViewById(R.id.taggedContainer);
        descriptionEditText = findViewById(R.id.description);
        nameEditText = findViewById(R.id.nameEditText);
        editorLayout = findViewById(R.id.editor);
        titleText = findViewById(R.id.currentTopic);
        subtitleText = findViewById(R.id.timeText);
        taggedView = findViewById(R.id.privaZa);
        Context taggedContext = taggedView.getContext();
        CustomLayoutManager layoutManager = new CustomLayoutManager();
        taggedView.setLayoutManager(layoutManager);
        List<Conversation> conversations = new ArrayList<>();
        PrivaZaListAdapter taggedAdapter = new PrivaZaListAdapter();
        taggedAdapter.listener = null;
        taggedAdapter.selectionChecker = null;

        taggedAdapter.conversations = conversations;
        Context preferencesContext = taggedView.getContext();
        TreeViewSettings settings = new TreeViewSettings(preferencesContext);
        taggedAdapter.settings = settings;
        // Stable ids are set before setAdapter because the adapter cannot change that flag once
        // setAdapter has registered an observer.
        taggedAdapter.setHasStableIds(true);
        taggedView.taggedAdapter = taggedAdapter;
        taggedView.setAdapter(taggedAdapter);
        // These listeners are null unless the two-argument constructor built them first.
        descriptionEditText.setOnEditorActionListener(descriptionActionListener);
        nameEditText.setOnEditorActionListener(nameActionListener);
        Context context2 = getContext();
        Drawable dividerLine = ContextColors.getDrawable(context2, R.drawable
                .divider_line);
        LineDividerDecoration dividerDecoration = new LineDividerDecoration(dividerLine);
        descriptionEditText.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The popup and its builder are set up only when the description field is first
                // clicked.
                if (emojiPopup == null) {
                    emojiPopup = new EmojiPopupManager(PrivaZaContainer.this, descriptionEditText);
                    emojiPopup.setupBuilder();
                }
                emojiPopup.showPopup();
                Log.d("PrivaZaContainer", "onClick: clicked emojiedittext");
            }
        });
    }

    /**
     * tag must be non-null, since its label is read at once; the touch listeners are replaced on
     * each call.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
        nameEditText.setText(tag.label);
        nameEditText.setOnTouchListener(new SearchBoxTouchListener(this));
        descriptionEditText.setOnTouchListener(new ContainerTouchListener(this));
        descriptionEditText.setText(this.tag.color);
        taggedView.setTagId(this.tag.tagId);
        taggedView.bringToFront();
        // Visible but fully transparent, so the editor keeps its place in the layout until
        // showKeyboard fades it in.
        editorLayout.setVisibility(View.VISIBLE);
        editorLayout.setAlpha(0f);
        // Returns the whole container to full opacity and no vertical offset from whatever state
        // it was left in.
        animate().alpha(1).translationY(0).start();
    }

    public PrivaZaContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        descriptionActionListener = new DescriptionEditorActionListener(this);
        nameActionListener = new NameEditorActionListener(this);
        initViews();
    }

    public PrivaZaContainer(Context context) {
        // This constructor skips the listeners and initViews, so every view field stays null.
        super(context);
    }

}
