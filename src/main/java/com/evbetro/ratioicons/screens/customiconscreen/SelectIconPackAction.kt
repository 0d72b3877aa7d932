/*
 * Click callback bound to one icon pack setting; invoking it reports that setting to the view
 * model's onIconPackSelected.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import com.evbetro.ratioicons.common.IconPackSetting

private class SelectIconPackAction(
  private val setting: IconPackSetting,
  private val viewModel: CustomIconsViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.onIconPackSelected(setting)
  }
}
