/*
 * Coroutine body that resets the notifications of one conversation, identified by id and service,
 * in the ConversationsRepository obtained from the action handler's context. invoke builds a fresh
 * copy through create, so each launch gets its own instance with the same captured handler and
 * IdInService. It then runs invokeSuspend, which finishes without suspending.
 */
package app.notification;

import kotlinx.coroutines.CoroutineScope;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.NotificationActionsHandler$markConversationAsRead$1$1", f = "CustomNotificationActionHandler.kt", l = {}, m = "invokeSuspend")
public final class MarkReadSuspendLambda extends SuspendLambda implements Function2 {
    public final NotificationActionHandler actionsHandler;
    public final IdInService service;

    public MarkReadSuspendLambda(NotificationActionHandler actionsHandler, IdInService idInService, Continuation<? super MarkReadSuspendLambda> continuation) {
        // Arity 2 matches Function2: the CoroutineScope receiver and the continuation.
        super(2, (Continuation) continuation);
        this.actionsHandler = actionsHandler;
        this.service = idInService;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MarkReadSuspendLambda(this.actionsHandler, this.service, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkReadSuspendLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, before any database work.
        ResultKt.throwOnFailure(obj);
        ConversationsRepository conversationsRepository = ConversationsRepository.getInstance(this.actionsHandler.context);
        IdInService idInService = this.service;
        // The lookup and the reset run on whatever thread the launching coroutine uses, since
        // nothing here switches dispatchers.
        conversationsRepository.resetNotifications(conversationsRepository.dao.getConversationByIdAndService(idInService.id, idInService.service));
        return Unit.INSTANCE;
    }
}
