/*
 * Dispatches one of several unrelated callbacks chosen by kind, casting target and the argument to
 * the types that branch expects. A kind paired with the wrong target fails with a
 * ClassCastException when called. Every branch returns Unit except kind 3, which returns a
 * Boolean.
 */
package app.notes.ui2

import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.compat2.ChannelDefaults
import app.compat2.createHomeRoleIntent
import app.compat2.isHomeAppDefault
import app.main.findMainActivityViewModel
import app.onboarding.screens.logEvent
import app.onboarding.screens.preloadAds
import com.daldatia.feature.root.cards.mediaplayer.viewmodel.MediaPlayerCardViewModel
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import com.daldatia.ui.main.MainActivityViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class NotesActionLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must be a Number; its Long value goes to onNoteSelected before
                // cancelEditing runs.
                target as NotesViewModel
                target.onNoteSelected((p1 as Number).toLong())
                target.cancelEditing()
                return Unit
            }

            1 -> {
                logEvent("set_homescreen")
                target as Context
                // When isHomeAppDefault holds, only a short toast is shown. Otherwise the home
                // screen setup is flagged, if both the main view model and its setup exist, and
                // the home role intent is sent through the shared channel.
                if (target.isHomeAppDefault()) {
                    Toast.makeText(target, 2131887000, Toast.LENGTH_SHORT).show()
                } else {
                    val mainViewModel: MainActivityViewModel? = findMainActivityViewModel(target)
                    if (mainViewModel != null) {
                        val homeScreenSetup = mainViewModel.homeScreenSetup
                        if (homeScreenSetup != null) {
                            homeScreenSetup.viewModel.viewModelScope.launch {
                                homeScreenSetup.setHomeScreenRequested(true)
                            }
                        }
                    }
                    val intent = target.createHomeRoleIntent()
                    preloadAds()
                    // trySend does not suspend; if the channel cannot take the intent right now,
                    // the returned failure is ignored and the intent is not delivered.
                    ChannelDefaults.channel.trySend(intent)
                }
                return Unit
            }

            2 -> {
                (p1 as ClassSerialDescriptorBuilder).annotations = emptyList()
                return Unit
            }

            3 -> {
                // Compares with equals, so an equal value returns true, not only the same
                // instance.
                return p1 == target
            }

            else -> {
                target as MediaPlayerCardViewModel
                p1 as ActivityResult
                target.stop()
                return Unit
            }
        }
    }
}
