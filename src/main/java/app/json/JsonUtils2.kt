/*
 * Builds error values of type vh.f_2 from a vh.g_2 kind, a message, an optional cause and, for
 * JSON input, extra arguments taken from the JSONObject or JSONArray through kh and Bi. It also
 * holds array helpers: cycle-aware text output for nested arrays, and wrappers over Kotlin copy,
 * range-copy and fill calls, two of them with bitmask-chosen defaults. A Compose helper creates
 * and remembers an X1.v_2 controller. combine merges EntryGroup lookups by name.
 */
package app.json

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.supervisorScope
import java.util.ArrayList

object JsonUtils2 {
    /**
     * Returns the block's result; a failing child coroutine inside the scope does not cancel its
     * siblings, but an exception thrown by the block itself is rethrown here.
     */
    suspend fun runSupervisorScope(block: suspend CoroutineScope.() -> Any): Any {
        return supervisorScope(block)
    }

    /**
     * A null value becomes the text "null". The result is at most 100 characters: a 150-character
     * string keeps its first 97 characters plus "...", which is exactly 100, while a 100-character
     * string is returned unchanged.
     */
    fun truncateValue(value: Any?): String {
        val stringValue = value.toString()
        val maxLength = 100

        return if (stringValue.length > maxLength) {
            stringValue.take(maxLength - 3) + "..."
        } else {
            stringValue
        }
    }

    /**
     * Unlike the JSON-based builders, this passes only the kind, the message and the cause, so no
     * JSON content is attached.
     */
    fun expressionTypeMismatch(
        expressionKey: String,
        rawExpression: String,
        value: Any?,
        e: Throwable?
    ): vh.f_2 {
        return vh.f_2(
            vh.g_2.TYPE_MISMATCH,
            "Expression '$expressionKey': '$rawExpression' received value of wrong type: '$value'",
            e
        )
    }

    fun arrayItemTypeMismatch(
        array: JSONArray,
        key: String,
        index: Int,
        value: Any?
    ): vh.f_2 {
        // value must not be null, because the !! throws NullPointerException before any error
        // value is built.
        return vh.f_2(
            vh.g_2.TYPE_MISMATCH,
            "Value at $index position of '$key' has wrong type ${value!!.javaClass.name}",
            null,
            kh.b_2(array),
            Bi.a_2.f(
                array,
                1
            ).toString()
        )
    }

    fun typeMismatch(json: JSONObject, key: String, value: Any): vh.f_2 {
        // The message names the runtime class of value, for example java.lang.String.
        return vh.f_2(
            vh.g_2.TYPE_MISMATCH,
            "Value for key '" + key + "' has wrong type " + value.javaClass.name,
            null,
            kh.c_2(json),
            Bi.b_2.i(json)
        )
    }

    fun supervisorJob(): CompletableJob {
        return SupervisorJob()
    }


    /**
     * rememberController uses this as its initializer. Two new Y1 objects are passed to
     * controller.v.a before the controller is returned.
     */
    fun createController(context: Context): X1.v_2 {

        val controller = X1.v_2(context)
        controller.v.a(Y1.d_2())
        controller.v.a(Y1.k_2())
        return controller
    }

    fun arrayAsList(os: Array<Any>): List<Any> {
        // The list is backed by the array, so later writes to os show through it.
        return os.asList()
    }

