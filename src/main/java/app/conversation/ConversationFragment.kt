/*
 * Hosts a conversation screen: it binds a ConversationView, wires its listeners to the tree
 * state's open controller, and keeps the message list, empty state, top padding and settings panel
 * in step with several flows collected while the view is started. Message lists land in the tags
 * field first and are pushed to the view when a merged conversation or a finished search arrives.
 * Settings updates are held back until the enter animation ends. Before anything is shown,
 * getMergedWithConversationsFix has to find a merged conversation, rebuilding the merge link if it
 * is missing.
 */
package app.conversation

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.attrids.StyleAttrIds
import app.binding.TwoViewsBinding
import app.conversationlist.Message2
import app.navigation.BackPressedListener
import app.tags.TagClickListener
import app.tags.TagView
import app.tree.TreeConversationManager
import app.treestate.getTreeState
import app.ui.listeners.EditorCallbacks
import app.ui.listeners.EmojiClickHandler
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import com.daldatia.R
import miravia.ConversationAndTags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import premium.ads.onHappyMoment

class ConversationFragment : BaseTreeFragment(R.layout.fragment_conversation) {

    /**
     * Holds the views from onViewCreated until onDestroyView; callbacks that arrive later read
     * null and skip their view work.
     */
    private var binding: TwoViewsBinding? = null
    /**
     * Latest message list from mergedWithAllTags. It starts empty and is read when the enter
     * animation ends and when a merged conversation or finished search is shown.
     */
    private var tags: List<Message2> = emptyList()
    /**
     * False from the moment an animation is created until an entering animation ends; while false,
     * updateSettings stores its state instead of drawing it.
     */
    private var readyToShow = false
    /**
     * Last settings state that arrived while readyToShow was false; it is replayed when the enter
     * animation ends.
     */
    private var pendingState: TreeConversationManager.ConversationUiState? = null

