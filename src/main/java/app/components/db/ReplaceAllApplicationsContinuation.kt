/*
 * Suspending repository extension that deletes the stored component rows with the given ids and
 * then inserts the given entities, both through componentDao.
 */
package app.components.db

import com.evbetro.common.data.databases.apps.AppComponentRepository

suspend internal fun AppComponentRepository.replaceAllApplicationsContinuation(
    idsToRemove: ArrayList<Int>,
    appsToInsert: ArrayList<AppComponentEntity>
) {
    with(componentDao) {
        deleteByIds(idsToRemove)
        insertAll(appsToInsert)
    }
}
