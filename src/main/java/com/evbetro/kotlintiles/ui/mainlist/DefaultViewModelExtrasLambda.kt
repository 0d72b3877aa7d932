package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda that supplies the [CreationExtras] for a lazily resolved
 * [ViewModelStoreOwner].
 */
internal class DefaultViewModelExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * Returns the [CreationExtras] of the owning [ViewModelStoreOwner] if it
     * is a [HasDefaultViewModelProviderFactory], otherwise
     * [CreationExtras.Empty].
     */
    override fun invoke(): CreationExtras {
        // The owner is resolved only here, on first call, so this lambda can be created before the
        // owner exists.
        val vmStoreOwner = owner.value
        return if (vmStoreOwner is HasDefaultViewModelProviderFactory) {
            vmStoreOwner.defaultViewModelCreationExtras
        } else {
            // Owners without default extras get empty extras rather than null.
            CreationExtras.Empty
        }
    }
}
