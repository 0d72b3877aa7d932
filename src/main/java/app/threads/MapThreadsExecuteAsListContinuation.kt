/*
 * Returns a suspend function that ignores its Unit argument and maps a thread list through mapAll.
 */
package app.threads

import app.thread.ThreadWithLastMessage

fun mapThreadsExecuteAsListContinuation(
    mapper: MapThreadsToModels,
): suspend (Unit, List<ThreadWithLastMessage>) -> Any? = { _, threads ->
    mapper.mapAll(threads)
}
