package colorcallbacks;

import android.graphics.ColorFilter;

import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Tints the "base" layers of a themed Lottie animation with one colour.
 */
public final class BaseColorFilterCallback implements SimpleLottieValueCallback<ColorFilter> {
    private final int color;

    public BaseColorFilterCallback(int color) {
        this.color = color;
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return new SimpleColorFilter(color);
    }
}
