/*
 * Keeps a fixed list of messaging apps and opens the app behind a stored conversation thread. The
 * class is its own coroutine scope, with its context taken from a holder, and that scope keeps the
 * saved package selection collected eagerly. openApplication looks up the thread by id and matches
 * its package to an entry. It then asks that entry for a reply action and either starts an
 * activity or launches a launcher shortcut.
 */
package app.notification.reply

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.provider.Telephony
import app.notification5.CoroutineContextHolder
import app.tree.repository.TreeRepository
import auth.state.TelegramClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext

class ConversationWhiteList (
    private val context: Context,
    private val telegramClient: TelegramClient,
    private val treeRepository: TreeRepository,
): CoroutineScope {
    private val contextHolder = CoroutineContextHolder()

    /**
     * The SMS entry takes its package from the default SMS app once, when the list is built; if no
     * default is set, its package name is empty.
     */
    val entries = listOf(
        MessagingApp.WhatsAppApp,
        MessagingApp.WhatsAppWaApp,
        MessagingApp.WhatsAppAeroApp,
        MessagingApp.WhatsAppGbApp,
        MessagingApp.InstagramApp,
        MessagingApp.FacebookApp,
        MessagingApp.FacebookLiteApp,
        MessagingApp.SignalApp,
        MessagingApp.TelegramApp,
        MessagingApp.SlackApp,
        MessagingApp.DiscordApp,
        MessagingApp.UnnamedMessagingApp(
            packageName = lazy { Telephony.Sms.getDefaultSmsPackage(context) }.value.orEmpty(),
            label = "SMS",
        )
    )

    private val packageNames = entries.map { it.packageName }

    /**
     * With no saved selection, every entry's package counts as selected, and the state holds that
     * full list until the store first emits.
     */
    private val whiteListFlow = context.dataStore.data.map { preferences ->
        preferences[selectedPackagesKey] ?: packageNames
    }.distinctUntilChanged().stateIn(this, SharingStarted.Eagerly, packageNames)

    /**
     * Returns quietly, doing nothing, if the thread, a matching entry or a reply action cannot be
     * found.
     */
    suspend fun openApplication(threadId: Long) {
        val thread = treeRepository.database.threadDao().findById(threadId)?: return
        val entry = entries.firstOrNull {
            it.packageName == thread.packageName
        } ?: return
        val replyAction = entry.buildReplyAction(context, thread)?: return

        when(replyAction){
            is ReplyAction.Intent -> {
                replyAction.intent.also {
                    // Starting an activity from a Context outside an activity needs NEW_TASK;
                    // NO_HISTORY keeps the opened screen off the back stack once the user leaves
                    // it.
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_HISTORY
                }.also(context::startActivity)
            }
            is ReplyAction.Shortcut -> {
                // Launches the action's shortcut id in the thread's package for the current
                // process's user, with no source bounds and no start options.
                val shortcut = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                val user = android.os.Process.myUserHandle()
                shortcut.startShortcut(
                    thread.packageName,
                    replyAction.id,
                    null,
                    null,
                    user
                )
            }
        }
    }

    /**
     * Read from the holder on each access, so the eager flow above runs in whatever context the
     * holder supplies.
     */
    override val coroutineContext: CoroutineContext
        get() = contextHolder.context
}
