/*
 * A MainActivity variant that hosts shortcuts and the drawer, and reports that remove-ads should
 * not be shown.
 */
package com.daldatia

import drawer.DrawerHost
import shortcuts.ShortcutHosts.ShortcutHost

class LauncherActivity : MainActivity(), ShortcutHost, DrawerHost {
    override fun shouldShowRemoveAds(): Boolean = false
}
