/*
 * Tints a DeferredLayoutRecyclerView's background by multiplying it with one of four colors from
 * layout attributes, chosen by a theme mode number. The colors are read once in the constructor.
 * The mode comes from ThemeProvider at construction and on each attach to a window, and applyTheme
 * can also be called directly as the ThemeListener callback.
 */
package app.ui.tasks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.attrids.StyleAttrIds;
import theme.ThemeListener;
import theme.ThemeProvider;
import app.ui2.DeferredLayoutRecyclerView;

/**
 * A custom view that tints its background according to the current theme mode (ThemeListener)
 */
public class BaseRecyclerView extends DeferredLayoutRecyclerView implements ThemeListener
{
    public final int colorModeOne;
    public final int colorModeTwo;
    public final int colorModeThree;
    public final int colorModeFour;

    public int themeMode = 0;


    // Constructors
    public BaseRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // obtain the custom styles
        final TypedArray array = getContext().obtainStyledAttributes(attrs, StyleAttrIds.buttonAttrs, 0, 0);

        try
        {
            // Indices are not in field order: the second field reads index 2 and the third reads
            // index 1. An unset attribute yields Color.BLACK.
            colorModeOne = array.getColor(0, Color.BLACK);
            colorModeTwo = array.getColor(2, Color.BLACK);
            colorModeThree = array.getColor(1, Color.BLACK);
            colorModeFour = array.getColor(3, Color.BLACK);

            // apply the current theme mode
            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally
        {
            // ensures the TypedArray gets recycled when coming out of scope
            array.recycle();
        }
    }

    // Overridden methods
    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Re-reading here picks up a mode change made while the view was detached.
        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }

    // Overridden methods
    @Override
    public final void applyTheme(int themeMode)
    {
        this.themeMode = themeMode; // set the new theme mode

        // The background is tinted in place with MULTIPLY after the switch. For example,
        // Color.BLACK (0xFF000000) becomes "#ff000000", which parses back to the same color.
        final Drawable backgroundImage = getBackground();
        final int currentThemeMode = this.themeMode;
        final int colorMode;

        // Only modes 1 to 4 map to attribute colors; 0, the field's initial value, and any other
        // number use the fixed color below.
        switch (currentThemeMode)
        {
            case 1:
            {
                colorMode = colorModeOne;
                break;
            }

            case 2:
            {
                colorMode = colorModeTwo;
                break;
            }

            case 3:
            {
                colorMode = colorModeThree;
                break;
            }

            case 4:
            {
                colorMode = colorModeFour;
                break;
            }

            default:
            {
                //semi-transparent grey fallback
                colorMode = Color.parseColor("#60666666");
                break;
            }
        }

        //must have "#" to be used
        backgroundImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(colorMode)), PorterDuff.Mode.MULTIPLY);
    }
}