    /**
     * arrayPath acts as a stack of the arrays on the current recursion path. contains compares
     * arrays by identity, so only an array that contains itself, directly or deeper, is printed as
     * "[...]": an array a holding a prints "[[...]]". Primitive and unsigned arrays cannot hold
     * references, so they are printed with contentToString and skip the check.
     */
    fun appendArrayContent(array: Array<*>, stringBuilder: StringBuilder, arrayPath: ArrayList<Any>) {
        // An array already on the current path is a cycle
        if (arrayPath.contains(array)) {
            stringBuilder.append("[...]")
            return
        }

        arrayPath.add(array)

        stringBuilder.append('[')

        for (i in array.indices) {
            if (i != 0) {
                stringBuilder.append(", ")
            }
            val element = array[i]
            when (element) {
                null -> stringBuilder.append("null")
                is Array<*> -> appendArrayContent(element, stringBuilder, arrayPath)
                is kotlin.ByteArray -> stringBuilder.append(element.contentToString())
                is kotlin.ShortArray -> stringBuilder.append(element.contentToString())
                is kotlin.IntArray -> stringBuilder.append(element.contentToString())
                is kotlin.LongArray -> stringBuilder.append(element.contentToString())
                is kotlin.FloatArray -> stringBuilder.append(element.contentToString())
                is kotlin.DoubleArray -> stringBuilder.append(element.contentToString())
                is kotlin.CharArray -> stringBuilder.append(element.contentToString())
                is kotlin.BooleanArray -> stringBuilder.append(element.contentToString())
                is kotlin.UByteArray -> stringBuilder.append(element.contentToString())
                is kotlin.UShortArray -> stringBuilder.append(element.contentToString())
                is kotlin.UIntArray -> stringBuilder.append(element.contentToString())
                is kotlin.ULongArray -> stringBuilder.append(element.contentToString())
                else -> stringBuilder.append(element.toString())
            }
        }

        stringBuilder.append(']')
        // Popping on the way out lets the same array appear twice as siblings without being taken
        // for a cycle.
        arrayPath.removeAt(arrayPath.size - 1)
    }

