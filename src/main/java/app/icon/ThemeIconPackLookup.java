/*
 * Builds a map from package name to display label for available icon packs. It seeds the map with
 * two built-in packs labelled from string resources. It then asks the package manager, one theme
 * action at a time, which activities handle that action and adds their packages.
 */
package app.icon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

public final class ThemeIconPackLookup {
    /**
     * Intent actions queried in turn by getIconPackLabels.
     */
    public static final String[] THEME_ACTIONS = {"com.fede.launcher.THEME_ICONPACK", "com.anddoes.launcher.THEME",
            "com.novalauncher.THEME", "com.teslacoilsw.launcher.THEME", "com.gau.go.launcherex.theme",
            "org.adw.launcher.THEMES", "org.adw.launcher.icons.ACTION_PICK_ICON"};

    // Maps each icon pack package to its label: the built-in packs plus every package answering a launcher theme intent.
    public static HashMap<String, CharSequence> getIconPackLabels(Context context) {
        PackageManager packageManager = context.getPackageManager();
        HashMap<String, CharSequence> map = new HashMap<>();
        map.put(KnownIconPack.SYSTEM.getPkg(), context.getString(2131887917));
        map.put(KnownIconPack.RATIO.getPkg(), context.getString(2131887334));
        String[] actions = THEME_ACTIONS;
        // The bound is fixed at 7, matching the length of THEME_ACTIONS. An added action would go
        // unqueried, and a shorter array makes actions[i] throw outside the try.
        for (int i = 0; i < 7; i++) {
            String action = actions[i];
            try {
                for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(action), 128)) {
                    // put replaces a duplicate key. A package answering several actions keeps the
                    // label from the last one, and a package matching SYSTEM or RATIO replaces its
                    // resource label.
                    map.put(info.activityInfo.packageName, info.loadLabel(packageManager));
                }
            } catch (Exception e) {
                // One failed query is logged and the loop moves to the next action. Entries
                // already added stay.
                timber.log.Timber.Forest.e(e, "getIconPackLabels", new Object[0]);
            }
        }
        // Never empty: the two built-in packages always stay as keys.
        return map;
    }
}
