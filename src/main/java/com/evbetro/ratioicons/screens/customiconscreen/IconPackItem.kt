/*
 * Renders one icon pack as a selection row with rounded, clipped corners, and wires its click
 * through SelectIconPackAction so the setting reaches the view model.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.evbetro.ratioicons.common.IconPackSetting
import app.ui.form.showSelectionItem
import app.widget.icon.IconSource

@Composable
private fun IconPackItem(setting: IconPackSetting, viewModel: CustomIconsViewModel) {
  val modifier = Modifier.clip(RoundedCornerShape(8))
  val drawableRes = setting.drawableRes
  val titleRes = setting.titleRes
  return showSelectionItem(
    modifier = modifier,
    title = if (titleRes != null) {
      stringResource(id = titleRes)
    } else {
      setting.title
    },
    icon = if (drawableRes != null) {
      IconSource.ResourceIcon(drawableRes)
    } else {
      setting.drawable
    },
    onClick = SelectIconPackAction(setting, viewModel)
  )
}
