/*
 * Takes the setting at index from items and renders it with IconPackItem, with a color provided
 * through LocalSeconds for that content.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.timing.LocalSeconds
import app.theme2.getLocalColors
import androidx.compose.ui.graphics.Color
import com.evbetro.ratioicons.common.IconPackSetting

@Composable
private fun LazyItemScope.IconPackListItem(index: Int, items: List<IconPackSetting>,
    viewModel: CustomIconsViewModel) {
  val item = items[index]
  // Settings with a drawable resource get the theme's primary content color and the others get
  // Color.h. An index outside items throws.
  return CompositionLocalProvider(LocalSeconds provides (if (item.drawableRes != null)
      getLocalColors().content.primary
  else
      Color.h)) {
    IconPackItem(setting = item, viewModel = viewModel)
  }
}
