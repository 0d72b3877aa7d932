/*
 * Adapts a two-argument function into a Comparator for sorting.
 */
package conversation.assembly

internal class FunctionComparator<T>(val function: (T, T) -> Int) : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    return function(o1, o2)
  }
}
