/*
 * Context helpers for UI code: init forwards to the view-model set-up in the viewmodels package,
 * getActivity finds the hosting ComponentActivity, and showMessage shows a string resource as a
 * short toast.
 */
package util

import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import contexts.getActivity

object ActivityUtils {

    /** Creates the view models of the activity that hosts context. */
    fun init(context: Context) {
        viewmodels.ActivityUtils.initViewModels(context)
    }

    fun getActivity(context: Context): ComponentActivity? = context.getActivity()

    fun showMessage(@StringRes message: Int, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
