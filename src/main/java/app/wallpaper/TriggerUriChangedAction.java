/*
 * Tells every listener registered on a RatioWallpaperManager that the wallpapers' URI changed. It
 * logs the call, then runs each Runnable in the manager's listeners map in turn, logging each one
 * before it runs. The body never suspends, so all listeners run synchronously on the thread that
 * runs this coroutine.
 */
package app.wallpaper;

import coroutines.Continuation;
import coroutinescore.CoroutineScope;
import coroutinesjvm.DebugMetadata;
import coroutinesjvm.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import logging.Logger;
import stdlib.ResultKt;
import stdlib.Unit;

import java.util.Iterator;

@DebugMetadata(c = "com.evbetro.common.managers.wallpapers.RatioWallpaperManager$triggerWallpapersUriChanged$2", f = "RatioWallpaperManager.kt", l = {}, m = "invokeSuspend")
public final class TriggerUriChangedAction extends SuspendLambda implements Function2 {
    public final RatioWallpaperManager wallpaperManager;

    public TriggerUriChangedAction(RatioWallpaperManager ratioWallpaperManager, Continuation<? super TriggerUriChangedAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.wallpaperManager = ratioWallpaperManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a fresh instance through create and runs it straight away; only the
        // manager carries over.
        return ((TriggerUriChangedAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Logger.sink.setTag("RatioWallpaperManager");
        Logger.sink.log("triggerWallpapersUriChanged: ");
        // Only the map's values are used and the keys are ignored. An exception thrown by a
        // listener propagates out of this loop, and the listeners after it are not run.
        Iterator it = this.wallpaperManager.listeners.values().iterator();
        while (it.hasNext()) {
            Runnable runnable = (Runnable) it.next();
            // The tag is set again before each message, so every log entry carries it even if the
            // shared sink's tag changed while a listener ran.
            Logger.sink.setTag("RatioWallpaperManager");
            Logger.sink.log("triggerWallpapersUriChanged: running runnable %s", new Object[]{runnable.toString()});
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new TriggerUriChangedAction(this.wallpaperManager, (Continuation) continuation2);
    }
}
