/*
 * Adapter implementing three unrelated callback interfaces over one stored target. The caller's
 * interface fixes what target must be: an exoplayer listener owner, a Context for preference
 * clicks, or a TelegramClient for TDLib results. A mismatched target fails with ClassCastException
 * inside the callback.
 */
package app.telegram

import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import app.config.ConfigKeys
import app.logging.Logger
import com.zipoapps.premiumhelper.util.x_2
import org.drinkless.tdlib.Client
import org.drinkless.tdlib.TdApi

class CallbackAdapter : Client.ResultHandler, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    Preference.OnPreferenceClickListener {
    private val target: Any
    constructor(target: Any) : super() {
        this.target = target
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.P(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Non-Activity contexts skip the link opening but the click is still reported as handled.
        val context = target as Context
        com.zipoapps.premiumhelper.c_2.a()
        val activity: Activity?
        if (context is Activity) {
            activity = context
        } else {
            activity = null
        }
        if ((activity) != null) {
            x_2.n(activity, com.zipoapps.premiumhelper.d_2.a_2.a().i.g(ConfigKeys.LINK))
        }
        return true
    }

    /**
     * The TDLib result is ignored; arrival alone means the client shut down, so its reference is
     * cleared.
     */
    override fun onResult(result: TdApi.Object) {
        val telegramClient: TelegramClient = (target) as TelegramClient
        Logger.instance.log("Telegram client closed")
        telegramClient.client = null
    }
}
