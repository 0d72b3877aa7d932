package app.tiles.items

/**
 * A row of the tiles list. type is its view type: 0 a drawer (a whole row), 1 a tile (one column),
 * 2 an expanded tile (two columns).
 */
abstract class ListItem(val type: Int) {
    abstract fun areContentsTheSame(newItem: ListItem): Boolean
}
