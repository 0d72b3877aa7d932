/*
 * Two-string callback that ignores both arguments and has no effect.
 */
package com.evbetro.ratioicons.screens.customiconscreen

private object NoOpStringHandler : (String, String) -> Unit {
  override fun invoke(first: String, second: String) {
  }
}
