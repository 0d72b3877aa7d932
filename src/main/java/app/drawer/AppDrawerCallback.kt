/*
 * Routes three callbacks through one class: onActivityResult passes an icon result to
 * handleIconResult with fragment-bound handlers, a scales dp by display density, and invoke
 * forwards an error to a player when x is 2. Each cast on substitute throws ClassCastException if
 * the instance was built with a different type.
 */
package app.drawer

import android.util.Log
import androidx.activity.result.ActivityResult
import app.common.SharedLambda
import app.util.handleIconResult
import bd.i0_2
import bd.k0_2
import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment
import U0.J_2

class AppDrawerCallback(private val substitute: Any, private val x: Int) : f.a_2, a1.c_2, Yd.n_2.a_2 {
	/**
	 * eventTime is ignored; the list becomes substitute and x is 3.
	 */
	constructor(eventTime: cd.b_2.a_2, items: List<*>) : this(items, 3)

	override fun onActivityResult(result: Any) {
		val activityResult = result as ActivityResult
		val fragment = substitute as BottomSheetAppDrawerFragment
		Log.v("BottomSheetAppDrawerFra", "getIcon: $activityResult")
		handleIconResult(activityResult, SharedLambda(fragment, 1), AppIconUriHandler(fragment), AppDrawerLambda(fragment, 0))
	}

	override fun a(dp: Float): Float = (substitute as J_2).j.density * dp

	override fun invoke(player: Any) {
		when (x) {
			2 -> {
				(player as k0_2.c_2).onPlayerErrorChanged((substitute as i0_2).f)
			}
			else -> {
				player.javaClass
			}
		}
	}
}
