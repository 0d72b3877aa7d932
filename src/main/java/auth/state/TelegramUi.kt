package auth.state

import androidx.fragment.app.FragmentManager

/** Opens the Telegram login. */
interface TelegramUi {
    fun show(fragmentManager: FragmentManager)
}
