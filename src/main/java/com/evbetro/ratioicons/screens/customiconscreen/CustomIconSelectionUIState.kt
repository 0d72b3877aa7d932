/*
 * Holds what the custom icon screen shows: icons, chosen pack, load state.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import app.icon.IconPack

data class CustomIconSelectionUIState(
	val icons: List<IconViewEntity> = emptyList(),
	val selectedIconPack: IconPack? = null,
	val loadState: LoadState = LoadState.Loading
)
