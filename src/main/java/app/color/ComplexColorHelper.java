/*
 * Reads color attributes for XML-inflated resources. It can fall back between theme attributes,
 * turn one attribute into either a plain color or an inflated complex color, and obtain attribute
 * arrays with or without a theme. getComplexColor checks the parser with hasAttribute before
 * reading the TypedArray, so an attribute absent from the XML never reaches the resource lookup.
 */
package app.color;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class ComplexColorHelper {
    public static int resolveThemeAttr(Context context, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i, typedValue, true);
        // A resourceId of 0 means the attribute did not resolve to a resource, so the fallback i2
        // is returned instead of i.
        return typedValue.resourceId != 0 ? i : i2;
    }

    public static LabelComposable getComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (hasAttribute(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            int i2 = typedValue.type;
            // Types 28 to 31 are TypedValue's color-int range, so the raw data is the color itself
            // and no inflation is needed.
            if (i2 >= 28 && i2 <= 31) {
                return new LabelComposable(null, null, typedValue.data);
            }
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(i, 0);
            LabelComposable labelComposable;
            try {
                labelComposable = LabelComposable.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                labelComposable = null;
            }
            if (labelComposable != null) {
                return labelComposable;
            }
        }
        return new LabelComposable(null, null, 0);
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        // Without a theme, theme references in the set cannot be resolved, so the plain Resources
        // lookup is used.
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, iArr);
        }
        return theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }
}
