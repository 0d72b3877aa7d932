package app.coroutines

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/** Awaits every job; no jobs give an empty list. */
suspend fun <T> Collection<Deferred<T>>.awaitAllOrEmpty(): List<T> = if (isEmpty()) emptyList() else awaitAll()

@JvmName("awaitAllOrEmptyOf")
suspend fun <T> awaitAllOrEmpty(jobs: Collection<Deferred<T>>): List<T> = jobs.awaitAllOrEmpty()
