/*
 * Click handler that does nothing, for places that require an action callback.
 */
package com.evbetro.ratioicons.screens.customiconscreen

private object NoOpAction : () -> Unit {
  override fun invoke() {
  }
}
