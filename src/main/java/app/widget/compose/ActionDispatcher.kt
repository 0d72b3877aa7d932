/*
 * A one-argument function whose branch is fixed by an integer code at construction, casting
 * context and argument per branch. Codes 0 to 3 index a list, pass a tree-section spot's overlay
 * to the tree, run a block on the view's looper thread, and submit a list to the onboarding
 * adapter; any other code sets up bearer token loading. Code 0 returns null, the rest Unit.
 */
package app.widget.compose

import android.os.Looper
import android.view.View
import app.auth.TokenStore
import app.insets.DockSection
import app.callbacks3.MainFragment
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import io.ktor.client.plugins.auth.providers.BearerAuthConfig

class ActionDispatcher(
    private val actionContext: Any,
    private val actionType: Int // 0: 按索引取项, 1: 树按钮事件, 2: 在视图线程执行, 3: 提交列表, 其他: Bearer 认证配置
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (actionType) {
            0 -> { // 按索引取项
                val index = p1 as Int
                (actionContext as List<*>)[index]
                return null
            }
            1 -> { // 树按钮事件
                val spot = p1 as com.dragdrop.DragSpot
                // Spots in any other dock section are ignored but still return Unit.
                if (spot.section == DockSection.TREE) { // 树
                    val tree = (actionContext as MainFragment).treeViewModel.tree
                    val overlay = spot.overlay
                    tree.dispatchAction(overlay)
                }
                return Unit
            }
            2 -> { // 在视图所在线程执行，否则投递到视图的 Handler
                val slot = p1 as () -> Unit
                val view = actionContext as View
                // With no handler the left side is null, so the block runs directly only on a
                // thread with no looper; otherwise the safe call below skips posting.
                if (view.handler?.looper === Looper.myLooper()) {
                    slot.invoke()
                } else {
                    view.handler?.post(slot)
                }
                return Unit
            }
            3 -> { // 提交列表
                val details = p1 as List<Nothing>
                val binding = (actionContext as OnboardingSetupFragment).appDrawerAdapter
                binding.submitList(details)
                return Unit
            }
            else -> { // Bearer 认证配置
                val bearer = p1 as BearerAuthConfig
                val tokenStore = actionContext as TokenStore
                // The bearer provider's token-loading block is set to read tokens from the store.
                bearer.loadTokens { tokenStore.loadTokens() }
                return Unit
            }
        }
    }
}
