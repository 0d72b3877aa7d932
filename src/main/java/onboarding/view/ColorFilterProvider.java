/*
 * Supplies a color filter that tints content with one fixed color. SRC_ATOP paints the color only
 * where the content is already drawn, and each call returns a new filter.
 */
package onboarding.view;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import provider.ValueProvider;

public final class ColorFilterProvider implements ValueProvider {
    public final int color;

    public ColorFilterProvider(int i) {
        this.color = i;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        return new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
    }
}
