/*
 * Forwards ViewPager events to the activity's navigator. Selecting a page updates the selected
 * page, records the position in a coroutine and may show an interstitial ad. Scrolling publishes a
 * fractional scroll position.
 */
package com.daldatia

import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch
import premium.ads.showInterstitialAd2

class PageChangeListener(
    private val activity: MainActivity
) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        activity.apply {

            viewModel.navigator.selectPage(position)

            lifecycleScope.launch {
                dorneDexManager.recordViewPagerPosition(position)
            }

            showInterstitialAd2(this)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Adds the offset to the page index, so page 1 scrolled 30% toward page 2 gives 1.3.
        activity.viewModel.navigator.scrollPosition.value = position + positionOffset
    }
}
