/*
 * Checks whether a set of merged conversations can join a target and, if so, starts the merge.
 * Merging goes ahead only when every messaging service appears at most once: the last service of
 * each existing item, plus the service of each conversation already in the loaded merge. For each
 * existing item, loadMergeData is queued with a MergeItemsCallback, and the target's nickname and
 * customName are set and stored. A rejected merge changes nothing and reports nothing.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MergeStartCallback implements ConversationsRepository.ConversationLoadedCallback {
    public final ConversationsRepository repository;
    public final List existingItems;
    public final miravia.Conversation target;

    public MergeStartCallback(ConversationsRepository repository, ArrayList existingItems, miravia.Conversation target) {
        this.repository = repository;
        this.existingItems = existingItems;
        this.target = target;
    }

    @Override
    public void onLoaded(miravia.ConversationAndTags conversationAndTags) {
        ConversationsRepository repository = this.repository;
        List existingItems = this.existingItems;
        miravia.Conversation target2 = this.target;
        // Counts the existing items plus the loaded member conversations, so an equal set size
        // below means no service was repeated.
        int existingCount = existingItems.size() + conversationAndTags.conversations.size();
        // Example: existing items [telegram] and loaded [whatsapp, sms] give count 3 and set size
        // 3, so the merge runs. Loaded [telegram] gives 2 against 1, so it is rejected. Two null
        // services also collapse into one entry.
        HashSet uniqueIds = new HashSet();
        Iterator it = existingItems.iterator();
        while (it.hasNext()) {
            uniqueIds.add(((miravia.Conversation) it.next()).lastMessagingService);
        }
        Iterator it2 = conversationAndTags.conversations.iterator();
        while (it2.hasNext()) {
            uniqueIds.add(((ConversationEntity) it2.next()).messagingService);
        }
        // Merge only when no app key occurs twice.
        if (existingCount == uniqueIds.size()) {
            Iterator it3 = existingItems.iterator();
            while (it3.hasNext()) {
                miravia.Conversation item = (miravia.Conversation) it3.next();
                // Each load runs later on the executor, after the target insert queued below. Each
                // MergeItemsCallback then queues its own writes behind that insert.
                repository.loadMergeData(item, new MergeItemsCallback(repository, item, target2));
            }
            String name = target2.getNicknameOrDisplayName();
            String imageFileName = target2.getPhotoUri();
            // The name is resolved from the current nickname or display name, and the photo URI
            // goes into customName before the target is stored.
            target2.nickname = name;
            target2.customName = imageFileName;
            repository.executor.execute(() -> repository.dao.insertMerged(target2));
        }
    }
}
