/*
 * Reacts to navigation commands from a flow while the owner's lifecycle is at least STARTED,
 * turning each one into work on the MainFragment's view model, its activity, or a tag dialog.
 * Collection restarts whenever the lifecycle comes back to STARTED. Select and Clear change the
 * navigation screen, and Reset opens the tree settings section. Dismiss shows a tag editor, either
 * as a ConversationTagSheet or as a full-screen Dialog built by hand, depending on a premium
 * setting.
 */
package app.callbacks3

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.TagMenuView
import app.callbacks.ViewActionRunnable
import app.settings3.SettingsSection
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.TagEditor
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableTextView
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton
import com.evbetro.kotlintree.ui.conversationmanagetags.ConversationTagSheet
import com.evbetro.kotlintree.ui.conversationmanagetags.TagSheetActions
import com.daldatia.MainActivity
import flags.RemoteFlags.Preferences.getBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import premium.ads.getPremiumSettings

class CollectSelection(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<NavigationCommand>,
    private val fragment: MainFragment,
) {
    /**
     * This suspends for as long as the lifecycle lives and returns only once it is destroyed, so
     * the caller must launch it in its own coroutine.
     */
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { command ->
                when (command) {
                    is NavigationCommand.Select -> {
                        // The conversation id carried by Select is written into the tag manager's
                        // selectedTagId after the switch to the tags screen.
                        val z = fragment.treeViewModel
                        val id = command.conversationId
                        z.navigation.navigateTo(ScreenType.TAGS)
                        z.repository.selectedTagId.value = id
                    }
                    NavigationCommand.Clear -> {
                        fragment.treeViewModel.navigation.navigateTo(ScreenType.MAIN_LIST)
                    }
                    // With a null activity nothing opens. A non-null activity that is not a
                    // MainActivity makes the cast throw.
                    NavigationCommand.Reset -> {
                        (fragment.activity as MainActivity?)
                            ?.openSettings(SettingsSection.TREE, null)
                    }
                    NavigationCommand.Dismiss -> {
                        // This premium setting is off by default, so the hand-built dialog below
                        // is used unless it is set.
                        if (
                            getPremiumSettings().getBoolean("USE_NEW_CONVERSATION_TAG", false)
                        ) {
                            // Opens with an empty list and the default actions, tagged with the
                            // sheet's class name in the child fragment manager.
                            ConversationTagSheet(
                                emptyList(),
                                TagSheetActions.Default,
                            ).show(
                                fragment.childFragmentManager,
                                ConversationTagSheet::class.java.name,
                            )
                        } else {
                            val context =
                                fragment.requireContext()
                            val dialog =
                                Dialog(context)
                            // Starts from the dialog window's current attributes and stretches
                            // them to fill the screen. They are applied only after show, further
                            // down.
                            val lp =
                                WindowManager.LayoutParams()
                            lp.copyFrom(
                                dialog.window!!.attributes,
                            )
                            lp.width =
                                ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height =
                                ViewGroup.LayoutParams.MATCH_PARENT
                            lp.gravity = Gravity.CENTER
                            val viewContext =
                                fragment
                                    .context
                            // Holds the dialog and is installed as the view's onClose callback.
                            val closeAction =
                                ViewActionRunnable(
                                    dialog,
                                    2,
                                )
                            // Builds the tag menu view and binds its child views
                            val view =
                                TagMenuView(viewContext)
                            view.state = 0
                            view.onClose = closeAction
                            view.repository = ConversationsRepository.getInstance(viewContext)
                            // Inflates the layout into the TagMenuView itself, so the findViewById
                            // calls below find their children inside it. Every field must be bound
                            // before refresh and the visibility changes use it.
                            View.inflate(viewContext, 2131558778, view)
                            view.rootLayout = view.findViewById<ThemeableLinearLayout>(2131362195)
                            view.contentLayout = view.findViewById<LinearLayout>(2131361903)
                            view.titleText = view.findViewById<ThemeableTextView>(2131363550)
                            view.subtitleText = view.findViewById<ThemeableTextView>(2131363559)
                            view.optionsLayout = view.findViewById<LinearLayout>(2131363553)
                            view.actionsLayout = view.findViewById<LinearLayout>(2131363552)
                            view.firstButton = view.findViewById<MultiUseButton>(2131363554)
                            view.secondButton = view.findViewById<MultiUseButton>(2131363556)
                            view.tagEditorLayout = view.findViewById<LinearLayout>(2131361900)
                            view.tagEditor = view.findViewById<TagEditor>(2131361897)
                            view.cancelButton = view.findViewById<MultiUseButton>(2131361899)
                            view.saveButton = view.findViewById<MultiUseButton>(2131361901)
                            ArrayList<Any>()
                            dialog.setContentView(
                                view,
                            )
                            // Hides the options and shows the tag editor, so the dialog opens
                            // straight into editing.
                            view.optionsLayout.visibility = View.GONE
                            view.tagEditorLayout.visibility = View.VISIBLE
                            view.optionsLayout.visibility = View.GONE
                            view.tagEditorLayout.visibility = View.VISIBLE
                            view.refresh()
                            view.contentLayout.animate().alpha(1.0f)
                            dialog.show()
                            // This runs after show, when the view is attached to the dialog
                            // window, so rootView is that window's root.
                            view.tagEditor.attachTo(view.rootView)
                            dialog.window!!
                                .attributes = lp
                            // A fully transparent background, so only the view's own content is
                            // drawn.
                            dialog.window!!
                                .setBackgroundDrawable(
                                    ColorDrawable(0),
                                )
                        }
                    }
                }
            }
        }
    }
}
