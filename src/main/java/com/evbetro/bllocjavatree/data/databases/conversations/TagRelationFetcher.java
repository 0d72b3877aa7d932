/*
 * Function1 wrapper that casts its argument to a LongSparseArray, passes it to the DAO's
 * loadTagsByMergedIds, and returns Unit, so the caller gets no result value.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TagRelationFetcher implements Function1 {
    public final ConversationDao2 dao;

    public TagRelationFetcher(ConversationDao2 drawerDao) {
        this.dao = drawerDao;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.collection.LongSparseArray map = (androidx.collection.LongSparseArray) obj;
        this.dao.loadTagsByMergedIds(map);
        return Unit.INSTANCE;
    }
}
