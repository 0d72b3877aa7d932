/*
 * An open base type for drag payloads, each tagged with a TileType.
 */
package app.dragdrop

open class DragData(val type: TileType)
