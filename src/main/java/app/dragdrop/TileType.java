package app.dragdrop;

import Dj.f_2;
import zj.a_2;

public enum TileType {
    TILES,
    DRAWER,
    APP;

    /**
     * Entry order follows declaration order, so reordering constants changes ordinal positions.
     */
    private static final a_2<TileType> entries = f_2.k(values());

    public static a_2<TileType> getEntries() {
        return entries;
    }
}
