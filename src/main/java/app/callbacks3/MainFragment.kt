/*
 * Hosts the tree screens in a child fragment frame and wires a fragment-scoped view model to the
 * activity-scoped one. Each navigation state from the fragment-scoped model replaces the framed
 * screen with a new fragment instance, tag and transition animation. Tag, selection, input-bar and
 * sharing updates are relayed between the two models, and the models' outputs hide the options
 * menu, set the secure-window flag or finish the activity. An incoming intent either opens a
 * conversation at once or is stored in pendingAction and run on attach.
 */
package app.callbacks3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu
import com.daldatia.MainActivity
import com.daldatia.R
import com.daldatia.ui.main.MainActivityViewModel
import kotlinx.coroutines.flow.update
import app.conversation.BaseTreeFragment
import app.conversation.ChatHost
import app.conversation.ConversationFragment
import app.conversation.SearchConversationsFragment
import app.conversation.PrivaZaFragment
import app.conversation.ArchivedFragment
import app.conversation.BiometricLockFragment
import app.dragdrop.DragTarget
import app.insets.DockSection
import app.ui.main.IntentHandlingFragment
import premium.ads.showInterstitialAd2

class MainFragment : IntentHandlingFragment(R.layout.fragment_main), DragTarget {

  /**
   * Holds the last height reported by the options menu's height listener set in onViewCreated; it
   * starts at 0 until the menu reports.
   */
  var menuHeight: Int = 0

  /**
   * Set by handleIntent when the fragment is not yet added; only the latest deferred task is kept,
   * and onAttach runs it once.
   */
  private var pendingAction: (() -> Unit)? = null

  private val treeViewModel by viewModels<PermissionResult>()

  private val mainViewModel by activityViewModels<MainActivityViewModel>()

  /**
   * addToBack here only decides whether an interstitial ad is shown, and the transaction calls no
   * addToBackStack. Callers in onViewCreated leave it at its default of true, so each navigation
   * from there reaches the ad call.
   */
  fun navigateTo(
    screen: BaseTreeFragment,
    transition: TransitionKind? = null,
    addToBack: Boolean = true,
  ) {
    // Branches are checked in order, so a fragment matching several types takes the first tag, and
    // unlisted types get an empty tag.
    val tag = when (screen) {
      is ChatHost -> "main"
      is ConversationFragment -> "conversation"
      is SearchConversationsFragment -> "search"
      is PrivaZaFragment -> "tags"
      is ArchivedFragment -> "archived"
      is BiometricLockFragment -> "biometricLock"
      else -> ""
    }
    val fakeFrag = childFragmentManager.beginTransaction()
    // A null transition falls to the else branch and gets no custom animation; pop animations are
    // always 0 here.
    when (transition) {
      TransitionKind.OPEN_CONVERSATION ->
        fakeFrag.setCustomAnimations(R.anim.enter_from_right_immediate, R.anim.silent_exit_short, 0, 0)
      TransitionKind.OPEN_SEARCH ->
        fakeFrag.setCustomAnimations(R.anim.enter_from_left_delayed_short, R.anim.exit_to_right, 0, 0)
      TransitionKind.OPEN_ARCHIVED,
      TransitionKind.OPEN_TAGS,
        -> fakeFrag.setCustomAnimations(R.anim.enter_from_right_delayed_short, R.anim.silent_exit_short, 0, 0)
      TransitionKind.OPEN_MAIN_SCREEN ->
        fakeFrag.setCustomAnimations(R.anim.enter_from_right_immediate, R.anim.exit_to_left, 0, 0)
      else -> Unit
    }
    // commitNow applies the replace synchronously, so the new screen is in place before the ad
    // call below runs.
    fakeFrag.replace(
      R.id.fragment_frame,
      screen,
      tag
    ).commitNow()

    // If the activity is not an AppCompatActivity, no ad is shown.
    if (addToBack) {
      (activity as? AppCompatActivity)?.let {
        showInterstitialAd2(it)
      }
    }
  }

  // region ViewModels

  override fun getMainScreenModel() = mainViewModel.mainScreen

  // endregion

  // region Lifecycle

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs an intent action that arrived before the fragment was attached.
    pendingAction?.invoke()
    // Cleared so the deferred intent task cannot run again on a later attach.
    pendingAction = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // region Tree Navigation

