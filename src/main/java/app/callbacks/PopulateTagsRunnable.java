/*
 * Runs on the main thread, posted by LoadTagsRunnable, to rebuild ChooseTagsMenu for one
 * conversation from the loaded tags. Tags already linked to the conversation are bound as marked,
 * and the rest as unmarked. Every row gets a TagAssignClickListener that toggles its link in the
 * database. If a tag id was requested, that row is clicked.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagsListElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import conversationmodel.Conversation;
import tagmodel.ConversationWithMessages;
import tagmodel.Tag;

public final class PopulateTagsRunnable implements Runnable {
    public final ChooseTagsMenu menu;
    public final List tags;
    public final long selectTagId;
    public final ConversationWithMessages tagInfo;

    public PopulateTagsRunnable(ChooseTagsMenu chooseTagsMenu, List list, ConversationWithMessages conversationWithMessages, long selectTagId) {
        this.menu = chooseTagsMenu;
        this.tags = list;
        this.tagInfo = conversationWithMessages;
        this.selectTagId = selectTagId;
    }

    @Override
    public final void run() {
        // Stores the total tag count so TagCreateTask can apply its limit of 5.
        this.menu.tagCount = this.tags.size();
        ConversationWithMessages conversationWithMessages = this.tagInfo;
        Conversation conversation = conversationWithMessages.conversation;
        this.menu.editorLayout.setVisibility(View.VISIBLE);
        this.menu.newTagLayout.setVisibility(View.GONE);
        this.menu.addTagLayout.setOnClickListener(new ClearCallbackClickListener(this.menu));
        this.menu.cancelLayout.setOnClickListener(new EmptyTagsClickListener());
        this.menu.titleText.setText(conversation.getName());
        this.menu.subtitleText.setText(2131888289);
        this.menu.tagsContainer.removeAllViews();
        // Tags already on the conversation are listed first
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Membership relies on List.contains and Tag.equals; a null tags list puts every tag in
        // the second group. Example: tags A, B, C with only C linked are shown in the order C, A,
        // B.
        for (Tag tag : (List<Tag>) this.tags) {
            List fenroLix = conversationWithMessages.tags;
            if (fenroLix != null && fenroLix.contains(tag)) {
                arrayList.add(tag);
            } else {
                arrayList2.add(tag);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Tag tag2 = (Tag) it.next();
            long conversationId = conversation.id;
            TagsListElement tagsListElement = new TagsListElement(this.menu.getContext());
            tagsListElement.bind(tag2, true);
            tagsListElement.setOnClickListener(new TagAssignClickListener(this.menu, tagsListElement, tag2, conversationId));
            this.menu.tagsContainer.addView(tagsListElement, new FrameLayout.LayoutParams(-1, -2));
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            Tag tag3 = (Tag) it2.next();
            long conversationId2 = conversation.id;
            TagsListElement tagsListElement2 = new TagsListElement(this.menu.getContext());
            tagsListElement2.bind(tag3, false);
            tagsListElement2.setOnClickListener(new TagAssignClickListener(this.menu, tagsListElement2, tag3, conversationId2));
            this.menu.tagsContainer.addView(tagsListElement2, new FrameLayout.LayoutParams(-1, -2));
        }
        long selectId = this.selectTagId;
        // -1 means nothing is preselected. callOnClick runs the row's TagAssignClickListener, so
        // preselecting toggles the link in the database just as a tap does. Every row with that id
        // is clicked.
        if (selectId != -1) {
            for (int i = 0; i < this.menu.tagsContainer.getChildCount(); i++) {
                TagsListElement tagsListElement3 = (TagsListElement) this.menu.tagsContainer.getChildAt(i);
                if (tagsListElement3.getTagId() == selectId) {
                    tagsListElement3.callOnClick();
                }
            }
        }
        this.menu.doneButton.setButton(new ViewActionRunnable2(this.menu, 0));
        this.menu.cancelButton.setButton(new CallbackRunnable(this.menu, 0));
    }
}
