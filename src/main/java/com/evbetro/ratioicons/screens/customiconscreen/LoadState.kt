/*
 * Three singleton states: nothing loaded, loading underway, loading succeeded.
 */
package com.evbetro.ratioicons.screens.customiconscreen

sealed class LoadState {
    object Empty : LoadState()
    object Loading : LoadState()
    object Success : LoadState()
}
