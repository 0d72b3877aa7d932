/*
 * Suspend block that returns the custom_icons folder under the cache directory of the manager's
 * context, creating the folder first if it is absent. create puts the same manager into a new
 * instance for each run, and invoke chains create with invokeSuspend, so the block yields the File
 * without suspending.
 */
package app.icon;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconManager$customIconsDir$2", f = "IconManager.kt", l = {}, m = "invokeSuspend")
public final class CustomIconsDirFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only its context is read, to reach the cache directory.
    public final IconManager manager;

    public CustomIconsDirFunction(IconManager manager, Continuation<? super CustomIconsDirFunction> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object coroutineScope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CustomIconsDirFunction(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CustomIconsDirFunction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The folder sits in cache storage, which the system may empty, so files kept there can
        // vanish between runs.
        File cacheDir = new File(this.manager.context.getCacheDir(), "custom_icons");
        if (!cacheDir.exists()) {
            // mkdir makes only the last level and its result is not checked, so the returned File
            // may still not exist if creation fails.
            cacheDir.mkdir();
        }
        return cacheDir;
    }
}
