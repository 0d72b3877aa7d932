package colorcallbacks;

import android.graphics.ColorFilter;

import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Tints the "accent" layers of a themed Lottie animation with one colour.
 */
public final class AccentColorFilterCallback implements SimpleLottieValueCallback<ColorFilter> {
    private final int color;

    public AccentColorFilterCallback(int color) {
        this.color = color;
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return new SimpleColorFilter(color);
    }
}
