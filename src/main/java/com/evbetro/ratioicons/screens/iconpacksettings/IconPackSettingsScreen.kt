/*
 * Shows the icon pack settings screen from one view model's UI state: a header, a row of preview
 * app icons, a list of icon packs to choose from, and a grayscale switch. The state flow is
 * collected once, and all sections read that snapshot, so any state change recomposes them
 * together. Taps go back to the view model through onIconPackSelected and onGrayScaleIsSelected. A
 * state flag asks the caller, through the callback, to open its custom icons dialog for a named
 * app.
 */
package com.evbetro.ratioicons.screens.iconpacksettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.evbetro.ratioicons.R
import app.theme2.getLocalColors
import app.ui.form.SelectionType
import app.ui.form.showSelectionItem
import app.widget.icon.IconSource
import app.ui.local.LocalContentColor
import app.ui.modifier.conditional
import app.ui.textfield.HeaderText

@Composable
fun IconPackSettingsScreen(
    onCustomIconsDialogsRequired: (String) -> Unit = {},
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions keep using the same model and its state flow.
    val model: IconPackSettingsScreenViewModel = viewModel()
    val uiState by model.iconPackSettingsUIState.collectAsState()

    // fully desaturated filter used for the preview icons when grayscale is on
    val grayScaledMatrix by remember {
        derivedStateOf {
            val cm = ColorMatrix()
            // Saturation 0 maps each pixel to its luminance, which gives gray icons. The block
            // reads no state, so remember keeps the one filter built on first composition.
            cm.setToSaturation(0f)
            ColorFilter.colorMatrix(cm)
        }
    }

    // Keyed on the flag, the effect reruns only when showCustomIconsDialog changes. The callback
    // fires on a change to true, not on the change back to false, and not again while the flag
    // stays true.
    LaunchedEffect(key1 = uiState.showCustomIconsDialog, block = {
        if (uiState.showCustomIconsDialog) {
            onCustomIconsDialogsRequired(uiState.customIconAppName)
        }
    })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderText(
            text = stringResource(id = R.string.icon_pack_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 36.dp)
        )

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Null entries still take a row slot but draw nothing.
            items(uiState.previewIcons) { icon ->
                if (icon != null) {
                    // The painter is remembered per item, so a recomposition does not rebuild it
                    // for the same drawable.
                    val painter = rememberDrawablePainter(drawable = icon)
                    // The desaturating filter is applied only while the grayscale setting is on.
                    Image(
                        painter = painter,
                        contentDescription = "App Icon",
                        modifier = Modifier.size(38.dp),
                        colorFilter = if (uiState.isGrayScaleEnabled) grayScaledMatrix else null,
                    )
                }
            }
        }

        LazyColumn(
            contentPadding = PaddingValues(top = 36.dp, bottom = 21.5.dp)
        ) {
            // Packs with a drawable resource take the theme's icon tint through LocalContentColor.
            // Packs that only carry a drawable get Color.Unspecified instead.
            items(uiState.iconPacks) { iconPack ->
                val color =
                    if (iconPack.drawableRes == null) Color.Unspecified else getLocalColors().icons.tint
                CompositionLocalProvider( LocalContentColor provides color, ) {
                    // The resource title, description and icon win over the plain title and
                    // drawable. A non-selectable pack shows no radio button, but a click still
                    // calls onIconPackSelected.
                    showSelectionItem(
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                        title = if (iconPack.titleRes != null) stringResource(id = iconPack.titleRes!!) else iconPack.title,
                        description = if (iconPack.descriptionRes != null) stringResource(id = iconPack.descriptionRes!!) else null,
                        icon = if (iconPack.drawableRes != null) IconSource.Resource(iconPack.drawableRes!!) else iconPack.drawable,
                        selected = iconPack.isSelected,
                        onClick = {
                            model.onIconPackSelected(iconPack )
                        },
                        selectionType = if (iconPack.isSelectable) SelectionType.RADIO else SelectionType.NONE
                        )
                }
            }
        }

        // Separates the pack list from the grayscale switch below.
        Divider()

        // grayscale settings
        showSelectionItem(
            modifier = Modifier
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .conditional(!uiState.isGrayScaleItemInterActive, Modifier.alpha(0.5f)),
            title = stringResource(id = R.string.icon_pack_grayscale_icons),
            icon = IconSource.Resource(R.drawable.icon_greyscale),
            enabled = uiState.isGrayScaleItemInterActive,
            onClick = {
                if (uiState.isGrayScaleItemInterActive) {
                    // The click handler checks isGrayScaleItemInterActive again, on top of the
                    // enabled flag. While the item is not interactive, it is drawn at half alpha.
                    model.onGrayScaleIsSelected()
                }
            },
            selected = uiState.isGrayScaleEnabled,
            selectionType = SelectionType.SWITCH
        )
    }
}
