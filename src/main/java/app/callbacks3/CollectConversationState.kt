/*
 * Turns each navigation transition from the flow into a child-fragment swap inside TreeFragment2
 * while the owner is at least STARTED. For each signal it first resolves the destination fragment,
 * reusing a child registered under that screen's tag or building a new one. It then picks an
 * animation from the source and destination pair and calls navigateTo. Moves to and from the
 * conversation screen also update shared state on the view models: the TREE input bar's text and
 * hint, and the tree view model's draft cache.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.conversation.ArchivedFragment
import app.conversation.BaseTreeFragment
import app.conversation.BiometricLockFragment
import app.conversation.ChatHost
import app.conversation.ConversationFragment
import app.conversation.SearchConversationsFragment
import app.conversation.PrivaZaFragment
import app.flow.FlowCollectors
import app.insets.DockSection
import app.tree.TreeNavigationManager
import kotlinx.coroutines.flow.Flow

class CollectConversationState(
    private val owner: LifecycleOwner,
    private val flow: Flow<TreeNavigationManager.FragmentTransition>,
    private val fragment: TreeFragment2
) {
    /**
     * Suspends until the owner's lifecycle is destroyed; repeatOnLifecycle cancels the block below
     * STARTED and restarts it on the next start.
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectors.collect(flow) { navSignal ->
                val incomingTarget = when (navSignal.to) {
                    // A lookup that finds nothing, or finds a fragment that is not a
                    // BaseTreeFragment, falls back to a new instance; MAIN and TREE share the
                    // "main" tag, so both reuse the same attached ChatHost.
                    ScreenType.MAIN -> fragment.childFragmentManager.findFragmentByTag("main") as? BaseTreeFragment
                        ?: ChatHost()

                    ScreenType.CONVERSATION -> fragment.childFragmentManager.findFragmentByTag("conversation") as? BaseTreeFragment
                        ?: ConversationFragment()

                    ScreenType.TREE -> fragment.childFragmentManager.findFragmentByTag("main") as? BaseTreeFragment
                        ?: ChatHost()

                    ScreenType.ARCHIVED -> fragment.childFragmentManager.findFragmentByTag("archived") as? BaseTreeFragment
                        ?: ArchivedFragment()

                    ScreenType.TAGS -> fragment.childFragmentManager.findFragmentByTag("tags") as? BaseTreeFragment
                        ?: PrivaZaFragment()

                    ScreenType.SEARCH -> fragment.childFragmentManager.findFragmentByTag("search") as? BaseTreeFragment
                        ?: SearchConversationsFragment()

                    ScreenType.BIOMETRIC_LOCK -> fragment.childFragmentManager.findFragmentByTag("biometricLock") as? BaseTreeFragment
                        ?: BiometricLockFragment()
                }

                // The source is checked before the destination, so leaving BIOMETRIC_LOCK always
                // fades in and skips every destination step below; for example, BIOMETRIC_LOCK to
                // CONVERSATION leaves the input bar untouched.
                when (navSignal.from) {
                    ScreenType.BIOMETRIC_LOCK -> fragment.navigateTo(
                        incomingTarget, TransitionKind.FADE_IN, false
                    )

                    else -> when (navSignal.to) {
                        // ARCHIVED and TAGS slide up from the bottom only when reached from TREE;
                        // otherwise navigateTo gets just the fragment.
                        ScreenType.ARCHIVED, ScreenType.TAGS -> when (navSignal.from) {
                            ScreenType.TREE -> fragment.navigateTo(
                                incomingTarget, TransitionKind.SLIDE_IN_BOTTOM
                            )

                            else -> fragment.navigateTo(incomingTarget)
                        }

                        ScreenType.CONVERSATION -> {
                            fragment.mainViewModel.inputBarManager.apply {
                                setHintText(DockSection.TREE, "")
                                setInputText(DockSection.TREE, "")
                            }
                            when (navSignal.from) {
                                ScreenType.TREE -> fragment.navigateTo(
                                    incomingTarget, TransitionKind.SLIDE_IN_RIGHT
                                )

                                else -> fragment.navigateTo(incomingTarget)
                            }

                        }

                        ScreenType.TREE -> {
                            when (navSignal.from) {
                                ScreenType.MAIN -> fragment.navigateTo(incomingTarget, addToBackStack = false)
                                ScreenType.CONVERSATION -> {
                                    // Store input draft
                                    fragment.treeViewModel.apply {
                                        // The draft is read before navigateTo runs, so the cache
                                        // stores the text under the id of the conversation being
                                        // left.
                                        cache.put(
                                            conversationIdFlow.value, search.text.value
                                        )
                                    }
                                    fragment.navigateTo(
                                        incomingTarget, TransitionKind.SLIDE_OUT_RIGHT, false
                                    )
                                }

                                else -> fragment.navigateTo(
                                    incomingTarget, TransitionKind.SLIDE_IN_BOTTOM, false
                                )
                            }
                            // Runs after every TREE navigation in this branch, whatever the
                            // source; requireContext throws if the fragment is detached by then.
                            fragment.apply {
                                mainViewModel.inputBarManager.apply {
                                    setInputText(DockSection.TREE, "")
                                    setHintText(
                                        DockSection.TREE,
                                        requireContext().getString(R.string.search_users),
                                    )
                                }
                            }
                        }

                        else -> fragment.navigateTo(incomingTarget)
                    }
                }
            }
        }
    }
}