    // Swaps the visible tree screen whenever the navigation state changes.
    treeViewModel.NavigationState.screens.collectLatestFrom(this) { state ->
      when (state.screen) {
        // NONE leaves the current screen in the frame untouched.
        ScreenType.NONE -> Unit
        ScreenType.CONVERSATION -> navigateTo(ConversationFragment(), state.transition)
        ScreenType.MAIN_LIST -> navigateTo(ChatHost(), state.transition)
        ScreenType.ARCHIVE -> navigateTo(ArchivedFragment(), state.transition)
        ScreenType.TAGS -> navigateTo(PrivaZaFragment(), state.transition)
        ScreenType.SEARCH -> navigateTo(SearchConversationsFragment(), state.transition)
        ScreenType.BIOMETRIC_LOCK -> navigateTo(BiometricLockFragment(), state.transition)
      }
    }

    // endregion

    // region ConversationOptionsMenu Listener

    val optionsMenu =
      this.view?.findViewById<ConversationOptionsMenu?>(
        R.id.conversationOptionsMenu,
      )

    // An empty tag list is sent as tags = null rather than an empty list; either update is delayed
    // until the lifecycle is resumed.
    ConversationsRepository.getInstance(context).conversationsDao.getAttachedTagsLiveData()
      .observe(viewLifecycleOwner, Observer {
        if (it.isNotEmpty()) {
          lifecycleScope.launchWhenResumed {
            treeViewModel.setItemData(
              TreeItemData.ConversationFilterData(
                tags = it,
              ),
            )
          }
        } else {
          lifecycleScope.launchWhenResumed {
            treeViewModel.setItemData(
              TreeItemData.ConversationFilterData(
                tags = null,
              ),
            )
          }
        }
      })

    // The menu is only hidden here; with no selection, for example after the last item is
    // deselected, it is set gone.
    treeViewModel.SelectionState.adapterSelection
      .collectLatestFrom(viewLifecycleOwner) {
        if (!(it is TrackerState.WithSelection)) optionsMenu?.isGone = true
      }

    treeViewModel.SelectionState.selectionVisibilityState
      .collectLatestFrom(viewLifecycleOwner) { visible ->
        if (!visible) optionsMenu?.isGone = true
      }

    optionsMenu?.setOnItemClickedListener(ConversationMenuCallbacks(this@MainFragment))

    optionsMenu?.setOnHeightChangedListener { _, newHeight ->
      menuHeight = newHeight
    }

    // Only the first selected item's data reaches the menu: a selection of three conversations
    // shows the first, and an empty selection list sets null.
    treeViewModel.OptionsMenuState.selection
      .collectLatestFrom(viewLifecycleOwner) {
        val selection = it
        if (selection is TrackerState.WithSelection) {
          optionsMenu?.adapterSelectedConversation?.update { selection.selection.firstOrNull()?.data }
        }
      }

    // Tree events flow one way into the activity-scoped model.
    treeViewModel.EventState.events
      .collectLatestFrom(viewLifecycleOwner) {
        mainViewModel.onTreeEvent(it)
      }

    // endregion

    // region Authentication

    mainViewModel.mainScreen.allowScreenshots.observe(viewLifecycleOwner) {
      // true clears FLAG_SECURE so screenshots work; false sets it, which blocks screenshots and
      // screen capture of the window.
      activity?.window?.also { w ->
        if (it) w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else w.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
      }
    }

    mainViewModel.mainScreen.needsAuthentication.observe(viewLifecycleOwner) {
      treeViewModel.setNeedsAuthentication(it)
    }

    mainViewModel.mainScreen.shouldExitApp.observe(viewLifecycleOwner) {
      // Comparing with true also treats a null value as no exit.
      if (it == true) activity?.finish()
    }

    mainViewModel.archiveModel.archiveEvents.observe(viewLifecycleOwner) {
      treeViewModel.onArchiveEvent(it)
    }

    mainViewModel.archiveModel.archivedCount.observe(viewLifecycleOwner) {
      treeViewModel.onArchivedCountChanged(it)
    }

    // endregion

    // region Text Area Listeners

