/*
 * Returns a suspend function that ignores its Unit argument and maps one thread with mapToModel.
 */
package app.threads

import app.thread.ThreadWithLastMessage

fun mapThreadsExecuteContinuation(
    mapper: MapThreadsToModels,
): suspend (Unit, ThreadWithLastMessage) -> Any? = { _, thread ->
    mapper.mapToModel(thread)
}
