package app.di

import android.app.Application
import android.content.Context
import app.insets.AppComponentProvider
import app.insets.AppDependencies

/** The app's dependency set, which the application provides through AppComponentProvider. */
fun Context.appComponent(): AppDependencies = (applicationContext as AppComponentProvider).appComponent

val Application.appComponent: AppDependencies get() = appComponent()
