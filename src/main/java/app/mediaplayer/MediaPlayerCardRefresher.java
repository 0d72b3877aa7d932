/*
 * Coroutine body that calls refresh on its MediaPlayerCardViewModel and completes with B_2.a
 * without suspending. invoke first builds a fresh copy through create, with the same view model
 * but bound to the given continuation, then runs invokeSuspend on that copy, so each invocation
 * gets its own instance.
 */
package app.mediaplayer;

import Fj.p_2;

import Zk.H_2;

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel;

import sj.B_2;
import sj.n_2;

import wj.d_2;

import xj.a_2;

import yj.e_2;
import yj.i_2;

@e_2(c = "com.daldatia.feature.root.cards.mediaplayer.composables.MediaPlayerCardKt$MediaPlayerCard$4", f = "MediaPlayerCard.kt", l = {}, m = "invokeSuspend")
public final class MediaPlayerCardRefresher extends i_2 implements p_2 {
    public final MediaPlayerCardViewModel viewModel;

    public MediaPlayerCardRefresher(MediaPlayerCardViewModel mediaPlayerCardViewModel, d_2<? super MediaPlayerCardRefresher> continuation) {
        // The 2 passed to the base matches invoke's two arguments, the scope and the continuation.
        super(2, (d_2) continuation);
        this.viewModel = mediaPlayerCardViewModel;
    }

    @Override
    public final d_2<B_2> create(Object obj, d_2<?> continuation) {
        return (d_2<B_2>) (d_2) new MediaPlayerCardRefresher(this.viewModel, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MediaPlayerCardRefresher) (Object) create((H_2) coroutineScope, (d_2) continuation)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        n_2.b(obj);
        this.viewModel.refresh();
        return B_2.a;
    }
}
