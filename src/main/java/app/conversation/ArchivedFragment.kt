/*
 * Shows the archived conversations list and wires it to shared tree state. Once the view exists,
 * it finds the container, wraps it in a binding and observes the archived conversations from the
 * repository through ArchivedListObserver. When a tree parent state is present, it also collects
 * selection changes to redraw the list and sets the adapter's tile and task listeners. It also
 * starts the inset work, which updates the container's padding. All coroutines and observers are
 * tied to viewLifecycleOwner, so they end with the view and start again when the view is rebuilt.
 */
package app.conversation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ArchivedConversationsBinding
import app.compat.MediaHelpers
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.mainscreen.archivedconversations.ArchivedConversationsContainer
import kotlinx.coroutines.launch
import premium.ads.showInterstitialAd2
import settings.tiles.tasks.TileTaskListener

class ArchivedFragment : BaseTreeFragment(R.layout.fragment_archived_conversations) {

    override fun onDestroyView() {
        (activity as? AppCompatActivity)?.let(::showInterstitialAd2)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A layout without this ID fails at once with the resource name in the message, instead of
        // passing a null container into the binding.
        val container =
            view.findViewById<ArchivedConversationsContainer?>(
                R.id.archived_conversations_container,
            ) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.archived_conversations_container),
            )
        // The root view must be a FrameLayout, or this cast throws ClassCastException.
        val binding =
            ArchivedConversationsBinding(
                view as FrameLayout,
                container,
            )

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view never receives updates twice.
        ConversationsRepository
            .getInstance(context)
            .dao
            .archivedConversations()
            .observe(viewLifecycleOwner, ArchivedListObserver(binding, this))

        // If there is no tree parent state, selection, listeners and insets are all skipped; the
        // list still gets archived data from the observer above.
        val treeParentState = MediaHelpers.getTreeParentState(this) ?: return
        MediaHelpers.getTreeParentState(this)?.tagSelection?.run {
            viewLifecycleOwner.lifecycleScope.launch {
                collectArchivedSelection(
                    viewLifecycleOwner,
                    this@run.selectedEntities,
                    binding,
                )
            }
        }
        container.content.archivedConversationsListAdapter.run {
            // Tile taps now go through ArchivedSelectionListener, which either opens a
            // conversation or toggles its selection.
            this.tileChangeListener = ArchivedSelectionListener(this@ArchivedFragment, treeParentState.tagSelection)
            this.taskListener = TileTaskListener(this@ArchivedFragment)
        }

        // A null context gives 0, so the container then gets no side padding.
        val insetHorizontal =
            context?.resources?.getDimensionPixelSize(R.dimen.fragment_horizontal_padding) ?: 0
        with(treeParentState.mainScreenInsets) {
            viewLifecycleOwner.lifecycleScope.launch {
                ArchivedInsetsObserver(
                    lifecycleOwner = viewLifecycleOwner,
                    flow = bottomInset,
                    binding = binding,
                    horizontalPadding = insetHorizontal,
                )
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Each value from headerViewHeightState becomes the container's bottom padding,
                // using the same side padding.
                collectArchivedInsets(
                    lifecycleOwner = viewLifecycleOwner,
                    flow = headerViewHeightState,
                    binding = binding,
                    horizontalPadding = insetHorizontal,
                )
            }
        }
    }
}
