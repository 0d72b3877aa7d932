/*
 * Holds distinct Long values in insertion order in a growable array, where only the first size
 * slots count.
 */
package collections

import kotlin.math.max

class LongSet(
    var elements: LongArray = LongArray(0),
    var size: Int = 0
) {
    fun add(value: Long) {
        for (i in 0 until size) {
            if (elements[i] == value) return
        }
        if (size >= elements.size) {
            // Doubles capacity, or starts at one: length 4 grows to max(5, 8) = 8, empty to max(1,
            // 0) = 1.
            elements = elements.copyOf(max(size + 1, elements.size * 2))
        }
        elements[size++] = value
    }

    fun removeAt(index: Int) {
        if (index < size) {
            for (i in index..<size - 1) {
                elements[i] = elements[i + 1]
            }
            size--
        }
    }
}