    treeViewModel.InputBarState.adapterText
      .collectLatestFrom(viewLifecycleOwner) {
        // Each input-bar value is sent back to the tree model as an event through event().
        event(EventTree.SetCurrentConversationText(it))
      }

    treeViewModel.InputBarState.textAreaIsFocused1
      .collectLatestFrom(viewLifecycleOwner) {
        event(EventTree.SetTextareaAdapterIsFocused(it))
      }

    treeViewModel.InputBarState.adapterTagSelections
      .collectLatestFrom(viewLifecycleOwner) {
        event(EventTree.SetTagSelectionsOfAdapter(it))
      }

    treeViewModel.InputBarState.tagEvents
      .collectLatestFrom(viewLifecycleOwner) {
        treeViewModel.InputBarState.onTagEvent(it)
      }

    // endregion

    // region Tree Screen Updates

    treeViewModel.NavigationState.screens
      .collectLatestFrom(viewLifecycleOwner) {
        // A second collector on the same screens flow reports every navigation state to the
        // activity-scoped main screen model.
        mainViewModel.mainScreen.onTreeScreenChanged(it)
      }

    // endregion

    // region Sharing

    mainViewModel.shareTypes
      .collectLatestFrom(viewLifecycleOwner) {
        // Share types and incoming shares from the activity model are handed to the tree model
        // unchanged.
        treeViewModel.onShareType(it)
      }

    mainViewModel.incomingShare.observe(viewLifecycleOwner) {
      treeViewModel.onIncomingShare(it)
    }

    // endregion
  }

  // endregion

    override fun consumesBackPress(): Boolean {
        // Check if we can consume this back press.
        // Otherwise, delegate it to the Activity.
        if (fragmentManager == null) return false
        // A null fragmentManager returns false so the activity handles the press; otherwise the
        // navigation state decides whether it consumed it.
        return treeViewModel.NavigationState.onBackPressed()
    }

    // Opens the conversation named in the intent, right away or once the fragment is attached.
    override fun handleIntent(intent: Intent?): Boolean {
        if (intent != null) {
            // Passes when the numeric id is above 0, for example 42, or the notification-id string
            // is non-empty.
            if ((intent.extras?.getLong("OPEN_TREE_CONVERSATION") ?: 0L) > 0L || !intent.extras?.getString(
                    "OPEN_TREE_CONVERSATION_FROM_NOTIFICATION_ID",
                    ""
                ).isNullOrEmpty()
            ) {
                try {
                    val openConversation =
                        intent.extras?.getLong("OPEN_TREE_CONVERSATION") ?: 0L
                    val conversationFromNotif: String =
                        intent.extras?.getString("OPEN_TREE_CONVERSATION_FROM_NOTIFICATION_ID", "")
                            ?: ""
                    // If viewModel reports the conversation toolbar as showing, a back press first
                    // leaves the open conversation before another is opened.
                    val task: () -> Unit = {
                        if (viewModel?.showingConversationToolbarLiveData?.value == true) {
                            (context as MainActivity).onBackPressed()
                        }

                        val idInService =
                            try {
                                // The string needs at least two parts around the divider; a value
                                // like "abc" with no divider gives one part, res[1] throws, and
                                // idInService becomes null. Parts beyond the second are ignored.
                                conversationFromNotif.split("ID_IN_SERVICE_STRING_DIVIDER")
                                    .let { res ->
                                        IdInService(res[0], res[1])
                                    }
                            } catch (e: Exception) {
                                null
                            }

                        if (idInService != null) {
                            treeViewModel.attemptToOpenFromIdInService(idInService)
                        } else {
                            // Fallback path; openConversation can be 0 here if only a notification
                            // id was given and it failed to split.
                            treeViewModel.initiateConversationOpen(
                                openConversation
                            )
                        }
                        mainViewModel.docking.value = DockSection.TREE
                    }

                    // Before attachment the task is stored and onAttach runs it instead.
                    if (isAdded) {
                        task()
                    } else {
                        pendingAction = task
                    }
                    // true is returned even when the task was only deferred.
                    return true
                } catch (e: Exception) {
                    // Any exception while building or running the task is printed and the method
                    // falls through to false.
                    e.printStackTrace()
                }
            }
        }
        return false
    }

  companion object
}
