/*
 * Wraps one object and uses it for two callbacks. isValid casts it to yw0 and passes it with the
 * list to yw0.f. invoke casts it to TrackSelectionParameters and hands it to the listener's
 * onTrackSelectionParametersChanged. Each method's cast holds only for the kind of object the
 * constructor received.
 */
package app.video.player;

import Vd.TrackSelectionParameters;

import Yd.n_2;

import bd.k0_2;

import com.yandex.mobile.ads.impl.e01;
import com.yandex.mobile.ads.impl.yw0;

import F6.DrawerDao;

import java.util.List;

public final class TrackSelectionListener implements DrawerDao, n_2.a_2, e01.a_2 {
    public final Object value;

    public TrackSelectionListener(Object obj) {
        this.value = obj;
    }

    @Override
    public boolean isValid(List list) {
        return yw0.f((yw0) this.value, list);
    }

    @Override
    public void invoke(Object obj) {
        ((k0_2.c_2) obj).onTrackSelectionParametersChanged((TrackSelectionParameters) this.value);
    }
}
