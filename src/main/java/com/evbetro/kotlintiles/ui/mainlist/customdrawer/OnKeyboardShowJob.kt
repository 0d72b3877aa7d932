/*
 * Waits 200 ms, then sets the view model's state to DrawerStateIdle, which makes the sheet hide
 * the keyboard.
 */
package com.evbetro.kotlintiles.ui.mainlist.customdrawer

import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel.DrawerState.DrawerStateIdle
import kotlinx.coroutines.delay

suspend fun onKeyboardShow(viewModel: CustomDrawerViewModel) {
    delay(200)
    viewModel.mutableState.value = DrawerStateIdle
}
