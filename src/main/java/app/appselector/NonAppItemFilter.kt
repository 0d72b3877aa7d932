/*
 * True for every adapter item that is not an AppTileItem.
 */
package app.appselector

import app.appselector.AppSelectorAdapter.AdapterItem

val NonAppItemFilter: (AdapterItem) -> Boolean = { !(it is AdapterItem.AppTileItem) }
