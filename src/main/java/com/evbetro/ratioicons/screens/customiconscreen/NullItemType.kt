/*
 * Function that returns null for every item, whatever it receives.
 */
package com.evbetro.ratioicons.screens.customiconscreen

private object NullItemType : (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}
