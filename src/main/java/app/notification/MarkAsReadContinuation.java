/*
 * Carries the state of a suspended markConversationsAsRead2 call in MarkConversationsAsReadHandler
 * between suspension and resumption. When the awaited value arrives, invokeSuspend records it in
 * result, flags state, and calls the handler function again, passing null arguments and this
 * object.
 */
package app.notification;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.MarkConversationsAsReadHandler", f = "MarkConversationsAsReadHandler.kt", l = {56}, m = "markConversationsAsRead")
public final class MarkAsReadContinuation extends ContinuationImpl {
    // Not touched here; only the resumed handler function can use these fields.
    public MarkConversationsAsReadHandler handlerRef;
    public Set conversationIds;
    public ConversationsRepository conversation;
    public String conversationId;
    public Object result;
    public int state;
    public final MarkConversationsAsReadHandler handler;

    public MarkAsReadContinuation(MarkConversationsAsReadHandler handler, Continuation<? super MarkAsReadContinuation> continuation) {
        super((Continuation) continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin continuation convention for marking a call as a
        // resumption rather than a fresh start.
        state |= Integer.MIN_VALUE;
        return MarkConversationsAsReadHandler.markConversationsAsRead2(this.handler, null, null, this);
    }
}
