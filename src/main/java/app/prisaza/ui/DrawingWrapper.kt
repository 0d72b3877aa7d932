/*
 * Wraps one untyped value whose runtime type is set by the constructor used: an empty HashMap, a
 * g0.c_2 holder, a String, or an o_2 built over an InputStream. Every method except toCharSequence
 * casts value to the one type it needs, so a method meant for another constructor's value fails
 * with ClassCastException. Most methods forward to the object returned by the holder's a().
 */
package app.prisaza.ui

import Lk.u_2
import Xk.a_2
import d0.c_2
import d0.f_2
import e0.k_2
import sl.o_2
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Objects

class DrawingWrapper {
    val value: Any

    constructor() : super() {
        value = HashMap<Any?, Any?>()
    }

    constructor(holder: g0.c_2) : super() {
        value = holder
    }

    // First float stored under [label] for [key], or NaN when there is none
    fun juhu(key: Any?, label: String): Float {
        // Only the no-argument constructor makes value a HashMap; a key mapped to null, a null
        // array or an empty array also give NaN.
        val scope = value as HashMap<*, *>
        if (!scope.containsKey(key)) {
            return Float.NaN
        }
        val map = scope[key] as HashMap<*, *>?
        if (map != null && map.containsKey(label)) {
            val value2 = map[label] as FloatArray? ?: return Float.NaN
            if (value2.size > 0) {
                return value2[0]
            }
        }
        return Float.NaN
    }

    constructor(value2: String) : super() {
        this.value = value2
    }

    constructor(stream: InputStream) : super() {
        value = o_2(stream, a_2.b)
    }

    // Shrinks the drawing size by the given insets and moves the origin to (x, y)
    fun clipRect(x: Float, y: Float, maxX: Float, maxY: Float) {
        val scope = value as g0.c_2
        val canvas = scope.a()
        // Each axis subtracts both insets from the current size: a width of 100 with x 10 and maxX
        // 20 gives 70.
        val size = u_2.a(f_2.d(scope.c()) - (maxX + x), f_2.b(scope.c()) - (maxY + y))
        // Written as negated >= so that a NaN component is rejected as well.
        if (!(f_2.d(size) >= 0.0f) || !(f_2.b(size) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero".toString())
        }
        scope.b(size)
        canvas.g(x, y)
    }

    fun applyPairAtPivot(dx: Float, dy: Float, offset: Long) {
        val canvas = (value as g0.c_2).a()
        // Brackets a(dx, dy) between g with the two components unpacked from offset and g with
        // their negations, in that order.
        canvas.g(c_2.d(offset), c_2.e(offset))
        canvas.a(dx, dy)
        canvas.g(-c_2.d(offset), -c_2.e(offset))
    }

    fun clipPath(path: k_2, paint: Int) {
        (value as g0.c_2).a().o(path, paint)
    }

    fun read(buffer: CharArray, off: Int, len: Int): Int {
        // Only usable when built from an InputStream; returns whatever o_2.a reports.
        return (value as o_2).a(buffer, off, len)
    }

    fun applyAtPivot(offset: Long) {
        val canvas = (value as g0.c_2).a()
        canvas.g(c_2.d(offset), c_2.e(offset))
        canvas.s()
        canvas.g(-c_2.d(offset), -c_2.e(offset))
    }

    // Joins the items with the separator held in [value]
    fun join(o: List<*>): String {
        // The separator goes only between items: an empty list gives an empty string, and [a, b]
        // with separator "," gives a,b; a null item throws from toCharSequence.
        val iterator = o.iterator()
        val builder = StringBuilder()
        try {
            if (iterator.hasNext()) {
                builder.append(toCharSequence(iterator.next()))
                while (iterator.hasNext()) {
                    builder.append(value as String)
                    builder.append(toCharSequence(iterator.next()))
                }
            }
            return builder.toString()
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    fun translate(x: Float, y: Float) {
        (value as g0.c_2).a().g(x, y)
    }

    fun toCharSequence(o: Any?): CharSequence {
        // Null throws NullPointerException; a CharSequence is returned as-is and anything else
        // goes through toString().
        Objects.requireNonNull(o)
        return if (o is CharSequence) o else o.toString()
    }

    fun applyMatrix(points: FloatArray) {
        val canvas = (value as g0.c_2).a()
        canvas.m(points)
    }

    fun clipBounds(x: Float, y: Float, maxX: Float, maxY: Float, paint: Int) {
        (value as g0.c_2).a().f(x, y, maxX, maxY, paint)
    }
}
