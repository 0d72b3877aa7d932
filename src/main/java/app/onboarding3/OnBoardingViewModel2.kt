/*
 * Android view model holding a mutable checked flag and a flow of events received from an
 * unbounded channel.
 */
package app.onboarding3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class OnBoardingViewModel2(application: Application) : AndroidViewModel(application) {

    var checked = false

    val eventFlow = Channel<Any>(Channel.UNLIMITED).receiveAsFlow()

}
