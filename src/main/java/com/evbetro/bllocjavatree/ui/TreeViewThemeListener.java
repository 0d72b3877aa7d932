/*
 * Holds a TreeView for the theme change registration made in TreeView.initializeView.
 */
package com.evbetro.bllocjavatree.ui;

import com.evbetro.bllocjavatree.ui.themes.sp.EvbetroThemeManager;

public final class TreeViewThemeListener implements EvbetroThemeManager.ThemeChangeListener {
    public final TreeView treeView;

    public TreeViewThemeListener(TreeView treeView) {
        this.treeView = treeView;
    }
}
