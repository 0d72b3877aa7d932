/*
 * Coroutine body that reads the current lifecycle event from its state holder and calls onResume
 * on the MediaPlayerCardViewModel only when that event is ON_RESUME. Any other event, including
 * null, does nothing, and the body completes with B_2.a without suspending. create copies the view
 * model and state into a new instance bound to the given continuation, and invoke runs
 * invokeSuspend on that copy.
 */
package app.mediaplayer;

import M.e1_2;
import M.i0_2;

import Fj.p_2;

import Zk.H_2;

import androidx.lifecycle.Lifecycle;

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel;

import sj.B_2;
import sj.n_2;

import wj.d_2;

import xj.a_2;

import yj.e_2;
import yj.i_2;

@e_2(c = "com.daldatia.feature.root.cards.mediaplayer.composables.MediaPlayerCardKt$MediaPlayerCard$1", f = "MediaPlayerCard.kt", l = {}, m = "invokeSuspend")
public final class MediaPlayerCardStateCollector extends i_2 implements p_2 {
    public final e1_2<Lifecycle.Event> state;
    public final MediaPlayerCardViewModel viewModel;

    public MediaPlayerCardStateCollector(MediaPlayerCardViewModel mediaPlayerCardViewModel, i0_2 mutableState, d_2 continuation) {
        super(2, continuation);
        this.viewModel = mediaPlayerCardViewModel;
        this.state = mutableState;
    }

    @Override
    public final d_2<B_2> create(Object obj, d_2<?> continuation) {
        return (d_2<B_2>) (d_2) new MediaPlayerCardStateCollector(this.viewModel, (i0_2) this.state, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MediaPlayerCardStateCollector) (Object) create((H_2) coroutineScope, (d_2) continuation)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        n_2.b(obj);
        // The value is read once per run, so an event that changes after this check is seen only
        // on a later run.
        if (((Lifecycle.Event) this.state.getValue()) == Lifecycle.Event.ON_RESUME) {
            this.viewModel.onResume();
        }
        return B_2.a;
    }
}
