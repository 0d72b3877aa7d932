package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;

import com.yandex.mobile.ads.impl.ed0;
import com.yandex.mobile.ads.impl.ox0;

public final class QueryResultTask implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object data;
    public final Object key;
    public final Object owner;

    public QueryResultTask(Object owner, Object key, Object data, Object callback, int n) {
        this.kind = n;
        this.owner = owner;
        this.key = key;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ox0.a_2.a_3.b((ox0)this.owner, (ox0.a_2.a_3)this.key, (ed0)this.data, (ox0.a_2)this.callback);
                break;
            }
            case 0: {
                ConversationEntity conversationEntity = ((ConversationsRepository)this.owner).dao.findEntity((String)this.key, (String)this.data);
                ((ResultDispatcher)this.callback).dispatch(conversationEntity);
            }
        }
    }
}
