/*
 * Supplies the fixed set of default drawer categories, each pairing a display label with its
 * drawable icon, as one shared static list.
 */
package app.drawer2;

import com.evbetro.kotlintiles.R;
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DrawerCategories {

    /**
     * Eight entries in alphabetical order by label, which is the order callers receive them.
     * Labels are literal strings, not string resources. The list comes from Kotlin's listOf over
     * an array, so callers should treat it as read-only and copy it before changing it.
     */
    public static final List<CustomDrawerViewModel.DefaultDrawerItem> categories = CollectionsKt.listOf(new CustomDrawerViewModel.DefaultDrawerItem[]{

            new CustomDrawerViewModel.DefaultDrawerItem("Creativity", R.drawable.category_creativity),
            new CustomDrawerViewModel.DefaultDrawerItem("Entertainment", R.drawable.category_entertainment),
            new CustomDrawerViewModel.DefaultDrawerItem("Finance", R.drawable.category_finance),
            new CustomDrawerViewModel.DefaultDrawerItem("Lifestyle", R.drawable.category_lifestyle),
            new CustomDrawerViewModel.DefaultDrawerItem("Messaging", R.drawable.category_messaging),
            new CustomDrawerViewModel.DefaultDrawerItem("Mobility", R.drawable.category_mobility),
            new CustomDrawerViewModel.DefaultDrawerItem("Productivity", R.drawable.category_productivity),
            new CustomDrawerViewModel.DefaultDrawerItem("Social", R.drawable.category_social)
            });
}
