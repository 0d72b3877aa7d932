package ui.holder;

import androidx.compose.ui.platform.s1;

import java.util.ArrayList;

/**
 * Holder for the list of items.
 */
public final class ItemListHolder {

    /**
     * The items.
     */
    public final ArrayList<s1> items= new ArrayList();
}
