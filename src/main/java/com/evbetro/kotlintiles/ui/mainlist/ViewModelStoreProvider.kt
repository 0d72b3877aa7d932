/*
 * Returns the owner's ViewModelStore, and reading the Lazy's value creates the owner on the first
 * call only.
 */
package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
