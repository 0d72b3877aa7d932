/*
 * Runs one of several UI actions on target, picked by kind, when posted as a Runnable. target must
 * have the type that its kind expects, or run throws ClassCastException.
 */
package app.ui.tasks

import android.view.View

import androidx.lifecycle.viewModelScope

import com.evbetro.kotlintiles.talletia.ui.talletia.TalleTiaViewModel
import com.daldatia.ui.onboarding.setup.HeaderBottom
import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView
import com.vungle.ads.internal.presenter.f_2
import com.yandex.mobile.ads.impl.j22

import kotlinx.coroutines.launch

import talletia.TalleTiaHost

class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			// Fades the view to full opacity over 300 ms.
			0 -> (target as FadeController).view.animate().alpha(1f).setDuration(300).start()
			1 -> (target as HeaderBottom).run {
				setPrimaryVisible(false)
				setSecondaryVisible(false)
				setTertiaryVisible(false)
			}
			2 -> (target as OnboardingDockView).apply {
				// The dock is made visible at zero alpha, so it takes part in layout but is not
				// yet seen.
				alpha = 0f
				hidden = false
				visibility = View.VISIBLE
			}
			3 -> f_2.d(target as f_2)
			4 -> j22.b(target as j22)
			else -> (target as TalleTiaHost).run {
				val data: TalleTiaViewModel = viewModel.value
				// Launching in viewModelScope ties dockHandler to the view model's lifetime, so
				// clearing the view model cancels it.
				data.viewModelScope.launch {
					data.dockHandler()
				}
			}
		}
	}
}
