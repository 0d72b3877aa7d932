/*
 * Turns a per-item key function into a key lookup by index.
 */
package com.evbetro.ratioicons.screens.customiconscreen

private class ItemKeyLambda(
  private val items: List<Any>,
  private val key: (Any) -> Any
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
