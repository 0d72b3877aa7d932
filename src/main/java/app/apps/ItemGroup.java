/*
 * Holds a list of TileItem under one of two final subclasses, primary or secondary, which differ
 * only in their type.
 */
package app.apps;

import java.util.List;

public abstract class ItemGroup {

  public final List<TileItem> items;

  public ItemGroup(List<TileItem> items) {
    // The list reference is kept as passed, so the caller's later changes to it show through
    // items.
    this.items = items;
  }

  public ItemGroup() {
    // Any call throws NullPointerException, so a usable group comes only from the list
    // constructor.
    throw null;
  }

  public static final class PrimaryItemGroup extends ItemGroup {
    public PrimaryItemGroup(List<TileItem> items) {
      super(items);
    }
  }

  public static final class SecondaryItemGroup extends ItemGroup {
    public SecondaryItemGroup(List<TileItem> items) {
      super(items);
    }
  }
}
