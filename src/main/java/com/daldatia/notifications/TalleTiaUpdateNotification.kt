/*
 * Schedules one delayed update notification. It returns early for new users and when the
 * repository flag's first value is false. Otherwise it enqueues a TalleTiaUpdateWorker as unique
 * work with a 10-second initial delay, then calls setTalleTiaUpdateNotification on the repository.
 */
package com.daldatia.notifications

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import bindings.getAppComponent
import logging.Logger
import users.isNewUser
import java.util.concurrent.TimeUnit

object TalleTiaUpdateNotification {
    suspend fun scheduleWork(context: Context) {
        if (context.isNewUser()) {
            Logger.info("ugu3 isNewUser")
            return
        }
        if (!TalleTiaUpdateWorker.showTalleTiaUpdateNotification(context)) {
            Logger.info("ugu3 showTalleTiaUpdateNotification FALSE")
            return
        }
        // Один запрос задачи
        val workRequest = OneTimeWorkRequestBuilder<TalleTiaUpdateWorker>()
            .setInitialDelay(10, TimeUnit.SECONDS)
            .addTag("TalleTiaUpdateNotification")
            .build()


        // Регистрируем запрос на задачу
        val wm = WorkManager.getInstance(context)
        // The unique name is fixed and the policy is REPLACE. A second call before the delay ends
        // cancels the pending request and starts a new 10-second wait.
        wm.enqueueUniqueWork(
            "javaClass",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // Обновляем значение в хранилище
        context.getAppComponent().dorneDexRepository().setTalleTiaUpdateNotification()
    }
}
