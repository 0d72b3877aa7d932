package di

import android.content.Context
import app.insets.AppDependencies

val Context.appComponent: AppDependencies get() = getAppComponent()

fun appComponent(context: Context): AppDependencies = context.getAppComponent()
