/*
 * Builds category entries for the onboarding drawer from the apps the user selected, matching each
 * selected package against one snapshot of non-hidden apps to get its label and icon.
 */
package onboarding.usecase

import app.launcher.toAppEntry
import app.onboarding.store.OnBoardingStore
import app.insets.AppDependencies
import drawerentries.CategoryEntry
import kotlinx.coroutines.flow.firstOrNull

class DrawerCategoryBuilder(
    appDependencies: AppDependencies,
    val onBoardingStore: OnBoardingStore
) {

    val iconProvider = appDependencies.session
    val appsDatabase = appDependencies.appRepository

    suspend fun buildCategories(): List<CategoryEntry> {
        val selectedApps = onBoardingStore.selectedApps()
        val appEntities = appsDatabase.getNonHiddenAppsFlow().firstOrNull()

        // Output keeps selection order, and packages with no matching app are dropped. If the app
        // flow ends without emitting, the result is empty.
        return selectedApps.map { packageName ->
            appEntities?.firstOrNull { it.packageName == packageName }?.let { app ->
                CategoryEntry(
                    packageName,
                    app.label,
                    iconProvider.getPackageDrawable(app.toAppEntry())
                )
            }
        }.filterNotNull()
    }
}
