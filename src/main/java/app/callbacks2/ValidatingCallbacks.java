/*
 * Gathers several unrelated callback interfaces into one class, where the int type fixed at
 * construction chooses the range rule isValid applies. The other overrides delegate to static
 * factories, only cast their argument, or map a linear value through the sRGB curve. Three static
 * helpers write their arguments into a caller's builder, map or settings object.
 */
package app.callbacks2;

import app.ui2.ResultDispatcher;

import android.os.Bundle;

import com.applovin.exoplayer2.Bundleable;
import com.applovin.impl.sdk.y_2;
import com.yandex.mobile.ads.impl.d9;
import com.yandex.mobile.ads.impl.f20;
import com.yandex.mobile.ads.impl.j20;

import notifications.NotificationProcessor;

import jobs.RatioFetchJob;

import drawer.DrawerItem;

import events.EventSink;

import ratio.CustomRatioActivity;

import java.util.HashMap;
import java.util.HashSet;

public final class ValidatingCallbacks implements Bundleable.Creator, RatioFetchJob,
CustomRatioActivity.ContainerOwner, ResultDispatcher.ResultCallback, j20, NotificationProcessor {

    /**
     * Selects the isValid rule; the second constructor ignores both its arguments and fixes it at
     * 8, which falls to the default case.
     */
    public final int type;

    public ValidatingCallbacks(int type){
        this.type = type;
    }

    public ValidatingCallbacks(EventSink.EventInfo eventInfo, Exception error){
        this.type = 8;
    }

    @Override
    public void invoke(Object listener){
        // Nothing to forward; only the listener's type is checked.
        ((EventSink)listener).getClass();
    }
    
    @Override
    public void accept(Object object){
        Long value = (Long)object;
    }
    
    @Override
    public boolean isValid(Object value){
        // Types 3 and 5 expect a Double in [0, 1]; types 1, 2, 4 and 6 expect a Long of zero or
        // more; any other type expects a Long above zero, so 0L passes for type 1 but fails for
        // type 8. A value of another boxed type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        return switch(type){
            case 1 -> (Long)value >= 0;
            case 2 -> (Long)value >= 0;
            case 3 -> {
                double d = (Double)value;
                yield d >= 0 && d <= 1;
            }
            case 4 -> (Long)value >= 0;
            case 5 -> {
                double d = (Double)value;
                yield d >= 0 && d <= 1;
            }
            case 6 -> (Long)value >= 0;
            default -> (Long)value > 0;
        };
    }
    
    @Override
    public Bundleable fromBundle(Bundle bundle){
        return com.applovin.exoplayer2.h.a.a_2.b(bundle);
    }

    @Override
    public f20[] a(){
        return d9.b();
    }
    
    /** Applies the sRGB transfer curve to the magnitude and keeps the sign of the input. */
    @Override
    public double encodeGamma(double linear){
        double absolute = linear < 0 ? -linear : linear;
        return Math.copySign(absolute >= 0.0031308049535603718
                ? (Math.pow(absolute, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                : absolute / 0.07739938080495357, linear);
    }
    
    /**
     * Mutates sb and returns all of its content: an empty builder with 1.5f and 'x' gives "1.5x",
     * and any earlier text stays in front.
     */
    public static String appendAndBuild(StringBuilder sb, float val, char unit){
        sb.append(val);
        sb.append(unit);
        return sb.toString();
    }
    
    /**
     * Replaces any earlier value under key; the returned set is empty, has no link to the map, and
     * uses size only as its initial capacity.
     */
    public static HashSet putAndCreateSet(HashMap map, String key,
    DrawerItem.ContainerOwner behavior, int size){
        map.put(key, behavior);
        return new HashSet<>(size);
    }
    
    public static void putConcatenatedString(String prefix, String val, y_2 settings, String key){
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(val);
        settings.b(key, sb.toString());
    }
}
