/*
 * Context helpers that read the app's version code, hide the soft keyboard from any context that
 * wraps an activity, and show short toasts.
 */
package app.launcher

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity

fun Context.getVersionCode(): Long {
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    // longVersionCode exists from Android P on; older releases only have the int versionCode,
    // which is widened here.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        packageInfo.versionCode.toLong()
    }
}

fun Context.hideKeyboard() {
    var activity: ComponentActivity? = null
    var context: Context = this
    // Unwraps nested ContextWrappers through baseContext until a ComponentActivity is found; if
    // none is found, activity stays null and nothing is hidden.
    while (context is ContextWrapper) {
        if (context is ComponentActivity) {
            activity = context
            break
        }
        context = context.baseContext
    }

    activity?.let {
        val inputMethodManager =
            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Takes the window token from the focused view, or from a newly created View when nothing
        // in the activity has focus.
        inputMethodManager.hideSoftInputFromWindow(
            (it.currentFocus ?: View(it)).windowToken,
            0
        )
    }
}

fun showStringResToast(stringRes: Int, context: Context) {
    val string = context.resources.getString(stringRes)

    // When the resolved string equals "false", an error is logged and no toast is shown.
    if (string.equals("false")) {
        Log.e("ContextExtensions", "toast: String id does not exist")
    } else {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show()
    }
}

fun showToast(context: Context, string: String) {
    Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
}