    /**
     * The copy helpers take their parameters in different orders, but each forwards them to
     * copyInto as destination, destinationOffset, startIndex and an exclusive endIndex. A bad
     * range throws from copyInto.
     */
    fun copyIntArray(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    fun copyByteArray(source: ByteArray, destinationOffset: Int, destination: ByteArray, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    fun copyCharArray(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    fun copyObjectArray(source: Array<Any>, destinationOffset: Int, destination: Array<Any>, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    // Bit 8 of the mask selects the whole source length as the end index
    fun copyIntArrayWithDefaults(endIndex: Int, mask: Int, source: IntArray, destination: IntArray) {
        // Offset and start are always 0. With mask 8 a 10-element source is copied whole; with
        // mask 0 and endIndex 4, elements 0 to 3 are copied.
        copyIntArray(0, 0, if ((mask and 8) != 0) source.size else endIndex, source, destination)
    }

    // Bit 4 of the mask selects 0 as the start index, bit 8 the whole source length as the end index
    fun copyObjectArrayWithDefaults(source: Array<Any>, startIndex: Int, destination: Array<Any>, endIndex: Int, mask: Int) {
        // Example: mask 12 copies the whole source to offset 0, and mask 0 with startIndex 2 and
        // endIndex 5 copies elements 2, 3 and 4 to positions 0, 1 and 2.
        copyObjectArray(
            source,
            0,
            destination,
            if ((mask and 4) != 0) 0 else startIndex,
            if ((mask and 8) != 0) source.size else endIndex
        )
    }

    fun copyByteRange(fromIndex: Int, toIndex: Int, source: ByteArray): ByteArray {
        // toIndex equal to size passes, because the range is exclusive at its end; fromIndex
        // greater than toIndex is still rejected by copyOfRange.
        checkToIndex(toIndex, source.size)
        return source.copyOfRange(fromIndex, toIndex)
    }

    fun copyObjectRange(source: Array<Any>, fromIndex: Int, toIndex: Int): Array<Any> {
        checkToIndex(toIndex, source.size)
        return source.copyOfRange(fromIndex, toIndex)
    }

    /**
     * Throws IndexOutOfBoundsException with the two numbers in its message; size itself is a valid
     * exclusive end.
     */
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    fun dependencyFailed(json: JSONObject, key: String, e: vh.f_2?): vh.f_2 {
        // The cause passed in is itself a vh.f_2, so one failure can be wrapped inside another.
        return vh.f_2(
            vh.g_2.DEPENDENCY_FAILED,
            "Value for key '" + key + "' is failed to create",
            e,
            kh.c_2(json),
            Bi.b_2.i(json)
        )
    }

    fun fillRange(fromIndex: Int, toIndex: Int, element: Any, array: Array<Any>) {
        // toIndex is exclusive: fromIndex 1 and toIndex 3 set positions 1 and 2.
        array.fill(element, fromIndex, toIndex)
    }

    fun fillInts(value: Int, array: IntArray) {
        array.fill(value, 0, array.size)
    }

    fun fillAll(element: Any, array: Array<Any>) {
        fillRange(0, array.size, element, array)
    }

    // Every byte of each element becomes 0x80
    fun fillWithSentinel(array: LongArray) {
        array.fill(-9187201950435737472L, 0, array.size)
    }

    fun invalidValueAtPath(value: Any?, path: String): vh.f_2 {
        // Only the kind and the message are passed, so neither a cause nor JSON content is
        // attached.
        return vh.f_2(
            vh.g_2.INVALID_VALUE,
            "Value '${truncateValue(value)}' at path '$path' is not valid"
        )
    }

    fun invalidArrayItem(array: JSONArray, key: String, index: Int, value: Any?, e: Exception?): vh.f_2 {
        // kh.b_2(array) is passed here, but unlike arrayItemTypeMismatch no Bi-derived argument
        // is.
        return vh.f_2(
            vh.g_2.INVALID_VALUE,
            "Value '${truncateValue(value)}' at $index position of '$key' is not valid",
            e,
            kh.b_2(array)
        )
    }

    fun invalidValue(json: JSONObject, key: String, value: Any?): vh.f_2 {
        // The same message as invalidValueWithCause, but it passes Bi.b_2.i(json) and no cause,
        // while that method passes the cause and omits the Bi argument.
        return vh.f_2(
            vh.g_2.INVALID_VALUE,
            "Value '${truncateValue(value)}' for key '$key' is not valid",
            null,
            kh.c_2(json),
            Bi.b_2.i(json)
        )
    }

    fun invalidValueWithCause(json: JSONObject, key: String, value: Any?, e: Exception?): vh.f_2 {
        return vh.f_2(
            vh.g_2.INVALID_VALUE,
            "Value '${truncateValue(value)}' for key '$key' is not valid",
            e,
            kh.c_2(json)
        )
    }

    fun missingValue(key: String, json: JSONObject): vh.f_2 {
        return vh.f_2(
            vh.g_2.MISSING_VALUE,
            "Value for key '" + key + "' is missing",
            null,
            kh.c_2(json),
            Bi.b_2.i(json)
        )
    }

    @Composable
    fun rememberController(vararg navigators: X1.B_2): X1.v_2 {
        val context = LocalContext.current
        // The navigators are the remember keys, so a different set of navigators creates a new
        // controller. The saver built from V.n_2 handles saving and restoring.
        val controller = rememberSaveable(
            *navigators,
            saver = V.n_2(K.w3_2(context, 2), Y1.p_2.e)
        ) {
            createController(context)
        }
        // This loop runs on every recomposition, so each navigator is passed to controller.v.a
        // again each time, not only when the controller is created.
        for (navigator in navigators) {
            controller.v.a(navigator)
        }
        return controller
    }

    fun unresolvedValue(key: String, value: Any?, e: Throwable?): vh.f_2 {
        // This reuses the INVALID_VALUE kind; only the message wording tells it apart from the
        // other invalid-value builders.
        return vh.f_2(
            vh.g_2.INVALID_VALUE,
            "Value '${truncateValue(value)}' for key '$key' could not be resolved",
            e
        )
    }

    // Adds the entries looked up by name to the given group, or builds a group when none is given
    fun combine(group: EntryGroup?, names: Array<String>?, entries: Map<String, EntryGroup>): EntryGroup? {
        // With group null: names null or empty returns null; a single name ["a"] returns
        // entries["a"] itself, which may be null; names ["a","b"] returns a new EntryGroup holding
        // entries["a"] and entries["b"]. A name with no entry adds null.
        if (group == null) {
            if (names == null) {
                return null
            }
            if (names.size == 1) {
                return entries[names[0]]
            }
            if (names.size > 1) {
                val combined = EntryGroup()
                for (name in names) {
                    combined.add(entries[name])
                }
                return combined
            }
        } else {
            // With a group given, the group is mutated in place and returned, so the caller's
            // object receives the added entries.
            if (names != null && names.size == 1) {
                group.add(entries[names[0]])
                return group
            }
            if (names != null && names.size > 1) {
                for (name in names) {
                    group.add(entries[name])
                }
            }
        }
        return group
    }

}
