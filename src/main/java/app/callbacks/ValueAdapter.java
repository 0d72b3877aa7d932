/*
 * Adapter that serves both as a player listener event and as a double mapping for color transfer
 * functions; kind picks the mapping.
 */
package app.callbacks;

import android.graphics.ColorSpace;

import colorspace.DoubleMapping;
import colorspace.TransferCoefficients;
import listeners.ListenerList;
import player.PlaybackState;
import player.PlayerEvents;
import player.PlayerImpl;

public final class ValueAdapter implements ChooseTagsMenu.TagsCountCallback, ListenerList.Event, DoubleMapping {

    public final int kind;
    public final Object target;

    /**
     * Tells the given listener whether the PlaybackState in target is playing; kind is not
     * consulted here.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerEvents.Listener) obj).onIsPlayingChanged(PlayerImpl.isPlaying((PlaybackState) this.target));
    }

    @Override
    public double mapValue(double value) {
        switch (this.kind) {
            case 2:
                return ((ColorSpace.Rgb) ((ColorSpace) this.target)).getEotf().applyAsDouble(value);
            default:
                TransferCoefficients coefficients = (TransferCoefficients) this.target;
                double b = coefficients.b;
                double e = coefficients.e;
                double d = coefficients.d;
                // Piecewise mapping: inputs at or above e*d take the power branch and lower ones
                // the linear branch. For example, with d = 2, e = 0.5 and g = 0, an input of 0.5
                // is below 1 and maps to 0.25.
                return value >= e * d ? (Math.pow(value - coefficients.f, 1.0d / coefficients.a) - coefficients.c) / b : (value - coefficients.g) / d;
        }
    }

    public ValueAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
