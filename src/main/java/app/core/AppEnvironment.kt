/*
 * Bundles the application context and the app dependencies into one injectable object for code
 * that needs both.
 */
package app.core

import android.content.Context
import app.insets.AppDependencies
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppEnvironment @Inject constructor(
    @ApplicationContext val context: Context,
    val appDependencies: AppDependencies
)
