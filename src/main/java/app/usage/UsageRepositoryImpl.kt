/*
 * Serves usage-limit data by joining Room rows (limits, notified packages, additional reminders,
 * daily records) with live usage from a usage-stats reader, icons from the icon manager and values
 * from settings stores. Observers map DAO flows into minute maps or UsageGoalApp items. Each item
 * is built by looking up the synced component, resolving its icon through the icon DAO and icon
 * manager, and reading today's usage for the package. Notified-package queries and the deletion in
 * addLimit key rows by a yyyy-MM-dd date string formatted in the US locale. addLimit writes the
 * limit and clears today's notified row in one transaction, then updates the limit store.
 */
package app.usage

import androidx.room.withTransaction
import app.launcher.sync.AppSyncer
import app.components.db.AppComponentEntity
import app.icon.IconManager
import app.icon.IconPack2
import app.icon.IconSpec
import app.drawer.query.IconDao
import app.iconpack.isKnownPackage
import app.launcher.LauncherItem
import app.logging.Logger
import app.daltezo.DorneDexManager
import usage.UsageStatsReader
import app.util.DataHelpers
import dortenex.datastore.DorteNexFlows
import resources.AppPrefs
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

class UsageRepositoryImpl(
    private val usageDao: UsageDao,
    private val iconDao: IconDao,
    private val usageManager: UsageStatsReader,
    private val syncApplications: AppSyncer,
    private val iconManager: IconManager,
    private val usageSettings: UsageDataStore,
    private val appPrefs: AppPrefs,
    private val tileScope: DorteNexFlows,
    private val limitStore: DorneDexManager
) : AppSettingsKt {

    /**
     * Converts each package's daily usage from milliseconds to whole minutes, truncating, so
     * 119999 ms becomes 1 minute; only packages the reader returns appear in the map.
     */
    fun getMinutesByPackage(packages: List<UsageLimitEntity>): Map<String, Long> {
        val usage =
            usageManager.getDailyUsage(
                packages.map { it.packageName }
            )

        return usage.mapValues {
            Duration.ofMillis(it.value).toMinutes()
        }
    }


    /**
     * Returns a one-time snapshot rather than a stream, dropping packages with zero usage in the
     * window and keeping the reader's iteration order in a LinkedHashMap.
     */
    override fun observeUsageByPackageForDay(
        packages: ArrayList<String>, startMillis: Long, endMillis: Long
    ): LinkedHashMap<String, Long> {
        val usage = usageManager.getUsageBetween(packages, startMillis, endMillis)
        val filtered = LinkedHashMap<String, Long>()
        val iterator = usage.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value > 0) {
                filtered[entry.key] = entry.value
            }
        }
        return filtered
    }

    /**
     * Emits again whenever either the icon pack or the limit list changes, and computes the tint
     * flag once per emission from the current pack; limits whose package has no synced component
     * are skipped.
     */
    override fun observeTalleTia(): Flow<List<UsageGoalApp>> {

        return combine(
            iconManager.iconPacks.iconChanges(),
            usageDao.observeUsageLimits()
        ) { pack, limits ->
            val canTint = canTintIcons(pack)
            limits.mapNotNull { limit ->
                val entity = syncApplications.getComponent(limit.packageName) ?: return@mapNotNull null
                buildLimitInfo(limit, entity, canTint)
            }
        }
    }

    /**
     * mapLatest cancels a minute computation still running when a newer limit list arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeUsageMinutesByLimit(): Flow<Map<String, Long>> =
        usageDao.observeUsageLimits().mapLatest { limits ->
            getMinutesByPackage(limits)
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeTodayNotifiedUsage(): Flow<Map<String, Long>> {
        // The date is captured once when this method is called, so a flow collected past midnight
        // keeps querying the earlier day.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
            Calendar.getInstance().time
        )
        return usageDao.observeNotifiedPackages(date).mapLatest { notified ->
            usageManager.getDailyUsage(notified.map { it.packageName })
        }
    }

    /**
     * Takes only the first reminder list and emits once, so later reminder changes do not reach
     * this flow; these items are never marked tintable and the reminder time is used as a goal in
     * milliseconds.
     */
    override fun observeAdditionalReminderGoals(): Flow<List<UsageGoalApp>> = flow {
        val reminders = usageDao.observeAdditionalReminders().first()
        emit(
            reminders.mapNotNull { reminder ->
                val entity = syncApplications.getComponent(reminder.packageName) ?: return@mapNotNull null
                buildAppLimitInfo(reminder.packageName to reminder.time, entity, false)
            }
        )
    }

    /**
     * Works on a single snapshot of limits and today's notified packages, merges their minute
     * usage and drops packages whose total is zero.
     */
    override suspend fun getTodayUsageReport(): Serializable {
        val limits = usageDao.observeUsageLimits().first()
        val notified = usageDao.observeNotifiedPackages(getCurrentDate()).first()
        val usage = mergeUsageWithNotified(getMinutesByPackage(limits), notified)
            .filterValues { it > 0L }
        return buildUsageReport(usage, limits)
    }


    /**
     * Writes only when no day is stored yet (0) or the new day is 0, so the first recorded day is
     * kept until it is reset with 0.
     */
    override suspend fun setUsagePermissionEnabledDay(day: Long) {
        if (usageSettings.usagePermissionEnabledDay.first() == 0L || day == 0L) {
            usageSettings.setUsagePermissionEnabledDay(day)
        }
    }

    /**
     * The flag check at the start and the write at the end mean this runs once; later calls return
     * immediately.
     */
    override suspend fun reportPastTwoWeeksUsageAfterPermissionEnabled() {
        if (usageSettings.pastUsageReported.first()) {
            return
        }
        val averageUsage = getAverageUsageOfGivenDates(
            DataHelpers.twoWeeksAgo().timeInMillis,
            DataHelpers.today().timeInMillis
        )
        Duration.ofMillis(averageUsage / 2).toMinutes()
        usageSettings.setPastUsageReported()
    }

    /**
     * The minute value is read once when this method is called and wrapped in flowOf, so later
     * emissions come only from changes to the limit row and repeat the same minutes.
     */
    override fun observeUsageByApp(packageName: String): Flow<Pair<UsageLimitEntity?, Long>> {
        val limit = usageDao.observeUsageLimit(packageName)
        return combine(
            limit,
            flowOf(
                getUsageForPackage(packageName).toMinutes()
            )
        ) { goal, minutes -> goal to minutes }
    }


    override suspend fun insertAll(r: ArrayList<UsageDailyRecordInsertChecker>) {
        usageDao.insertUsage(r)
    }

    override fun observeAllRecords(): Flow<List<UsageLimitEntity>> =
        usageDao.observeUsageLimits()

    override fun observeAdditionalReminders(): Flow<List<AdditionalReminderEntity>> =
        usageDao.observeAdditionalReminders()

    override fun observeReminderEnabled(): Flow<Boolean> =
        usageSettings.reminderEnabled

    override suspend fun isAdditionalReminderAvailable(packageName: String): Boolean =
        usageDao.getAdditionalReminder(packageName) != null

    override suspend fun addAdditionalReminder(time: Long, packageName: String) {
        usageDao.insertAdditionalReminder(AdditionalReminderEntity(packageName, time))
    }

    override suspend fun deleteForPackage(packageName: String) {
        usageDao.deleteAdditionalReminder(packageName)
    }

    override suspend fun deleteLimit(packageName: String) {
        usageDao.deleteLimit(packageName)
    }


    /**
     * With at least one stored daily record it sums the system's foreground times for the window;
     * otherwise it sums stored usage from the DAO. Either total is divided by 7, so 14 hours gives
     * 2 hours.
     */
    override suspend fun getAverageUsageOfGivenDates(
        startMillis: Long,
        endMillis: Long,
    ): Long {
        if (usageStatsFetchedCount().first() >= 1) {
            // Any failure while querying foreground times makes the total 0 instead of
            // propagating.
            val weeklyTotal = try {
                usageManager.queryForegroundTimes(
                    startMillis,
                    endMillis
                ).values.sumOf { it.toMillis() }
            } catch (e: Exception) {
                0L
            }

            return weeklyTotal / 7
        } else
            return usageDao.sumUsageBetween(startMillis, endMillis)?.div(7) ?: 0L
    }

    override suspend fun observePermissionState(): Boolean = tileScope.isPermissionEnabled.first()

    override suspend fun updateDorteNexPreferences() {
        tileScope.updatePreferences()
    }


    override suspend fun insertPackageNotification(
        notePackage: NotifiedPackage,
    ) {
        usageDao.insertNotifiedPackage(notePackage)
    }


    override suspend fun setReminderEnabled(enabled: Boolean) {
        usageSettings.setReminderEnabled(enabled)
    }

    override suspend fun deleteOlderThan(day: Long) = usageDao.existsForDay(day)

    override suspend fun insertUsage(r: UsageDailyRecordInsertChecker) {
        usageDao.insertDailyRecord(r)
    }

    /**
     * The limit insert and the removal of today's notified row share one transaction, so either
     * both take effect or neither does; the limit store is updated only after that transaction
     * returns.
     */
    override suspend fun addLimit(componentName: UsageLimitEntity, r: Boolean) {
        appPrefs.database.withTransaction {
            usageDao.insertLimit(componentName)

            val packages = NotifiedPackage(
                packageName = componentName.packageName,
                dayTimeStamp = 1,
                date = getCurrentDate()
            )

            usageDao.deleteNotifiedPackage(packages)
        }

        limitStore.setUsageGoalCompletion(true, r)
    }


    /**
     * Cold flow that counts daily records afresh on each collection; the first() call in
     * getAverageUsageOfGivenDates triggers exactly one count.
     */
    private fun usageStatsFetchedCount(): Flow<Int> = flow {
        emit(usageDao.countDailyRecords())
    }

    /**
     * Same pattern and locale as the date in observeTodayNotifiedUsage, so both address the same
     * notified rows for a given day.
     */
    private fun getCurrentDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
            Calendar.getInstance().time
        )

    /**
     * A package missing from the reader's result counts as zero usage.
     */
    private fun getUsageForPackage(packageName: String): Duration {
        val usage = usageManager.getDailyUsage(listOf(packageName))
        return Duration.ofMillis(usage[packageName] ?: 0L)
    }


    /**
     * The limit value is read as minutes, unlike buildAppLimitInfo, which reads its goal as
     * milliseconds.
     */
    private suspend fun buildLimitInfo(
        limit: UsageLimitEntity,
        component: AppComponentEntity,
        result: Boolean,
    ): UsageGoalApp {
        val icon = getAppIcon(component)
        return UsageGoalApp(
            packageName = limit.packageName,
            label = component.label,
            icon = icon,
            isIconTintable = result,
            usage = getUsageForPackage(limit.packageName),
            goal =
                Duration.ofMinutes(limit.limit)
        )
    }


    /**
     * Repeats the icon lookup done in getAppIcon, but takes the package and goal from a pair
     * rather than from a limit row.
     */
    private suspend fun buildAppLimitInfo(
        request: Pair<String, Long>,
        component: AppComponentEntity,
        result: Boolean,
    ): UsageGoalApp {
        val componentName = component.componentName
        val id = iconDao.getIconId(componentName)
        val item = LauncherItem.AppEntry(
            componentName, id ?: -1
        )
        val icon = iconManager.runOnIo(item)
        return UsageGoalApp(
            packageName = request.first,
            label = component.label,
            icon = icon,
            isIconTintable = result,
            usage = getUsageForPackage(request.first),
            goal =
                Duration.ofMillis(request.second)
        )
    }

    /**
     * Looks up the stored icon id for the component and passes -1 when none is found, then
     * resolves the icon through the icon manager.
     */
    suspend fun getAppIcon(
        componentName: AppComponentEntity,
    ): IconSpec {
        val componentName = componentName.componentName
        val id = iconDao.getIconId(componentName)
        val item = LauncherItem.AppEntry(
            componentName, id ?: -1
        )
        return iconManager.runOnIo(item)
    }

    /**
     * Icons count as tintable only for a pack whose package passes isKnownPackage; with no pack
     * the result is false.
     */
    private fun canTintIcons(pack: IconPack2?): Boolean {

        Logger.log("canTintIcons: ${pack?.pkg}")

        return if (pack != null) pack.pkg.isKnownPackage() else false
    }


}
