package core

import android.content.Context
import app.insets.AppComponentProvider
import app.insets.AppDependencies

/** The app's dependency set, which the application provides through AppComponentProvider. */
fun getAppComponent(context: Context): AppDependencies = (context.applicationContext as AppComponentProvider).appComponent
