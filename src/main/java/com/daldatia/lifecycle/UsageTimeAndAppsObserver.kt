/*
 * On each start of the owner, records today's usage time for installed apps and refreshes the app
 * shortcuts. Two independent coroutines run in the owner's lifecycle scope on the IO dispatcher.
 * The first reads daily usage for the packages of installedApps, turns each entry into a
 * UsageStatEntity, and inserts them in a child coroutine. The second calls updateAppShortcuts.
 * Uncaught exceptions from either go to Logger.error through one shared handler.
 */
package com.daldatia.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.launcher.sync.AppSyncer
import app.shortcuts.ShortcutsManager
import app.usage.UsageStatEntity
import app.usage.UsageStore
import logging.Logger
import usage.UsageStatsReader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Отрабатывает при создании и каждом разворачивании основного приложения.
 * Сохраняет время использования приложений и обновляет ярлыки приложений.
 */
class UsageTimeAndAppsObserver(
    private val usageManager: UsageStatsReader,
    private val syncApplications: AppSyncer,
    private val shortcutsManager: ShortcutsManager,
    private val usageRepository: UsageStore,
) : DefaultLifecycleObserver {
    /**
     * Both launches use this context. lifecycleScope has a supervisor job, so a failure in the
     * usage task does not cancel the shortcut update.
     */
    private val exceptionHandler = Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
        Logger.error(exception)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Собираем и сохраняем время использования приложений
        owner.lifecycleScope.launch(exceptionHandler) {
            // Usage is requested only for installed packages. Each entity is stamped with today's
            // local date at 00:00:00.000. For example, a start at 14:35 stores that day's
            // midnight, so all rows written on one day share one stamp.
            val appsPackages =
                syncApplications.installedApps.map { it.componentName.packageName }

            // Получаем время использования всех доступных приложений
            usageManager.getDailyUsage(appsPackages).let { usageMap ->
                // Конвертируем в сущности для сохранения
                val saveReady = usageMap.map { (packageName, duration) ->
                    UsageStatEntity(
                        packageName = packageName,
                        dailyUsageAsMillis = duration,
                        dateTimeStamp = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis
                    )
                }

                // Сохраняем время использования
                this.launch { usageRepository.insertAll(ArrayList(saveReady)) }
            }
        }

        // Обновляем ярлыки приложений
        owner.lifecycleScope.launch(exceptionHandler) {
            // This runs concurrently with the usage coroutine above, and the two have no ordering
            // between them.
            shortcutsManager.updateAppShortcuts()
        }
    }

}
