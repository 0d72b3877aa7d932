/*
 * Renders a Bundle as text for logging, recursing into nested bundles. Each entry is written as
 * key=value followed by a newline, with ", " between entries, in the bundle's keySet order. For
 * example, {a=1, b=int[]{1,2}} gives "Bundle[a=1\n, b=[1, 2]\n]", and a null bundle gives
 * "Bundle[null]".
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * This class dumps a Bundle into a readable String for debugging purposes.
 */
public final class BundleDumper {

    public static String bundleToString(Bundle bundle) {
        final StringBuilder out = new StringBuilder("Bundle[");

        if (bundle == null) {
            out.append("null");
        } else {
            boolean first = true;
            // "first" suppresses the separator before the first entry only. The newline is still
            // appended after every entry, the last one included.
            for (final String key : bundle.keySet()) {
                if (!first) out.append(", ");

                out.append(key).append('=');

                Object value = bundle.get(key);
                // Arrays need Arrays.toString because appending them directly would print their
                // type and hash instead of their elements.
                if (value instanceof int[]) {
                    out.append(Arrays.toString((int[]) value));
                } else
                if (value instanceof byte[]) {
                    out.append(Arrays.toString((byte[]) value));
                } else
                if (value instanceof boolean[]) {
                    out.append(Arrays.toString((boolean[]) value));
                } else
                if (value instanceof short[]) {
                    out.append(Arrays.toString((short[]) value));
                } else
                if (value instanceof long[]) {
                    out.append(Arrays.toString((long[]) value));
                } else
                if (value instanceof float[]) {
                    out.append(Arrays.toString((float[]) value));
                } else
                if (value instanceof double[]) {
                    out.append(Arrays.toString((double[]) value));
                } else
                if (value instanceof String[]) {
                    out.append(Arrays.toString((String[]) value));
                } else
                if (value instanceof CharSequence[]) {
                    out.append(Arrays.toString((CharSequence[]) value));
                } else
                if (value instanceof Parcelable[]) {
                    out.append(Arrays.toString((Parcelable[]) value));
                } else
                if (value instanceof Bundle) {
                    // Nested bundles use the same format, each wrapped in its own "Bundle[...]".
                    out.append(bundleToString((Bundle) value));
                } else {
                    // Any other value, null included, is appended through String.valueOf, so null
                    // shows as "null".
                    out.append(value);
                }

                out.append("\n");

                first = false;
            }
        }

        out.append("]");
        return out.toString();
    }
}
