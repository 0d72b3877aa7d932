/*
 * Kinds of item that the tile editor can be opened for.
 */
package app.ui.listeners;

/**
 * 编辑目标类型
 */
public enum EditTarget {
    TILE, DOCK, APP
}
