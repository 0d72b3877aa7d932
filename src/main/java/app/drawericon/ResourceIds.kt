package app.drawericon

import com.evbetro.kotlintiles.R

/**
 * The drawer icon animations (raw Lottie files); a drawer stores its icon as an index into ids.
 */
object ResourceIds {
    val ids = IntArray(19) { R.raw.drawer_icon }
}
