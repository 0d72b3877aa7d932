/*
 * Caches the results of asynchronous typeface loads, keyed by font, and splits them by outcome:
 * non-null results go to a 16-entry LRU cache and null results go to a map that is never trimmed.
 * loadTypeface checks both stores under one shared lock, runs the supplied loader with the lock
 * released, then records the result under the lock again. putResult records a result without
 * loading anything. Both methods build their keys with a null loader key, so only the font decides
 * whether two lookups match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.font

import androidx.compose.ui.text.caches.LruCache
import androidx.compose.ui.text.caches.SimpleArrayMap
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader
import androidx.compose.ui.text.platform.SynchronizedObject

internal class AsyncFontCache {
    /**
     * Holds only non-null results; when more than 16 are stored, the least recently used entry is
     * evicted.
     */
    private val typefaceCache = LruCache<CacheKey, AsyncTypefaceResult>(16)
    /**
     * Null results stay here and are never removed, so a font whose load gave null is not loaded
     * again.
     */
    private val nullResultCache = SimpleArrayMap<CacheKey, AsyncTypefaceResult>(0)
    private val lock = SynchronizedObject()

    suspend fun loadTypeface(
        font: Font,
        typefaceRequest: PlatformFontLoader,
        loadUncached: suspend () -> Any?
    ): Any? {
        val key = CacheKey(font, null)

        // A hit in either store returns at once, even when the stored value is null, and
        // loadUncached is skipped.
        synchronized(lock) {
            val cached = typefaceCache.get(key) ?: nullResultCache.get(key)
            if (cached != null) return cached.value
        }

        // The loader runs outside the lock so a suspended load does not block other lookups. Two
        // callers that both miss on the same font can therefore both load it, and the later store
        // replaces the earlier one.
        val result = loadUncached()

        synchronized(lock) {
            if (result == null) {
                nullResultCache.put(key, AsyncTypefaceResult(null))
            } else {
                typefaceCache.put(key, AsyncTypefaceResult(result))
            }
        }

        return result
    }

    /**
     * Stores a result for the font: null results go to the permanent map, others to the LRU cache.
     */
    fun putResult(
        font: Font,
        typefaceRequest: PlatformFontLoader,
        result: Any?
    ) {
        val key = CacheKey(font, null)
        synchronized(lock) {
            if (result == null) {
                nullResultCache.put(key, AsyncTypefaceResult(null))
            } else {
                typefaceCache.put(key, AsyncTypefaceResult(result))
            }
        }
    }

    class CacheKey(val font: Font, val loaderKey: Any?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheKey) return false

            if (this.font != other.font) return false
            if (this.loaderKey != other.loaderKey) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two hashes, with a null loaderKey counting as 0, so the hash stays
            // consistent with equals.
            return font.hashCode() * 31 + (loaderKey?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Key(font=$font, loaderKey=$loaderKey)"
        }
    }


    @JvmInline
    value class AsyncTypefaceResult(val value: Any?) {
        override fun toString(): String {
            return "AsyncTypefaceResult(result=$value)"
        }
    }
}
