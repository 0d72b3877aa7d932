/*
 * Returns an item's selected flag. Any item that is not an AppTileItem makes the cast throw.
 */
package app.appselector

import app.appselector.AppSelectorAdapter.AdapterItem
import app.appselector.AppSelectorAdapter.AdapterItem.AppTileItem

val IsSelectedMapper = { item: AdapterItem -> (item as AppTileItem).selected }
