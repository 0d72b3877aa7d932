/*
 * Moves the view pager to each observed index, but skips the call when the pager already shows
 * that page.
 */
package com.daldatia

import androidx.lifecycle.Observer

class PagerPositionObserver(private val activity: MainActivity) : Observer<Int?> {
    override fun onChanged(index: Int?) {
        if (activity.binding.viewPager.currentItem != index) {
            activity.binding.viewPager.setCurrentItem(index!!)
        }
    }
}
