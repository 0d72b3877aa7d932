/*
 * Builds tappable icon-and-label rows whose colors depend on a state number. Three lookups give
 * the primary, secondary and accent colors, each mapping states 1 to 4 to their own color resource
 * and any other value to the state-1 resource. bindToggleItem and bindActionItem use them to set
 * the resting tint and attach a TouchFeedbackListener or a ColorFadeActionListener.
 */
package ui.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TransitionViews {

    public static int getPrimaryColor(int state, Context context) {
        switch (state) {
            case 1:
                return context.getColor(2131099697);
            case 2:
                return context.getColor(2131099699);
            case 3:
                return context.getColor(2131099698);
            case 4:
                return context.getColor(2131099700);
            // Unknown states, including 0 and negatives, fall back to the state-1 color.
            default:
                return context.getColor(2131099697);
        }
    }

    public static int getSecondaryColor(int state, Context context) {
        switch (state) {
            case 1:
                return context.getColor(2131099701);
            case 2:
                return context.getColor(2131099703);
            case 3:
                return context.getColor(2131099702);
            case 4:
                return context.getColor(2131099704);
            default:
                return context.getColor(2131099701);
        }
    }

    public static int getAccentColor(int state, Context context) {
        switch (state) {
            case 1:
                return context.getColor(2131099705);
            case 2:
                return context.getColor(2131099707);
            case 3:
                return context.getColor(2131099706);
            case 4:
                return context.getColor(2131099708);
            default:
                return context.getColor(2131099705);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void bindToggleItem(int state, boolean initialState, LinearLayout itemLayout, Runnable onEnabled, Runnable onDisabled) {
        // The layout must hold an ImageView at child 0 and a TextView at child 1; other layouts
        // fail with ClassCastException.
        ImageView icon = (ImageView) itemLayout.getChildAt(0);
        TextView text = (TextView) itemLayout.getChildAt(1);

        Context context = itemLayout.getContext();
        int primary = getPrimaryColor(state, context);
        int secondary = getSecondaryColor(state, context);
        int pressed = getAccentColor(state, context);


        // The resting color reflects the starting toggle state: primary when on, secondary when
        // off.
        int color = initialState ? primary : secondary;
        text.setTextColor(color);
        // MULTIPLY scales the icon's own pixels by the color, so a white icon takes the color
        // exactly.
        icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        // From here on the listener handles touches and keeps the selected state itself.
        itemLayout.setOnTouchListener(new TouchFeedbackListener(
                initialState, color, text, pressed, icon,
                primary, onEnabled, secondary, onDisabled
        ));
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void bindActionItem(int state, LinearLayout itemLayout, Runnable action) {
        ImageView icon = (ImageView) itemLayout.getChildAt(0);
        TextView text = (TextView) itemLayout.getChildAt(1);

        Context context = itemLayout.getContext();
        int primary = getPrimaryColor(state, context);
        int secondary = getSecondaryColor(state, context);
        int pressed = getAccentColor(state, context);


        ((ImageView) itemLayout.getChildAt(0)).setColorFilter(primary, PorterDuff.Mode.MULTIPLY);
        ((TextView) itemLayout.getChildAt(1)).setTextColor(primary);

        // An action row rests at primary. The accent shows only while the row is pressed, then the
        // listener returns the row to primary and runs the action.
        itemLayout.setOnTouchListener(new ColorFadeActionListener(
                primary, text, pressed, icon, action
        ));
    }
}
