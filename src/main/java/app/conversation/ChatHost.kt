/*
 * Hosts the main conversation list screen. onViewCreated builds the binding, gets the
 * conversations repository and, when a parent tree state exists, wires selection, inset, filter
 * and header handling into the list views through helper objects that hold this fragment.
 * Collections run in the view lifecycle scope and end with the view. After the enter animation, or
 * at once when the animation cannot be loaded, a delayed post to the main screen view is made,
 * guarded by its animating flag.
 */
package app.conversation

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.MainScreenBinding
import app.callbacks.ActionRunnable2
import callbacks.SetupCallbackHandler
import app.compat.MediaHelpers
import app.conversations.setup.ConversationsSetupDialog
import app.flow.FlowAdapter
import app.model4.PromptState
import app.daltezo.DorneDexManager
import app.ui.ListenerBridge
import app.ui.actions.DialogClickListener
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView
import com.daldatia.R
import conversation.list.MainListViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatHost : BaseHiltFragment()
{
	/**
	 * Non-null only from onViewCreated until onDestroyView; the !! accesses rely on being called
	 * inside that window.
	 */
	private var binding: MainScreenBinding?=null
	private var viewCreated = false

	private val viewModel: MainListViewModel by viewModels()
	
	@Inject lateinit var dorneDexManager: DorneDexManager
	
	override fun onCreateAnimation(
		transit: Int,
		enter: Boolean,
		nextAnim: Int
	): Animation?
	{
		val anim: Animation
		// If nextAnim cannot be loaded, the follow-up starts at once and null is returned, so the
		// transition runs without a custom animation but the follow-up is not lost.
		try
		{
			anim = AnimationUtils.loadAnimation(
				context,
				nextAnim
			)
		} catch (e: Resources.NotFoundException)
		{
			onAnimationFinishedLifecycleAware()
			e.printStackTrace()
			return null
		}
		
		anim.setAnimationListener(
			AnimationEndListener(
				enter,
				this
			)
		)
		
		return anim
	}
	
	/**
	 * Exit animations end without effect, so only entering triggers the follow-up.
	 */
	private class AnimationEndListener(private val enter: Boolean, private val host: ChatHost): Animation.AnimationListener
	{
		override fun onAnimationStart(animation: Animation)
		{ }
		
		override fun onAnimationEnd(animation: Animation)
		{
			if(enter) host.onAnimationFinishedLifecycleAware()
		}
		
		override fun onAnimationRepeat(animation: Animation) = Unit
	}
	
	/**
	 * Does nothing unless attached. The 1000 ms wait runs in the view lifecycle scope and is
	 * cancelled when the view ends; isAdded is checked again because the fragment may have been
	 * removed during the wait.
	 */
	private fun onAnimationFinishedLifecycleAware() = if(isAdded)
	{
		viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main)
		{
			delay(1000L)
			if(isAdded)
			{
				val b = binding!!.view
				
				// Setting animating before posting keeps a second call from posting the runnable
				// again while the flag stays true.
				if(!b.animating)
				{
					b.animating = true
					b.postDelayed(ActionRunnable2(b, 5), 100L)
				}
			}
		}
	}
	else Unit
	
	override fun onDestroyView() {
		// These callbacks hold this fragment, so they are cleared first; this must come before
		// binding is nulled, since they are reached through it.
		binding!!.view.pinnedConversationsView.getPinnedConversationsAdapter().selectionPredicate = null
		binding!!.view.pinnedConversationsView.getPinnedConversationsAdapter().longClickListener = null
		binding = null
		super.onDestroyView()
	}
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(
			view,
			savedInstanceState
		)
		
		// A null result fails fast with a NullPointerException naming the missing resource.
		val mainListView = com.google.android.play.core.appupdate.d_2.b(R.id.mainScreenParent, view) as MainScreenView?
			?: throw NullPointerException("Missing required view with ID: ${(view.getResources().getResourceName(R.id.mainScreenParent))}")
		
		// The layout root is expected to be a ConstraintLayout
		view as ConstraintLayout
		
		binding = MainScreenBinding(mainListView)
		val b = binding!!
		
		// The parent-state block below is skipped entirely when getTreeParentState returns null,
		// leaving selection, insets, filters and header unwired.
		fun onDataSourceAchieved(
			conversationsRepository: ConversationsRepository
		) {
			val mainListAdapter = FlowAdapter(
				viewModel.mainList, 1
			)
			
			viewLifecycleOwner.lifecycleScope.launch(block = InitAllConversationsCollector(viewLifecycleOwner, mainListAdapter, this@ChatHost))
			
			// Observed with the view lifecycle owner, so LiveData removes the observer when the
			// view is destroyed.
			val pinnedListLiveData = conversationsRepository.dao.liveConversations()

			pinnedListLiveData.observe(
				getViewLifecycleOwner(),
				PinnedConversationsObserver(this@ChatHost)
			)
			
			MediaHelpers.getTreeParentState(this)?.let()
			{ state ->
				MediaHelpers.getTreeParentState(this)?.let()
				{ s ->
					s.selection?.let()
					{ selection ->
						viewLifecycleOwner.lifecycleScope.launch(block = MainListSelectionCollector(viewLifecycleOwner, selection.selectedEntities, this@ChatHost))
					}
				}
				
				b.view.multipleSelectionView.setOnSelectedItemClick(
					MainListCallbacks(this@ChatHost)
				)
	 
				b.view.allConversationsView.getAllConversationsAdapter().longClickListener =
					MainListEntryCallback(
						this@ChatHost,
						state.selection
					)
				
				b.view.allConversationsView.getAllConversationsAdapter()
					.selectionPredicate = ListenerBridge(this@ChatHost)
				
				b.view.pinnedConversationsView.getPinnedConversationsAdapter().longClickListener =
					MainListConversationCallback(
						this@ChatHost,
						state.selection
					)
				
				b.view.pinnedConversationsView.getPinnedConversationsAdapter().selectionPredicate =
					MainListAdapterListener(this@ChatHost)
				
				MainScreenListener(state.dispatcher).let()
				{
					b.view.setTopInsetsListener(it)
				}
				
				viewLifecycleOwner.lifecycleScope.launch(block = InitInsetsCollector(viewLifecycleOwner, state.dispatcher.mainScreenTopInsets, this@ChatHost))
				
				// Falls back to 0 when there is no context.
				val dockHeight = context?.resources?.getDimensionPixelSize(R.dimen.bottom_dock_height) ?: 0
				
				val dockFlow = state.dispatcher.bottomInsetWithFilters
				
				viewLifecycleOwner.lifecycleScope.launch(block = MainListInsetsCollector(viewLifecycleOwner, dockFlow, this@ChatHost, dockHeight))
				
				val filterStateFlow = state.filterState.stateFlow
				
				viewLifecycleOwner.lifecycleScope.launch(block = InitFiltersCollector(viewLifecycleOwner, filterStateFlow, this@ChatHost))

				b.view.headerView.headerButton.setOnClickListener(DialogClickListener(state, 1))
			}
		}
		
		ConversationsRepository.getInstance(context).let()
		{
			onDataSourceAchieved(
				it
			)
		}
		
		val dockEventsFlow = dorneDexManager.dockEventsFlow
		
		val lifecycleOwner = viewLifecycleOwner
		lifecycleOwner.lifecycleScope.launch()
		{
			// Collection restarts each time the view reaches STARTED and stops on STOP;
			// collectLatest drops handling of an older value when a newer one arrives, and only
			// PromptState.SetupDialog shows the dialog.
			lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED)
			{
				dockEventsFlow.collectLatest()
				{ value ->
					if(value == PromptState.SetupDialog)
					{
						ConversationsSetupDialog().show(childFragmentManager, "javaClass")
					}
				}
			}
		}
		
		// Receives results posted under this key on the child fragment manager, the same one the
		// setup dialog is shown on.
		childFragmentManager.setFragmentResultListener(
			"setup-onboarding-success",
			viewLifecycleOwner,
			SetupCallbackHandler(this@ChatHost)
		)
		
		b.view.headerView.initialize()
		
		b.view.setOnboardingBannerClickListener(ConversationClickListener(this, 0))
		
		viewCreated = true
	}
	
	companion object
}
