package com.evbetro.kotlintiles.ui.mainlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda that supplies the default [ViewModelProvider.Factory] for a lazily
 * resolved [ViewModelStoreOwner].
 */
internal class DefaultViewModelFactoryLambda(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    /**
     * Returns the [ViewModelProvider.Factory] from the owning
     * [ViewModelStoreOwner] if it supports them, otherwise falls back to
     * the hosting [Fragment]'s default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only on first invocation, so this lambda can be created before the
        // owner is available.
        val vmStoreOwner = owner.value
        return if (vmStoreOwner is HasDefaultViewModelProviderFactory) {
            vmStoreOwner.defaultViewModelProviderFactory
        } else {
            // Owners without a default factory fall back to the fragment's, so a factory is always
            // returned.
            fragment.defaultViewModelProviderFactory
        }
    }
}
