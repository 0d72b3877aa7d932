/*
 * One function class serves several callbacks and picks its behaviour from the kind given at
 * construction. It can push a column count into a GridWidget, set a pending-transaction value in a
 * fragment's view model, write a bearer Authorization header, start a cloud backup on an
 * onboarding fragment, or add a bearer provider to an Auth plugin. target holds the receiver and
 * the invoke argument holds the input, each cast to the type that kind expects.
 */
package app.bindings2

import account.SessionStore
import androidx.lifecycle.lifecycleScope
import auth.BearerConfig
import auth.BearerProvider
import auth.BearerTokens
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import io.ktor.client.plugins.auth.Auth
import io.ktor.http.HeadersBuilder
import kotlinx.coroutines.launch
import app.callbacks3.MainFragment
import session.BearerSetup
import app.drawer.query.TileEntity
import widgets.GridWidget

internal class DispatchAction(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Any kind other than 0 to 3 falls through to the auth-provider setup.
        when (kind) {
            0 -> {
                val count = (arg as Number).toLong()
                // A Long fits in an Int when count shr 31 is 0 or -1; otherwise the value clamps
                // to the Int bound with the same sign, e.g. 3000000000 shr 31 is 1, which gives
                // Int.MAX_VALUE.
                val columns = if ((count shr 31).let { hi -> hi != 0L && hi != -1L }) {
                    (if (count > 0) Int.MAX_VALUE else Int.MIN_VALUE)
                } else count.toInt()
                (target as GridWidget).columnCount = columns
            }
            1 -> {
                val actionValue = arg as Int
                val fragment = target as MainFragment
                val vm = fragment.treeViewModel
                vm.state.pendingTransactions.value = actionValue
            }
            2 -> {
                val headers = arg as HeadersBuilder
                val token = (target as BearerTokens).accessToken
                val headerValue = "Bearer ${token}"
                // Removing first leaves a single Authorization value, because append would
                // otherwise add a second one beside the old header.
                if (headers.contains("Authorization")) {
                    headers.remove("Authorization")
                }
                headers.append("Authorization", headerValue)
            }
            3 -> {
                val entity = arg as TileEntity
                val fragment = target as OnboardingSetupFragment
                // Runs in the view lifecycle scope, so the backup start is cancelled if the
                // fragment's view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.initCloudBackup(entity.tile_name)
                }
            }
            else -> {
                val auth = arg as Auth
                // After BearerSetup has run on the config, the config supplies the token loader,
                // the refresher and the sendWithoutRequest rule for the provider, which is
                // appended to the plugin's providers.
                val configure = BearerSetup(target as SessionStore?, 4)
                val config = BearerConfig()
                configure(config)
                val plugin = BearerProvider(config.refreshTokens, config.loadTokens, config.sendWithoutRequest)
                auth.providers.add(plugin)
            }
        }
    }
}