    /**
     * Resets readyToShow for every transition, so settings wait for the new animation before they
     * are drawn.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, animId: Int): Animation? {
        readyToShow = false
        // An animId with no animation resource throws NotFoundException; the fragment then returns
        // no animation and asks the grandparent TreeFragment to show management one second later.
        val anim = try {
            AnimationUtils.loadAnimation(context, animId)
        } catch (e: Resources.NotFoundException) {
            Handler(Looper.getMainLooper()).postDelayed(
                { (parentFragment?.parentFragment as? TreeFragment)?.showManagement() },
                1000L
            )
            e.printStackTrace()
            null
        }

        // The listener is attached only when an animation was loaded.
        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Only an entering animation flushes the held-back data; an exit animation leaves
                // readyToShow false.
                if (enter) {
                    readyToShow = true

                    // show pending tags now
                    val list = tags
                    binding?.contentView
                        ?.messageAdapter
                        ?.let { adapter ->
                            if (list != null) {
                                // Replaces the adapter's contents with the current tags rather
                                // than appending to them.
                                adapter.messages.clear()
                                adapter.messages.addAll(list)
                                adapter.notifyDataSetChanged()
                            }
                        }

                    // show pending settings now
                    val state = pendingState
                    // updateSettings returns at once when nothing was stored or the stored state
                    // has no conversation.
                    updateSettings(state)
                }
            }
        })

        return anim
    }

    override fun onDestroyView() {
        // Detaches the back listener while the view is still reachable, then drops the binding so
        // later coroutine callbacks see null.
        binding?.contentView?.setOnBackPressedListener(null)
        binding = null
        (activity as? AppCompatActivity)?.onHappyMoment()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root is searched for the conversation view. A missing view fails fast with the
        // resource name, much like generated view bindings.
        val contentView = com.google.android.play.core.appupdate.d_2.b(R.id.conversation_view, view) as ConversationView?
        if (contentView == null) {
            val resourceName = view.resources.getResourceName(R.id.conversation_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Assumes the layout root is a FrameLayout; any other root fails this cast.
        val binding = TwoViewsBinding(view as FrameLayout, contentView).also { this.binding = it }
        // Without tree state, no listener or collector is set up, although the binding is already
        // stored.
        val state = getTreeState() ?: return
        val mergeManager = state.openController

        // Every listener below shares the same open controller, so back presses, edits, emoji
        // clicks, reply closing and scrolling all act on one conversation.
        contentView.setOnBackPressedListener(BackPressedListener(mergeManager, this))
        contentView.conversationListener = EditorCallbacks(mergeManager)

        contentView
            .messageAdapter
            .scrollListener = EmojiClickHandler(mergeManager)

        contentView
            .replyView
            .setOnCloseClickListener(ConversationClearClickListener(mergeManager))

        contentView.messageList.addOnScrollListener(
            ConversationScrollListener(binding, mergeManager)
        )

        getTreeState()?.let { treeState ->
            val requests = treeState.search.requests
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Reacts only to requests that are not searching, so the list is rebuilt
                        // once a search ends. Nothing happens when no conversation is selected.
                        requests.collect { request ->
                            if (!request.isSearching) {
                                val id = mergeManager.selectedConversationId.value
                                if (id != null) {
                                    // This lifecycleScope belongs to viewLifecycleOwner, the
                                    // receiver of with. The reload therefore outlives a stop of
                                    // the STARTED collection and is cancelled only when the view
                                    // is destroyed.
                                    lifecycleScope.launch {
                                        // The lookup acts only as a gate: the messages shown come
                                        // from the tags field, not from its result.
                                        getMergedWithConversationsFix(mergeManager) ?: return@launch
                                        val messagesView =
                                            this@ConversationFragment.binding?.contentView ?: return@launch
                                        messagesView.setMessages(tags)
                                        messagesView.syncEmptyState()
                                        // Scrolls to the last message, then resyncs the empty
                                        // state once the scroll has been requested.
                                        messagesView.messageList.smoothScrollToPosition(tags.lastIndex)
                                        messagesView.syncEmptyState()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mergeManager.mergedConversations.collect { conversation ->
                        val id = mergeManager.selectedConversationId.value
                        // Needs both a merged conversation and a selected id.
                        if (conversation != null && id != null) {
                            lifecycleScope.launch {
                                getMergedWithConversationsFix(mergeManager) ?: return@launch
                                // Uses the binding captured in onViewCreated rather than the
                                // field.
                                binding.contentView.setMessages(tags)
                                // A cover photo hash marks the wallpaper as on. The window
                                // background is white only in light mode with no wallpaper; for
                                // example, a dark-mode screen, or any screen with a cover photo,
                                // gets a transparent background.
                                val isWallpaperEnabled = conversation.activeConversation.coverPhotoHash != null
                                // The night bits of uiMode equal UI_MODE_NIGHT_NO only in light
                                // mode; UNDEFINED counts as not light.
                                val isLightMode = (resources.configuration.uiMode and
                                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
                                activity
                                    ?.window
                                    ?.decorView
                                    ?.setBackgroundColor(
                                        if (isLightMode && !isWallpaperEnabled) Color.WHITE else Color.TRANSPARENT
                                    )
                                binding.contentView.setIsWallpaperEnabled(isWallpaperEnabled)
                                binding.contentView.scrollToBottom()
                            }
                        }
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mergeManager.mergedWithAllTags.collect { message ->
                        if (message != null) {
                            tags = message.messages
                        }
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each settings state passes through the readyToShow gate in updateSettings.
                    mergeManager.mergedEntities.collect { uiState ->
                        updateSettings(uiState)
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The conversation and results flows both only resync the empty placeholder;
                    // their values are ignored.
                    mergeManager.conversationFlow.collect {
                        binding.contentView.syncEmptyState()
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mergeManager.resultsFlow.collect {
                        binding.contentView.syncEmptyState()
                    }
                }
            }
        }

        val dimensionPixelSize =
            context?.resources?.getDimensionPixelSize(R.dimen.conversation_top_padding) ?: 0
        val insets = state.headerInsets

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The two collectors add up the same sum, each taking its own new value and
                    // the other's current value, so a change in either recomputes the padding.
                    // Example: 16 px dimension + 24 px inset + 56 px header = 96 px; a null header
                    // height counts as 0.
                    insets.topInset.collect { inset ->
                        val padding = dimensionPixelSize + inset + (insets.headerViewHeightState.value ?: 0)
                        binding.contentView.setMessageListTopPadding(padding)
                        binding.contentView.syncEmptyState()
                    }
                }
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    insets.headerViewHeightState.collect { height ->
                        val padding = dimensionPixelSize + insets.topInset.value + (height ?: 0)
                        binding.contentView.setMessageListTopPadding(padding)
                        binding.contentView.syncEmptyState()
                    }
                }
            }
        }

        val lifecycleObserver = TreeLifecycleObserver(this, state)
        // The observer is added to the fragment's lifecycle, not the view's.
        lifecycle.addObserver(lifecycleObserver)

        // After 200 ms, the input bar gets the text cached for the current conversation id. It is
        // cleared when nothing is cached.
        lifecycleScope.launch {
            delay(200L)
            val text = state.cache[state.conversationIdFlow.value]
            state.search.setInputbarText2(text ?: "")
        }
    }

    // Looks up the merged conversation; if none is linked and the merged entity points at the
    // selected conversation, the link is rebuilt and the lookup repeated.
    private suspend fun getMergedWithConversationsFix(treeManager: TreeConversationManager): ConversationAndTags? {
        var result: ConversationAndTags? = null
        // All repository work runs on the IO dispatcher; result is written inside the block and
        // returned after it.
        withContext(Dispatchers.IO) {
            // first() suspends until the selected id flow has a value, then takes that value.
            val id = treeManager.selectedConversationId.first()
            val repo = ConversationsRepository.getInstance(context)
            // With no link row, -1L is used as the conversation id for the lookup.
            result = repo.dao.getMergedWithConversations(
                repo.dao.getMergedXConversation(id)?.conversationId ?: -1L
            )

            if (result != null) {
                // The first lookup succeeded, so no relinking is needed.
                return@withContext
            }

            val repoExternal = ConversationsRepository.getInstance(context)
            val fragment = getTreeState() ?: return@withContext
            val mergedEntity = fragment.mergedEntity ?: return@withContext

            val dao = repoExternal.dao
            // The link is rebuilt only when the merged entity's active conversation is the
            // selected one: old links for that id are removed, then the entity is merged again. In
            // every case the lookup is repeated, and it may still return null.
            if (mergedEntity.activeConversationId == id) {
                dao.removeMergedLinksByConversation(id)
                repoExternal.mergeConversation(mergedEntity.id, id, true)
            }

            result = dao.getMergedWithConversations(
                repoExternal.dao.getMergedXConversation(id)?.conversationId ?: -1L
            )
        }
        return result
    }

    /**
     * Returns without touching pendingState when state or its conversation is null. Otherwise it
     * draws the state right away when ready, or stores it for the enter animation.
     */
    fun updateSettings(state: TreeConversationManager.ConversationUiState?) {
        val conversation = state?.conversation ?: return

        if (readyToShow) {
            binding?.contentView
                ?.userSettingsView
                ?.let { settings ->
                    settings.entity = conversation
                    val tagsView = settings.tagsView
                    val uiTags = state.tags

                    // The count is read later by addTagView.
                    tagsView.tagCount = uiTags.size

                    // The tag list is rebuilt from scratch on every call, so repeated states do
                    // not pile up duplicate views.
                    tagsView.tagsList.removeAllViews()

                    if (uiTags.isNotEmpty()) {
                        for (uiTag in uiTags) {
                            // A tag is checked when any attached tag shares its tagId.
                            val isChecked = state.attachedTags
                                .any { it.tagId == uiTag.tagId }

                            val tagView = TagView(tagsView.context)
                            tagView.titleTextColor = -1
                            tagView.labelTextColor = -1
                            tagView.checkedTitleTextColor = -1
                            tagView.checkedLabelTextColor = -1
                            tagView.backgroundColor = -1
                            tagView.checkedBackgroundColor = -1
                            tagView.strokeColor = -1
                            tagView.checkedStrokeColor = -1
                            tagView.checked = isChecked
                            // The tag layout is inflated into tagView. Colors then come from
                            // TagViewStyle, each defaulting to black when absent, and the
                            // attribute array is recycled after the last read.
                            LayoutInflater.from(tagView.context).inflate(R.layout.view_tag, tagView)
                            val array = tagView.context.obtainStyledAttributes(
                                null,
                                StyleAttrIds.TagView,
                                0,
                                R.style.TagViewStyle
                            )
                            tagView.titleTextColor = array.getColor(6, Color.BLACK)
                            tagView.labelTextColor = array.getColor(4, Color.BLACK)
                            tagView.checkedTitleTextColor = array.getColor(7, Color.BLACK)
                            tagView.checkedLabelTextColor = array.getColor(5, Color.BLACK)
                            tagView.backgroundColor = array.getColor(2, Color.BLACK)
                            tagView.checkedBackgroundColor = array.getColor(0, Color.BLACK)
                            tagView.strokeColor = array.getColor(3, Color.BLACK)
                            tagView.checkedStrokeColor = array.getColor(1, Color.BLACK)
                            array.recycle()
                            // These lookups only succeed after the inflate above.
                            tagView.titleView = tagView.findViewById(R.id.tag_title)
                            tagView.labelView = tagView.findViewById(R.id.tag_label)
                            // The title shows the tag's color field; the label gets a "#" prefix,
                            // so a label "work" shows as "#work".
                            tagView.titleView.text = uiTag.color
                            tagView.labelView.text = "#" + uiTag.label
                            // The label tint follows the checked state at the time the list was
                            // built.
                            if (isChecked) {
                                tagView.labelView.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(tagView.context, R.color.tag_checked)
                                )
                            } else {
                                tagView.labelView.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(tagView.context, R.color.tag_unchecked)
                                )
                            }

                            // The listener receives the checked state as it was when the view was
                            // built.
                            val clickListener = TagClickListener(
                                tagsView,
                                conversation,
                                uiTag,
                                isChecked
                            )
                            tagView.setOnClickListener(clickListener)

                            // Each tag row spans the full width of the list and wraps its height.
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            tagsView.tagsList.addView(tagView, params)
                        }
                    }

                    with(tagsView.addTagView) {
                        setNumberOfTags(tagsView.tagCount)
                    }

                    // A pinnedTimestamp of -1L means not pinned; any other value checks the
                    // primary button.
                    settings.primaryButton.setCheckedWithoutTrigger(
                        conversation.pinnedTimestamp != -1L
                    )

                    settings.secondaryButton.setCheckedWithoutTrigger(
                        conversation.isArchived
                    )

                    settings.tertiaryButton.setCheckedWithoutTrigger(
                        conversation.isMuted
                    )
                }
        } else {
            // The newest state replaces any earlier stored one, so only the last state before the
            // enter animation ends is drawn.
            pendingState = state
        }
    }
}
