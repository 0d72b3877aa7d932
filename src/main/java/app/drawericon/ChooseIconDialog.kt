/*
 * Shows a bottom-sheet styled dialog where the user picks a drawer icon from a grid of Lottie
 * animations. The arguments supply the drawer id, name, current icon index and column count. The
 * current icon plays in a preview, and tapping a grid cell swaps the preview to that cell's
 * animation. The apply button hands the adapter's selection to ApplyIconClickListener, which
 * stores it through the injected tilesRepository.
 */
package app.drawericon

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.drawer.query.TilesRepository
import app.ui.binding.LottieBinding
import com.evbetro.kotlintiles.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class ChooseIconDialog: BaseHiltFragment() {

    @Inject
    lateinit var tilesRepository: TilesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LottieBinding.bind(view).apply {
            // Falls back to index 16 of ResourceIds.ids when no icon is given, and the same index
            // becomes the adapter's starting selection.
            val iconId = requireArguments().getInt(ARG_DRAWER_ICON_ID, 16)
            val tilesPerRow = requireArguments().getInt(ARG_DRAWER_TILES_PER_ROW)
            drawerName.text = requireArguments().getString(ARG_DRAWER_NAME)
            animationView.setAnimation(ResourceIds.ids[iconId])
            // Plays only the first half of the animation.
            animationView.setMaxProgress(0.5f)
            animationView.playAnimation()
            recycler.layoutManager = GridLayoutManager(requireContext(), tilesPerRow)
            val adapter = IconAdapter(ResourceIds.ids.toList(), iconId) {
                animationView.setAnimation(it)
                animationView.setMaxProgress(0.5f)
                animationView.playAnimation()
            }
            recycler.adapter = adapter

            applyButton.setOnClickListener(ApplyIconClickListener(adapter, this@ChooseIconDialog))
        }
    }

    companion object {
        const val TAG = "ChooseIconDialog"

        const val ARG_DRAWER_ID = "arg_drawer_id"
        const val ARG_DRAWER_NAME = "arg_drawer_name"
        const val ARG_DRAWER_TILES_PER_ROW = "arg_drawer_tiles_per_row"
        const val ARG_DRAWER_ICON_ID = "arg_drawer_icon_id"
    }

}
