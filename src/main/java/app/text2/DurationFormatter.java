/*
 * Builds a styled duration label from hours and minutes out of separately styled pieces: number
 * pieces use A_2.g and unit pieces use A_2.e in the v_2 passed to the builder. Each piece sits
 * between a call to f, whose returned int is handed back to e in a finally block.
 */
package app.text2;

import A0.b_2;
import A0.v_2;

import F0.A_2;

import sj.B_2;

public final class DurationFormatter {

    public static final b_2 format(long hours, long minutes) {
        final b_2 text;
        // When both values are zero, the result is a b_2 built from an empty string.
        if (hours == 0 && minutes == 0)
            text = new b_2(6, "", null);
        else if (hours > 0) {
            b_2.a_2 builder =
                    new  b_2.a_2();

            int pop = builder.f(new v_2(0L, 0L, A_2.g,
                    null, null, null, null, 0L, null, null,
                    null, 0L, null, null, 65531));
            // The finally matches every f with its e even if c throws.
            try {
                builder.c(String.valueOf(hours));
                B_2 unit = B_2.a;
            } finally {
                builder.e(pop);
            }
            int pop2 = builder.f(new v_2(0L, 0L, A_2.e,
                    null, null, null, null, 0L, null, null,
                    null, 0L, null, null, 65531));
            try {
                builder.c("h");
            } finally {
                builder.e(pop2);
            }
            int pop3 = builder.f(new v_2(0L, 0L, A_2.g,
                    null, null, null, null, 0L, null, null,
                    null, 0L, null, null, 65531));
            try {
                // Minutes are not padded, so hours 2 and minutes 5 give the pieces "2", "h" and "
                // 5".
                builder.c(" " + minutes);
            } finally {
                builder.e(pop3);
            }
            text = builder.g();
        } else {
            b_2.a_2 builder2 = new b_2.a_2();
                int pop4 = builder2.f(new v_2(0L, 0L, A_2.g,
                        null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65531));
                try {
                    builder2.c(String.valueOf(minutes));
                    B_2 unit2 = B_2.a;
                } finally {
                    builder2.e(pop4);
                }
                int pop5 = builder2.f(new v_2(0L, 0L, A_2.e,
                        null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65531));
                try {
                    builder2.c("min");
                } finally {
                    builder2.e(pop5);
                }
                text = builder2.g();
            }
        return text;
    }
}
