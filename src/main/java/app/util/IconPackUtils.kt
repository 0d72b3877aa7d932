package app.util

import app.icon.IconPack

/**
 * Whether [pkg] is one of the icon packs this launcher knows; their icons may be tinted.
 */
fun isInstalled(pkg: String): Boolean = IconPack.entries.any { it.pkg == pkg }
