/*
 * Builds a Bundle from key-value pairs, calling the typed put method that matches each value's
 * runtime type. Types a Bundle cannot hold throw IllegalArgumentException, and a repeated key
 * keeps the last value.
 */
package app.sdk

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF

import java.io.Serializable

/**
 * Creates a new [Bundle] from the given [pairs].
 *
 * @param pairs the key-value pairs to add to the Bundle initially.
 * @return a new Bundle.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for (pair in pairs) {
        val k = pair.first
        // The first matching branch wins. A Bundle, which is also Parcelable, goes to putBundle,
        // and a String goes to putCharSequence. Typed arrays and Array are tested before the
        // Serializable branch because Java arrays are Serializable.
        when (val v = pair.second) {
            // Null is stored under the key rather than leaving the key out.
            null -> putString(k, null)
            is Boolean -> putBoolean(k, v)
            is Byte -> putByte(k, v)
            is Char -> putChar(k, v)
            is Double -> putDouble(k, v)
            is Float -> putFloat(k, v)
            is Int -> putInt(k, v)
            is Long -> putLong(k, v)
            is Short -> putShort(k, v)
            is Bundle -> putBundle(k, v)
            is CharSequence -> putCharSequence(k, v)
            is Parcelable -> putParcelable(k, v)
            is BooleanArray -> putBooleanArray(k, v)
            is ByteArray -> putByteArray(k, v)
            is CharArray -> putCharArray(k, v)
            is DoubleArray -> putDoubleArray(k, v)
            is FloatArray -> putFloatArray(k, v)
            is IntArray -> putIntArray(k, v)
            is LongArray -> putLongArray(k, v)
            is ShortArray -> putShortArray(k, v)
            is Array<*> -> {
                // This is the array object's declared element type, not the types of its elements.
                // An Array<Any> holding only strings has Object as its element type and ends in
                // the error branch.
                val componentType = v.javaClass.componentType!!
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(k, v as Array<Parcelable>)
                    }
                    // String comes before CharSequence so String arrays use putStringArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        putStringArray(k, v as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(k, v as Array<CharSequence>)
                    }
                    // Other Serializable element types store the whole array with putSerializable.
                    // For example, Array<Int> has the element type Integer.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        putSerializable(k, v)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$k\"",
                        )
                    }
                }
            }
            is Serializable -> putSerializable(k, v)
            is IBinder -> putBinder(k, v)
            is Size -> putSize(k, v)
            is SizeF -> putSizeF(k, v)
            else -> {
                // canonicalName is null for anonymous and local classes, and the message then
                // shows null.
                val valueType = v.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$k\"")
            }
        }
    }
}
