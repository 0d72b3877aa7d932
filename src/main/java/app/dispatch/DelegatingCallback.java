/*
 * Adapter that implements four callback interfaces around one untyped target. Each method casts
 * the target to the type it needs, so only the method matching the target's actual type can be
 * called. computeValue applies a Scale's curve to interpolate(d, min, max). onResult attaches
 * query LiveData to an AutoResponderListView. invoke reports a PlayerImpl's available commands to
 * a listener. isValid delegates to yw0.h.
 */
package app.dispatch;

import androidx.lifecycle.LiveData;

import app.colorspace.Scale;
import app.colorspace.TransferFunction;
import app.helpers.ActivityUtils;
import app.ui2.ResultDispatcher;
import app.math.MathUtils;
import app.player.Player;
import app.player.PlayerImpl;
import app.tasks.Callbacks;

import com.yandex.mobile.ads.impl.e01;
import com.yandex.mobile.ads.impl.yw0;

import java.util.List;

public final class DelegatingCallback implements ResultDispatcher.ResultCallback, Callbacks.Listener, e01.a_2, TransferFunction {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public double computeValue(double d) {
        Scale scale = (Scale) this.target;
        return scale.curve.computeValue(MathUtils.interpolate(d, scale.min, scale.max));
    }

    @Override
    public void onResult(Object obj) {
        LiveData data = (LiveData) obj;
        AutoResponderListView listView = (AutoResponderListView) this.target;
        if (listView.liveData != null) {
            listView.liveData = null;
        }
        // The new LiveData is stored before observing, so onDetachedFromWindow can find it for
        // cleanup.
        listView.liveData = data;
        // Observes with the hosting activity as lifecycle owner, the same owner
        // AutoResponderListView matches when it removes observers.
        data.observe(ActivityUtils.getActivity(listView.getContext()), listView.observer);
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onAvailableCommandsChanged(((PlayerImpl) this.target).availableCommands);
    }

    @Override
    public boolean isValid(List list) {
        return yw0.h((yw0) this.target, list);
    }
}
