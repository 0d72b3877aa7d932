/*
 * Function1 wrapper that casts its argument to a LongSparseArray, passes it to the DAO's
 * loadMergedByTagIds, and returns Unit, so the caller gets no result value.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MergedRelationFetcher implements Function1 {
    public final ConversationDao2 dao;

    public MergedRelationFetcher(ConversationDao2 drawerDao) {
        this.dao = drawerDao;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.collection.LongSparseArray map = (androidx.collection.LongSparseArray) obj;
        this.dao.loadMergedByTagIds(map);
        return Unit.INSTANCE;
    }
}
