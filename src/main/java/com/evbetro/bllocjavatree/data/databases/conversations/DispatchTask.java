/*
 * Runnable that performs one of three deferred actions, selected by kind, on two untyped objects.
 * Kind 0 writes a merged conversation through the repository's DAO. Kind 1 forwards to tj_2.d. Any
 * other kind passes an exception to a pending failure receiver.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import com.yandex.mobile.ads.impl.tj_2;
import com.yandex.mobile.ads.impl.z5_2;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing checks that first and second match kind; a mismatched pair fails with
     * ClassCastException only when run executes.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ConversationsRepository) first).dao.updateConversation((merged.Conversation) second);
                break;
            case 1:
                tj_2.d((tj_2) first, (z5_2) second);
                break;
            default:
                failures.FailureForwarder.Pending pending = (failures.FailureForwarder.Pending) first;
                int mode = runtime.RuntimeFlags.mode;
                // The second object is cast to Exception and handed to the receiver held by the
                // pending entry.
                pending.receiver.onFailure((Exception) second);
                break;
        }
    }
}
