/*
 * Error step for the widget-creation flow: logs the original throwable, then emits an
 * AsyncJob.Error carrying a fixed database-error message instead.
 */
package app.news2

import logging.Logger
import async.AsyncJob
import kotlinx.coroutines.flow.FlowCollector

internal class CreateNewsWidgetErrorLambda {

    suspend operator fun invoke(sourceCollector: FlowCollector<AsyncJob<*>>, err: Throwable){
        Logger.logError(err)
        sourceCollector.emit(AsyncJob.Error(Throwable("Db error while inserting news into db")))
    }
}
