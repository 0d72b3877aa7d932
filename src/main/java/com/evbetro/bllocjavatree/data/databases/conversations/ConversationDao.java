/*
 * Declares the storage operations for single conversations, merged conversations that group them,
 * the links between the two, tags, and tag-to-merged links. Reads come in three shapes: direct
 * return values, Flow streams to observe, and LiveData for paged lists. Writes on entities and
 * link pairs are single calls, and the insert methods return a long. addTag is the only method
 * with a body. It reads every tag through getAllTags before deciding whether to call insertTag, so
 * both must be backed by the same store for its limits to hold.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import kotlinx.coroutines.flow.Flow;

import miravia.Conversation;
import miravia.ConversationAndTags;
import miravia.ConversationGroupItem;
import miravia.ConversationKey;

import app.conversation.model.ConversationWithMessages;
import app.conversation.model.Tag;
import app.conversation.model.TagLink;

import tagresults.ConversationRef;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public interface ConversationDao {

    long insertConversation(ConversationEntity conversation);

    long insertMerged(Conversation merged);

    void deleteMerged(Conversation merged);

    long insertMergedXConversation(ConversationKey link);

    Conversation getMergedConversation(long id);

    ConversationKey getMergedXConversation(long id);

    public abstract ConversationAndTags getMergedWithConversations(long id);

    Flow observeMergedById(long id);

    Flow observeConversationsOfMerged(long mergedId);

    Flow observeMergedConversations();

    long insertTag(Tag tag);

    long insertTagLink(TagLink tagLink);

    void deleteTag(Tag tag);

    void updateTag(Tag tag);

    void removeTagLink(TagLink tagLink);

    Flow observeTags();

    /**
     * Adds a new tag unless five tags already exist or a tag with the same title exists.
     */
    default ConversationRef addTag(String tagTitle, String tagIcon) {
        // The full tag list is loaded once and serves both the count limit and the duplicate check
        // below.
        ArrayList<Tag> oldTags = getAllTags();
        // Example: with five tags stored the method returns MaxTagsReached before any title is
        // compared, even when the new title is also a duplicate.
        if (oldTags.size() == 5) return ConversationRef.MaxTagsReached;

        for (Tag existing : oldTags) {
            // Titles are compared with Objects.equals, so matching is case-sensitive and a null
            // title matches a tag whose label is null.
            if (Objects.equals(existing.label, tagTitle)) return ConversationRef.DuplicateTag;
        }

        Tag tag = new Tag(tagTitle, tagIcon);
        // The title is also written to label, the field the duplicate check reads and that
        // TagInserter stores as tagTitle.
        tag.setLabel(tagTitle);
        // The long returned by insertTag is dropped; callers learn the outcome only through the
        // returned ConversationRef.
        insertTag(tag);

        return ConversationRef.Success;
    }

    public abstract ConversationWithMessages getTagDetails(long id);

    public abstract Tag getTagById(long id);

    public abstract ArrayList<ConversationGroupItem> getTagsForMerged(long id);

    public abstract void removeMergedLinksByConversation(long conversationId);

    public abstract ConversationEntity getConversationByIdentity(
            String phoneNumber, String idInService, String messagingService);

    ConversationEntity getConversationById(long id);

    public abstract ArrayList<Tag> getAllTags();

    public abstract ArrayList<Conversation> getAllConversations();

    public abstract void removeMergedXConversation(ConversationKey link);

    public abstract ArrayList<Conversation> getConversationsByContact(String contactId);

    public abstract ConversationEntity getConversationByIdInService(
            String idInService, String messagingService);

    public abstract ConversationEntity getConversationByServiceId(
            String idInService, String messagingService);

    /**
     * The parameter order, dismissTime first and then the two identity values, is the same as the
     * placeholder order in DismissTimeUpdater's query.
     */
    public abstract void updateDismissTime(
            long dismissTime, String idInService, String messagingService);

    public abstract LiveData getPagedConversations();

    Flow observeConversationsForContact(String contactId);

    Flow observeConversationById(long id);

    Flow observeConversations();

    ArrayList<ConversationEntity> getConversationsByFilter(String term, List<String> filters);

    LiveData getPagedTags();

    LiveData getPagedTagLinks();

    LiveData getPagedMergedLinks();

    LiveData getPagedMergedConversations();

    Flow observeTagsForMerged(long mergedId);
}
