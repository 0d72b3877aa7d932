package com.evbetro.bllocjavatree.data.databases.conversations;

import cl.e0_2;

import miravia.Conversation;
import miravia.ConversationAndTags;
import miravia.ConversationKey;

import app.conversation.model.ConversationWithMessages;
import app.conversation.model.Tag;
import app.conversation.model.TagLink;

import tagresults.ConversationRef;

import h2.u_2;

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

    e0_2 observeMergedById(long id);

    e0_2 observeConversationsOfMerged(long mergedId);

    e0_2 observeMergedConversations();

    long insertTag(Tag tag);

    long insertTagLink(TagLink tagLink);

    void deleteTag(Tag tag);

    void updateTag(Tag tag);

    void removeTagLink(TagLink tagLink);

    e0_2 observeTags();

    /**
     * Adds a new tag unless five tags already exist or a tag with the same title exists.
     */
    default ConversationRef addTag(String tagTitle, String tagIcon) {
        ArrayList<Tag> oldTags = getAllTags();
        if (oldTags.size() == 5) return ConversationRef.MaxTagsReached;

        for (Tag existing : oldTags) {
            if (Objects.equals(existing.label, tagTitle)) return ConversationRef.DuplicateTag;
        }

        Tag tag = new Tag(tagTitle, tagIcon);
        tag.setLabel(tagTitle);
        insertTag(tag);

        return ConversationRef.Success;
    }

    public abstract ConversationWithMessages getTagDetails(long id);

    public abstract Tag getTagById(long id);

    public abstract ArrayList<TagLink> getTagsForConversation(long conversationId);

    public abstract void removeMergedLinksByConversation(long conversationId);

    public abstract ConversationEntity getConversationByIdentity(
            String phoneNumber, String idInService, String messagingService);

    ConversationEntity getConversationById(long id);

    public abstract ArrayList<Tag> getAllTags();

    public abstract ArrayList<ConversationEntity> getAllConversations();

    public abstract void removeMergedXConversation(ConversationKey link);

    public abstract ArrayList<ConversationEntity> getConversationsByContact(String contactId);

    public abstract ConversationEntity getConversationByIdInService(
            String idInService, String messagingService);

    public abstract ConversationEntity getConversationByServiceId(
            String idInService, String messagingService);

    public abstract void updateDismissTime(
            long dismissTime, String idInService, String messagingService);

    public abstract u_2 getPagedConversations();

    e0_2 observeConversationsForContact(String contactId);

    e0_2 observeConversationById(long id);

    e0_2 observeConversations();

    ArrayList<ConversationEntity> getConversationsByFilter(String term, List filters);

    u_2 getPagedTags();

    u_2 getPagedTagLinks();

    u_2 getPagedMergedLinks();

    u_2 getPagedMergedConversations();

    e0_2 observeTagsForMerged(long mergedId);
}
