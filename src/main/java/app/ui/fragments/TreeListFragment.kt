/*
 * Hosts a Compose screen inside a fragment: a navigation host with a list page and a thread page,
 * both sharing one view model. Effects keyed on the current route set the activity's input bar
 * title and, only while the list is on top, send typed text to the view model as a search query.
 * Navigation events from the view model push the thread route. The titleShown flag is written both
 * by the route effect and by the group-visibility effect.
 */
package app.ui.fragments

import activitymanagers.InputBarManagerProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.evbetro.tree.R
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel
import inputbar.InputBarSection
import kotlinx.coroutines.flow.collectLatest
import navigation.TreeScreen
import app.theme2.AppTheme
import treelist.TreeListEvent

class TreeListFragment : BaseHiltFragment() {

    val viewModel: TreeListViewModel by viewModels()
    /**
     * Set to true on the list route and false elsewhere, then overwritten with the negation of
     * showGroups whenever that value changes; whichever effect ran last decides the value.
     */
    var titleShown = true

    @Composable
    fun Compose() {
        val state by viewModel.uiState.collectAsState()
        val navController = rememberNavController()
        val backStackEntry = navController.currentBackStackEntryAsState()
        // Route of the destination currently on top of the back stack
        val routePointer = derivedStateOf { backStackEntry.value?.destination?.route }

        // Looked up once per composition; the cast fails if the host activity does not implement
        // InputBarManagerProvider.
        val inputBar = remember { (requireActivity() as InputBarManagerProvider).provideInputBarManager() }

        LaunchedEffect(routePointer.value) {
            if (routePointer.value == "list") {
                inputBar.setTitle(InputBarSection.TREE, getString(R.string.menu_tree))
                titleShown = true
            } else {
                inputBar.setTitle(InputBarSection.TREE, "Message")
                titleShown = false
            }
        }

        LaunchedEffect(state.showGroups) {
            titleShown = !state.showGroups
        }

        // Keyed on the route, so the collector restarts on each destination change; off the list
        // route, typed text is ignored.
        LaunchedEffect(routePointer.value) {
            inputBar.inputText().asFlow().collectLatest {
                if (routePointer.value == "list") {
                    viewModel.onSearchQueryChanged(it)
                    // Typing "oak" shows the x icon; clearing the text back to "" restores the
                    // magnifying glass.
                    val drawableId = if (it != "") R.drawable.x else R.drawable.magnifying_glass
                    inputBar.setIcon(InputBarSection.TREE, drawableId)
                }
            }
        }

        LaunchedEffect(Unit) {
            // Runs once for the composition's lifetime; only ThreadIdState triggers navigation,
            // and other events are dropped.
            viewModel.navigationFlow.collectLatest { intent ->
                when (intent) {
                    is TreeListEvent.ThreadIdState -> {
                        navController.navigate(TreeScreen.Thread.createRoute(intent.threadId))
                    }
                    else -> {}
                }
            }
        }

        // The "list" start route must match the string the route effects compare against.
        NavHost(navController, "list") {
            composable("list") {
                TreeBasePage(state, viewModel, navController)
            }
            composable(TreeScreen.Thread.route, TreeScreen.Thread.arguments) {
                TreeThreadPage(inputBar, navController, viewModel)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle, which cancels the effects'
            // collectors.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Box { AppTheme { Compose() } } }
        }
}
