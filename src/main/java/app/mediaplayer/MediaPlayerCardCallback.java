/*
 * Implements G_2 so that each call to a() forwards to onDispose on the held
 * MediaPlayerCardViewModel; it keeps no other state.
 */
package app.mediaplayer;

import M.G_2;

import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel;

public final class MediaPlayerCardCallback implements G_2 {
    public final MediaPlayerCardViewModel viewModel;

    public MediaPlayerCardCallback(MediaPlayerCardViewModel mediaPlayerCardViewModel) {
        this.viewModel = mediaPlayerCardViewModel;
    }

    @Override
    public final void a() {
        this.viewModel.onDispose();
    }
}
