/*
 * Function1 wrapper that casts its argument to a LongSparseArray, hands it to the DAO's
 * loadConversationsByMergedIds, then returns Unit, so its caller receives no result value.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ConversationRelationFetcher implements Function1 {
    public final ConversationDao2 dao;

    public ConversationRelationFetcher(ConversationDao2 drawerDao) {
        this.dao = drawerDao;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.collection.LongSparseArray map = (androidx.collection.LongSparseArray) obj;
        this.dao.loadConversationsByMergedIds(map);
        return Unit.INSTANCE;
    }
}
