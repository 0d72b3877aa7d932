/*
 * Pairs a filter pill with whether it is currently selected.
 */
package app.tree

data class TreeFilterPillItem(val filterPill: TreeFilterPill, val selected: Boolean)
