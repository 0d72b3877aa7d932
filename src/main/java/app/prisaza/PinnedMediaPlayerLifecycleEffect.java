/*
 * A single coroutine step that reads the latest lifecycle event from a Compose state and, when
 * that event is ON_RESUME, asks the media player view model to set up its media session. create
 * copies the view model and the state into a fresh instance, and invoke runs that copy to the end
 * in one call, since the body never suspends.
 */
package app.prisaza;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PinnedMediaPlayerKt$PinnedMediaPlayer$1", f = "PinnedMediaPlayer.kt", l = {}, m = "invokeSuspend")
public final class PinnedMediaPlayerLifecycleEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MediaPlayerCardViewModel viewModel;

    // Holds the latest lifecycle event. It is read once per run, so a later change has an effect
    // only if the step runs again.
    public final State<Lifecycle.Event> lifecycleState;


    public PinnedMediaPlayerLifecycleEffect(
            MediaPlayerCardViewModel viewModel,
            MutableState lifecycleState,
            Continuation continuation
    ) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.lifecycleState = lifecycleState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The field is typed State, but the constructor takes MutableState, so the cast lets the
        // same object pass through create.
        return (Continuation<Unit>) (Continuation) new PinnedMediaPlayerLifecycleEffect(viewModel, (MutableState) lifecycleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinnedMediaPlayerLifecycleEffect) (Object) create(
                (CoroutineScope) obj,
                (Continuation) obj2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the step was resumed with, before the lifecycle state is read.
        ResultKt.throwOnFailure(result);
        Lifecycle.Event activeX = (Lifecycle.Event) lifecycleState.getValue();
        // Any other event, or a null value, leaves the view model untouched on this run.
        if (activeX == Lifecycle.Event.ON_RESUME) {
            viewModel.initializeMediaSession();
        }
        return Unit.INSTANCE;
    }
}
