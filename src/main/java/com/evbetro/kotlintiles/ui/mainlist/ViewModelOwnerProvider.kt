/*
 * Adapts a fragment provider into a ViewModelStoreOwner provider, since a Fragment is a
 * ViewModelStoreOwner, and calls the provider on every invocation.
 */
package com.evbetro.kotlintiles.ui.mainlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val provider: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
