/*
 * While in composition, writes each event of the given Lifecycle into eventState. Because
 * DisposableEffect is keyed on lifecycle, a new lifecycle removes the old observer before adding
 * one to the new lifecycle.
 */
package com.daldatia.design.system.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun observeAsState(lifecycle: Lifecycle, eventState: MutableState<Lifecycle.Event?>) = DisposableEffect(lifecycle) {
    val observer = LifecycleEventObserver { _, event ->
        eventState.value = event
    }
    lifecycle.addObserver(observer)
    onDispose {
        lifecycle.removeObserver(observer)
    }
}
