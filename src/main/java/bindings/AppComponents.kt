package bindings

import android.content.Context
import app.insets.AppComponentProvider
import app.insets.AppDependencies

/** The app's dependency set, which the application provides through AppComponentProvider. */
fun Context.getAppComponent(): AppDependencies = (applicationContext as AppComponentProvider).appComponent

@JvmName("getAppComponentOf")
fun getAppComponent(context: Context): AppDependencies = context.getAppComponent()

