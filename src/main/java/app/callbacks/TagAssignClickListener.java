/*
 * Click listener for one tag row of the single-conversation menu. Each click starts a new thread
 * that flips the row's mark and reads the tags linked to the menu's conversation. It then deletes
 * this tag's link if present, or adds it through updateTagLink if not.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagsListElement;

import java.util.List;

import tagmodel.Tag;
import tagmodel.TagLink;

public final class TagAssignClickListener implements View.OnClickListener {
    /**
     * Conversation whose link is written or deleted; captured when PopulateTagsRunnable builds the
     * row.
     */
    public final long conversationId;
    public final ChooseTagsMenu menu;
    public final Tag tag;
    public final TagsListElement tagElement;

    public TagAssignClickListener(ChooseTagsMenu chooseTagsMenu, TagsListElement tagsListElement, Tag tag, long conversationId) {
        this.menu = chooseTagsMenu;
        this.tagElement = tagsListElement;
        this.tag = tag;
        this.conversationId = conversationId;
    }

    @Override
    public final void onClick(View view) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                TagAssignClickListener tagAssignClickListener = TagAssignClickListener.this;
                tagAssignClickListener.tagElement.toggleSelected();
                ChooseTagsMenu chooseTagsMenu = tagAssignClickListener.menu;
                ConversationsRepository instance = ConversationsRepository.getInstance(chooseTagsMenu.getContext());
                // Membership is looked up for the menu's conversationId field, while the link
                // below uses this listener's conversationId. Example: clicking a linked tag builds
                // a TagLink from this listener's conversation and the tag's id, then deletes it.
                long menuConversationId = chooseTagsMenu.conversationId;
                List fenroLix = instance.dao.getConversationWithTags(menuConversationId).tags;
                long targetConversationId = tagAssignClickListener.conversationId;
                Tag clickedTag = tagAssignClickListener.tag;
                // Toggle the link between the tag and the conversation
                if (fenroLix != null && fenroLix.contains(clickedTag)) {
                    Log.d("ChooseTagsMenu", "onFinished: tag belongs to convo " + chooseTagsMenu.conversationId);
                    ConversationsRepository instance2 = ConversationsRepository.getInstance(chooseTagsMenu.getContext());
                    long tagId = clickedTag.id;
                    TagLink tagLink = new TagLink();
                    tagLink.conversationId = targetConversationId;
                    tagLink.tagId = tagId;
                    instance2.dao.deleteTagLink(tagLink);
                } else {
                    ConversationsRepository.getInstance(chooseTagsMenu.getContext()).updateTagLink(targetConversationId, clickedTag.id);
                    Log.d("ChooseTagsMenu", "onFinished: tag doesnt belong to convo " + chooseTagsMenu.conversationId);
                }
            }
        }).start();
    }
}
