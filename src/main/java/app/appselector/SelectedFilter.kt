/*
 * Matches flagged app tiles, which AppsCollector removes before reinserting reordered copies.
 */
package app.appselector

import app.appselector.AppSelectorAdapter.AdapterItem.AppTileItem

val SelectedFilter = { item: AppTileItem -> item.selected }
