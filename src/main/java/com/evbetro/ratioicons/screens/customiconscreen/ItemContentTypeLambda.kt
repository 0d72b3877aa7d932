/*
 * Adapts a per-item content-type function into a lookup by index over items.
 */
package com.evbetro.ratioicons.screens.customiconscreen

private class ItemContentTypeLambda(
  private val items: List<Any>,
  private val contentType: (Any) -> Any
) : (Int) -> Any {
  override fun invoke(index: Int): Any = contentType(items[index])
}
