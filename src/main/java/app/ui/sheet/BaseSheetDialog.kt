/*
 * Base bottom sheet in which subclasses supply only the Compose content. onCreateDialog builds an
 * EdgeToEdgeBottomSheet from the theme that getTheme returns. onCreateView then sets the window's
 * soft-input mode and a theme-dependent overlay background, and returns a ComposeView. That view
 * wraps the content in AppTheme and a surface rounded at the top, and lays out a drag handle above
 * the subclass content. The composition is disposed when the view tree lifecycle is destroyed.
 */
package app.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.ThemeMode
import app.theme2.getLocalColors
import app.ui.compose.rememberNestedScrollConnection
import com.daldatia.design.system.utils.EdgeToEdgeBottomSheet
import com.zipoapps.premiumhelper.util.l_2
import androidx.compose.foundation.shape.RoundedCornerShape

abstract class BaseSheetDialog : InjectableBottomSheet() {

    @Composable
    abstract fun Compose()

    /**
     * Used as a scrollable state's delta handler: returning the whole input reports every delta as
     * consumed, so none is left over.
     */
    object FloatIdentity : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value
        }
    }

    /**
     * The modifier parameter reaches only the inner bar, not the full-width outer box, so callers
     * use it to place the bar.
     */
    @Composable
    fun DragHandle(modifier: Modifier = Modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                // Consumes every vertical scroll delta over the handle area
                .scrollable(rememberScrollableState(FloatIdentity), Orientation.Vertical),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = modifier
                    .width(64.dp)
                    .height(4.dp)
                    .background(MaterialTheme.colors.d(), RoundedCornerShape(10.dp))
            )
        }
    }

    /**
     * onCreateDialog reads this value through the theme property.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return EdgeToEdgeBottomSheet(requireContext(), theme)
    }

    /**
     * The when is used as an expression with no else branch, so any new ThemeMode value needs its
     * own branch here or this will not compile.
     */
    private fun getOverlayColorForTheme(theme: ThemeMode): Int {
        return when (theme) {
            ThemeMode.LIGHT -> R.color.dialog_overlay_light
            ThemeMode.DARK -> R.color.dialog_overlay_dark
            ThemeMode.SUN -> R.color.dialog_overlay_sun
            ThemeMode.FOCUS -> R.color.dialog_overlay_focus
        }
    }

    /**
     * Called from onCreateView, after onCreateDialog has created the dialog; if no dialog or
     * window exists, the safe calls skip the change.
     */
    private fun setOverlayBackground() {
        val currentTheme = ThemeMode.getSelectedTheme()
        val overlayRes = getOverlayColorForTheme(currentTheme)
        dialog?.window?.setBackgroundDrawableResource(overlayRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resizing the window while the keyboard is open keeps text fields in the sheet visible
        // above the keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setOverlayBackground()
        return ComposeView(requireContext()).apply {
            // This disposes the composition with the fragment's view lifecycle rather than on
            // detach from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Only the top corners are rounded, and scrolling inside goes through the
                    // connection from rememberNestedScrollConnection.
                    Surface(
                        modifier = Modifier
                            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                            .nestedScroll(rememberNestedScrollConnection())
                    ) {
                        // The Column stacks from the top: first the handle, then the subclass
                        // content, all starting at the start edge.
                        Column(
                            modifier = l_2.d(Modifier.fillMaxWidth())
                                .background(getLocalColors().palette.sheetBackground),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only the handle is centered; the subclass content keeps the Column's
                            // start alignment.
                            DragHandle(Modifier.align(Alignment.CenterHorizontally))
                            Compose()
                        }
                    }
                }
            }
        }
    }
}
