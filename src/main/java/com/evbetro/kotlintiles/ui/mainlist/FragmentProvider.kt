/*
 * Function object that returns the same fragment on every call.
 */
package com.evbetro.kotlintiles.ui.mainlist

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
