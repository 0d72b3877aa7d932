/*
 * Reads a decimal float from a slice of a string. parseFloat scans an optional sign, digits with
 * at most one point and an optional exponent, then builds an exact long mantissa and a
 * power-of-ten exponent and scales once by table lookup. The position field is shared with the
 * caller and ends after the last character consumed, so numbers can be read one after another.
 * Malformed or out-of-range input gives NaN instead of an exception.
 */
package app.svg.parser;

public final class FloatParser {
    /**
     * Index i holds 10 to the power -i here, and 10 to the power i in the other table, for i from
     * 0 to 38.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN;
    public static final float[] POWERS_OF_TEN;
    /**
     * Set to start on each call and advanced past each consumed character; on a NaN return it is
     * left where scanning stopped.
     */
    public int position;

    static {
        POWERS_OF_TEN = new float[] {
                1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1E06F, 1E07F, 1E08F, 1E09F,
                1E10F, 1E11F, 1E12F, 1E13F, 1E14F, 1E15F, 1E16F, 1E17F, 1E18F, 1E19F, 1E20F, 1E21F, 1E22F, 1E23F, 1E24F,
                1E25F, 1E26F, 1E27F, 1E28F, 1E29F, 1E30F, 1E31F, 1E32F, 1E33F, 1E34F, 1E35F, 1E36F, 1E37F, 1E38F,
        };
        NEGATIVE_POWERS_OF_TEN = new float[] {
                1.0F, 0.1F, 0.01F, 0.001F, 0.0001F, 1e-05F, 1e-06F, 1e-07F, 1e-08F, 1e-09F, 1e-10F,
                1e-11F, 1e-12F, 1e-13F, 1e-14F, 1e-15F, 1e-16F, 1e-17F, 1e-18F, 1e-19F, 1e-20F, 1e-21F, 1e-22F, 1e-23F,
                1e-24F, 1e-25F, 1e-26F, 1e-27F, 1e-28F, 1e-29F, 1e-30F, 1e-31F, 1e-32F, 1e-33F, 1e-34F, 1e-35F, 1e-36F,
                1e-37F, 1e-38F,
        };
    }

    public final float parseFloat(final int start, final int end, final String s) {
        this.position = start;
        if (start >= end) {
            return Float.NaN;
        }
        boolean negative = false;
        final char sign = s.charAt(start);
        if (sign == '+') {
            ++this.position;
        }
        else if (sign == '-') {
            negative = true;
            ++this.position;
        }
        final int numberStart = this.position;
        long mantissa = 0L;
        int digitCount = 0;
        int exponent = 0;
        // Zeroes before the first non-zero digit, including those right after the point, add
        // nothing to the mantissa.
        int leadingZeroes = 0;
        boolean hasDecimal = false;
        int decimalPosition = 0;
        while (this.position < end) {
            final char ch = s.charAt(this.position);
            if (ch == '0') {
                if (digitCount == 0) {
                    ++leadingZeroes;
                }
                else {
                    // zeroes after a significant digit are held back until another non-zero digit follows
                    ++exponent;
                }
            }
            else if (ch >= '1' && ch <= '9') {
                // The deferred zeroes now count. For "105", the 5 multiplies the mantissa 1 by ten
                // once, which gives mantissa 105 and digitCount 3.
                final int newDigitCount = digitCount + exponent;
                while (exponent > 0) {
                    // 922337203685477580 is Long.MAX_VALUE divided by 10, so one more
                    // multiplication by ten cannot wrap; longer mantissas give NaN.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10L;
                    --exponent;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                mantissa = mantissa * 10L + (ch - '0');
                digitCount = newDigitCount + 1;
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            }
            else {
                if (ch != '.' || hasDecimal) {
                    break;
                }
                // Counts the characters after the sign and before the point, with leading zeroes
                // included.
                decimalPosition = this.position - numberStart;
                hasDecimal = true;
            }
            ++this.position;
        }
        if (hasDecimal && this.position == decimalPosition + 1) {
            return Float.NaN;
        }
        if (digitCount == 0) {
            if (leadingZeroes == 0) {
                return Float.NaN;
            }
            digitCount = 1;
        }
        if (hasDecimal) {
            // With a point, the exponent is recomputed from the point's place, which also drops
            // trailing zeroes after it. For "0.05", 1 - 2 - 1 gives -2 with mantissa 5.
            exponent = decimalPosition - leadingZeroes - digitCount;
        }
        if (this.position < end) {
            final char marker = s.charAt(this.position);
            // An e or E at the very end gives NaN. An e followed by a letter, as in "3em", is left
            // unconsumed.
            if (marker == 'E' || marker == 'e') {
                ++this.position;
                if (this.position == end) {
                    return Float.NaN;
                }
                final char exponentSign = s.charAt(this.position);
                boolean negativeExponent = false;
                boolean noExponent = false;
                if (exponentSign == '+') {
                    ++this.position;
                }
                else if (exponentSign == '-') {
                    negativeExponent = true;
                    ++this.position;
                }
                else if (exponentSign < '0' || exponentSign > '9') {
                    // not an exponent after all
                    --this.position;
                    noExponent = true;
                }
                if (!noExponent) {
                    final int exponentStart = this.position;
                    int explicitExponent = 0;
                    while (this.position < end) {
                        final char digit = s.charAt(this.position);
                        if (digit < '0' || digit > '9') {
                            break;
                        }
                        if (explicitExponent > 922337203685477580L) {
                            return Float.NaN;
                        }
                        explicitExponent = explicitExponent * 10 + (digit - '0');
                        ++this.position;
                    }
                    if (this.position == exponentStart) {
                        return Float.NaN;
                    }
                    if (negativeExponent) {
                        exponent -= explicitExponent;
                    }
                    else {
                        exponent += explicitExponent;
                    }
                }
            }
        }
        // Because digitCount is at least 1, the upper bound keeps any positive exponent at 38 or
        // less, inside POWERS_OF_TEN.
        final int magnitude = digitCount + exponent;
        if (magnitude > 39 || magnitude < -44) {
            return Float.NaN;
        }
        float value = mantissa;
        // A zero mantissa is returned unscaled, and a leading minus then gives negative zero.
        if (mantissa != 0L) {
            if (exponent > 0) {
                value *= POWERS_OF_TEN[exponent];
            }
            else if (exponent < 0) {
                // scale in two steps when the exponent is beyond the table
                if (exponent < -38) {
                    // For "1e-40", 1 is multiplied by 1e-20 in double, the exponent becomes -20,
                    // and the table supplies the second 1e-20. Exponents from -39 to -58 land back
                    // inside the table this way.
                    value = (float)(value * 1e-20);
                    exponent += 20;
                }
                value *= NEGATIVE_POWERS_OF_TEN[-exponent];
            }
        }
        return negative ? -value : value;
    }
}
