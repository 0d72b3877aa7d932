/*
 * Stores the current time as the dismiss time of one conversation, keyed by the id and service of
 * an IdInService, through the ConversationsRepository DAO. It can run as a coroutine body via
 * invoke and create, or synchronously through run, which skips the coroutine machinery entirely.
 */
package app.notification;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.Utils$updateDismissTime$1", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class UpdateDismissTimeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final IdInService service;

    public UpdateDismissTimeAction(Context context, IdInService idInService, Continuation<? super UpdateDismissTimeAction> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.service = idInService;
    }

    public UpdateDismissTimeAction(Context context, IdInService idInService) {
        // A null continuation serves the direct run() path, which does not use the continuation.
        this(context, idInService, null);
    }

    public final void run() {
        // Runs the database update synchronously on the calling thread.
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateDismissTimeAction(this.context, this.service, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance via create, so separate launches do not share an
        // instance.
        return ((UpdateDismissTimeAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The timestamp is taken before the repository lookup, in milliseconds since the epoch.
        long currentTimeMillis = System.currentTimeMillis();
        ConversationsRepository conversationsRepository = ConversationsRepository.getInstance(this.context);
        IdInService idInService = this.service;
        conversationsRepository.dao.updateDismissTime(currentTimeMillis, idInService.getId(), idInService.getService());
        return Unit.INSTANCE;
    }
}
