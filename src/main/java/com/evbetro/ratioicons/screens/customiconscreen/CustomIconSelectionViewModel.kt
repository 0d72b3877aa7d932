/*
 * Builds the icon list for a chosen icon pack, narrowed by search text. A private state flow
 * holding the chosen pack is combined with the icon pack data store's entries and a debounced
 * search text. Each emission rebuilds the list on the Default dispatcher and sets the load state
 * to Empty or Success. The pack is set through onIconPackInfoFetched and the search through
 * onSearched; both lead to a new emission.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import icon.DefaultIconPack
import app.icon.IconManager
import app.icon.IconPack
import app.icon.IconpackManager
import icon.iconPackDataStore
import app.insets.AppDependencies
import com.evbetro.ratioicons.common.getAppIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class CustomIconSelectionViewModel(
	private val appDependencies: AppDependencies
) : ViewModel() {
	private val installedApps =
		appDependencies.appComponents.installedApps

	private val iconManager: IconManager = appDependencies.iconManager

	private val iconPackManager: IconpackManager = iconManager.repository

	/**
	 * Compose state, so snapshotFlow below can watch it; only onSearched writes it.
	 */
	var searchText by mutableStateOf("")
		private set

	private val _uiState = MutableStateFlow(CustomIconSelectionUIState())

	/**
	 * Data store entries become (key name, value) pairs, and distinctUntilChanged skips a rebuild
	 * when that list is equal to the last one. Collectors see the default state, with Loading,
	 * until the first combined value. WhileSubscribed(500) keeps the upstream running for 500 ms
	 * after the last collector leaves.
	 */
	@OptIn(FlowPreview::class)
	val uiState = combine(
		_uiState,
		iconPackManager.iconPackRepository.context.iconPackDataStore.data
			.map { preferences -> preferences.asMap().map { (key, value) -> key.name to value } }
			.distinctUntilChanged(),
		snapshotFlow { searchText }.debounce(500)
	) { state, allIconDrawables, searchText ->
		val icons = getIcons(allIconDrawables, state.selectedIconPack, searchText)
		state.copy(
			icons = icons,
			loadState = if (icons.isEmpty()) LoadState.Empty else LoadState.Success
		)
	}.flowOn(Dispatchers.Default)
		.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), CustomIconSelectionUIState())

	fun onIconPackInfoFetched(iconPackPackage: String, iconPackLabel: String) {
		// The atomic update swaps only the chosen pack; combine then rebuilds the icons with it.
		_uiState.update {
			it.copy(
				selectedIconPack = IconPack(
					pkg = iconPackPackage,
					label = iconPackLabel
				)
			)
		}
	}

	fun onSearched(searchText: String) {
		this.searchText = searchText
	}

	/**
	 * One entry per package name, matched case-insensitively on package or label; an empty search
	 * matches every app. Apps whose icon comes back null are dropped.
	 */
	private fun getSystemIcons(searchText: String): List<IconViewEntity> = installedApps
		.distinctBy { it.packageName }
		.filter {
			it.packageName.contains(
				searchText,
				true
			) || it.label.contains(searchText, true)
		}
		.map {
			IconViewEntity(
				iconName = it.packageName,
				drawable = getAppIcon(
					pkg = it.packageName,
					context = appDependencies.application
				)
			)
		}.filter {
			it.drawable != null
		}


	private fun getIcons(
		allIconsData: List<Pair<String, Any?>>,
		selectedIconPack: IconPack?,
		searchText: String
	): List<IconViewEntity> {
		// Branches on the pack's package: the SYSTEM pack lists installed apps, and the RATIO pack
		// reads this app's own resources. Any other value, null included, reads drawables from
		// that package.
		return when (selectedIconPack?.pkg) {
			DefaultIconPack.SYSTEM.pkg -> getSystemIcons(searchText)
			DefaultIconPack.RATIO.pkg -> getRatioIcons(
				allIconsData = allIconsData,
				selectedPack = selectedIconPack,
				searchText = searchText
			)

			else -> getCustomIcons(
				allIconsData,
				selectedPack = selectedIconPack,
				searchText = searchText
			)
		}
	}

	private fun getCustomIcons(
		allIconsData: List<Pair<String, Any?>>,
		selectedPack: IconPack?,
		searchText: String
	): List<IconViewEntity> {
		// A key must contain both the pack package and the search text, ignoring case, and its
		// value must be an Int resource id. distinctBy keeps only the first key for each id, so
		// two keys pointing to id 5 give one icon.
		val remoteIcons: List<IconViewEntity> = allIconsData.filter {
			it.first.contains(selectedPack?.pkg ?: "", true)
					&& it.second is Int
					&& it.first.contains(searchText, true)
		}.distinctBy { it.second }.map {
			val resId = it.second as? Int
			// The id is resolved inside the pack's own package, not this app's; null drawables are
			// removed below.
			val iconDrawable = appDependencies.application.packageManager.getDrawable(
				selectedPack?.pkg ?: "",
				resId ?: 0,
				null
			)
			val iconResource = IconViewEntity(
				iconName = it.first,
				drawable = iconDrawable
			)
			iconResource
		}.filter {
			it.drawable != null
		}
		return remoteIcons
	}

	private fun getRatioIcons(
		allIconsData: List<Pair<String, Any?>>,
		selectedPack: IconPack?,
		searchText: String
	): List<IconViewEntity> {
		val context = appDependencies.application

		return allIconsData.filter {
			it.first.contains(selectedPack?.pkg ?: "", true)
					&& it.second is Int
					&& it.first.contains(searchText, true)
		}.distinctBy { it.second }.map {
			val resId = it.second as? Int
			// Unlike getCustomIcons, ids are resolved against this app's own resources.
			val iconDrawable = ContextCompat.getDrawable(context, resId ?: 0)
			val iconResource = IconViewEntity(
				iconName = it.first,
				drawable = iconDrawable
			)
			iconResource
		}.filter {
			it.drawable != null
		}
	}
}
