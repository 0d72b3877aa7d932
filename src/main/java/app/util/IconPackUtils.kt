package app.util

import app.icon.KnownIconPack

/**
 * Whether [pkg] is one of the icon packs this launcher knows; their icons may be tinted.
 */
fun isInstalled(pkg: String): Boolean = KnownIconPack.entries.any { it.pkg == pkg }
