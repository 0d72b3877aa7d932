/*
 * Shows the icons of one icon pack in a searchable grid and hands the tapped icon back to the
 * caller. The view model comes from Hilt, and its uiState flow is collected so that each new state
 * recomposes the screen. The pack's package and label are passed to the view model when the screen
 * enters and whenever either value changes. A title sits at the top, the search field is pinned to
 * the bottom, and the area between them is chosen by uiState.loadState. Each edit to the search
 * field goes to the view model through onSearched.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.evbetro.ratioicons.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import ui.compose.placeholder.PlaceholderContent
import modifiers.itemGraphicsLayer
import search.SearchTextField
import text.StyledText
import text.TitleText
import theme.currentTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CustomIconSelectionScreen(
    iconPackPackage: String,
    iconPackLabel: String,
    onIconSelected: (IconViewEntity) -> Unit = {},
) {
    val viewModel = hiltViewModel<CustomIconSelectionViewModel>()
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on both arguments, so this runs on first composition and runs again, cancelling the
    // previous run, only when the package or the label changes. Recompositions with the same
    // values do not call it again.
    LaunchedEffect(iconPackPackage, iconPackLabel) {
        viewModel.onIconPackInfoFetched(iconPackPackage, iconPackLabel)
    }
    val gridState = rememberLazyGridState()
    // Read during composition, so the screen recomposes when the keyboard opens or closes, and the
    // bottom padding below follows it.
    val isImeVisible = WindowInsets.isImeVisible
    val hapticFeedback = LocalHapticFeedback.current

    // imePadding comes first and lifts the content above the keyboard, then a fixed bottom gap is
    // added on top of it. The gap is 24dp while the keyboard is shown and 48dp when it is hidden.
    val rootModifier = Modifier
        .fillMaxSize()
        .imePadding()
        .padding(bottom = if (isImeVisible) 24.dp else 48.dp)
    ConstraintLayout(
        modifier = rootModifier
    ) {
        val (title, list, searchInput, emptyMessage) = createRefs()
        TitleText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 36.dp, end = 32.dp, bottom = 12.dp)
                .constrainAs(title) {
                    top.linkTo(parent.top)
                },
            text = iconPackLabel
        )
        // The empty message and the grid use the same constraints, between the title's bottom and
        // the search field's top. Only one of them is composed at a time. Any other load state
        // draws nothing in that area.
        when (uiState.loadState) {
            LoadState.Empty -> StyledText(
                modifier = Modifier
                    .padding(32.dp)
                    .constrainAs(emptyMessage) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(searchInput.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                text = stringResource(R.string.icon_pack_custom_icons_not_found),
                style = currentTheme().typography.body
            )

            LoadState.Loading -> PlaceholderContent(
                modifier = Modifier.fillMaxSize()
            )

            LoadState.Success -> {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(32),
                    state = gridState,
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .constrainAs(list) {
                            top.linkTo(title.bottom)
                            bottom.linkTo(searchInput.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // fillToConstraints sets the grid's height to exactly the space
                            // between the title and the search field. This lets the grid scroll
                            // inside that space instead of growing past the search field.
                            height = Dimension.fillToConstraints
                        },
                    contentPadding = PaddingValues(
                        top = 24.dp,
                        bottom = 24.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                ) {
                    // keyInStore is used as the item key, which keeps each icon's item state tied
                    // to that icon when the filtered list changes. Lazy grids require these keys
                    // to be unique within uiState.icons.
                    items(
                        items = uiState.icons,
                        key = { icon -> icon.keyInStore }
                    ) { icon ->
                        Image(
                            painter = rememberDrawablePainter(icon.drawable),
                            contentDescription = "App Icon",
                            modifier = Modifier
                                .itemGraphicsLayer(remember(gridState) { { gridState } }, { icon.keyInStore })
                                .size(38.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Each item has its own remembered interaction source and no
                                    // indication, so a tap shows no visual ripple. The long-press
                                    // haptic is the only feedback before the icon is passed to
                                    // onIconSelected.
                                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                    onIconSelected(icon)
                                }
                        )
                    }
                }
            }

            else -> Unit
        }
        // The field shows the view model's searchText rather than a local copy, so what appears in
        // the field is whatever the view model holds after onSearched handles each edit.
        val searchText = viewModel.searchText
        SearchTextField(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(searchInput) {
                    // The search field is anchored only to the parent's bottom and sides. The
                    // title, the grid and the empty message are all positioned relative to it.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            value = searchText,
            onValueChange = { viewModel.onSearched(it) },
            placeholder = stringResource(R.string.input_placeholder_tiles_us_label),
            singleLine = false
        )
    }

}
