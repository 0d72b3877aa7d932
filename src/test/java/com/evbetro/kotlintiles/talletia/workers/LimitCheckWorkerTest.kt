/*
 * Runs the limit-check worker once, with recording proxies for its dependencies, and checks the
 * exact sequence of calls it makes for a foreground package that is past its limit.
 */
package com.evbetro.kotlintiles.talletia.workers

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.usage.NotifiedPackage
import app.usage.UsageStore
import app.usage3.UsageTracker
import appchecker.AppCheckerWrapper
import brarinex.DragController
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LimitCheckWorkerTest {
    /**
     * Every proxy appends to this one list, so it holds the calls of all of them in a single
     * order.
     */
    private val calls = mutableListOf<String>()

    /** Records each call; the repository answers the limit check and the reminder setting. */
    private inline fun <reified T : Any> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        calls += m.name + ":" + args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }.joinToString()
        when (m.name) {
            "getPermissionState" -> listOf("org.example.game" to -3, "org.example.mail" to 12)
            "observeReminderEnabled" -> flowOf(true)
            else -> Unit
        }
    } as T

    @Test
    fun passedLimitOfForegroundAppIsNotifiedAndStored() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(UsageStatsManager::class.java))
            .addEvent("org.example.game", System.currentTimeMillis() - 1_000L, UsageEvents.Event.ACTIVITY_RESUMED)
        val executor = Executors.newSingleThreadExecutor()
        // The last two arguments are recording proxies too, so any call on them would also land in
        // calls.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), recorder(), recorder())
        val worker = LimitCheckWorker(context, params, recorder<UsageStore>(), recorder<UsageTracker>(), recorder<DragController>(), AppCheckerWrapper())
        worker.doWork()
        // The expected NotifiedPackage carries today's date formatted as yyyy-MM-dd in the US
        // locale.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        assertEquals(listOf("getPermissionState:", "notifyLimitReached:org.example.game",
            "insertPackageNotification:" + NotifiedPackage("org.example.game", 1, today), "clear:"), calls)
    }
}
