package viewmodels

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.daldatia.ui.main.MainActivityViewModel
import contexts.getActivity

/**
 * The view models of the activity that hosts a view, looked up through the view's context.
 */
object ActivityUtils {

    /** Creates the activity's view models before its views read them. */
    fun initViewModels(context: Context) {
        getMainActivityViewModel(context)
    }

    fun getMainActivityViewModel(context: Context): MainActivityViewModel? = context.getMainActivityViewModel()

    fun getMainViewModel(context: Context): MainActivityViewModel? = context.getMainActivityViewModel()
}

/** Null outside an activity, for example in a layout preview. */
fun Context.getMainActivityViewModel(): MainActivityViewModel? =
    getActivity()?.let { ViewModelProvider(it)[MainActivityViewModel::class.java] }

fun Context.getPinnedWidgetViewModel(): PinnedWidgetViewModel? =
    getActivity()?.let { ViewModelProvider(it)[PinnedWidgetViewModel::class.java] }
