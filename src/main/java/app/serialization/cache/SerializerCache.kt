/*
 * Wraps a serializer factory with a two-level cache: first by Java class, then by the list of type
 * arguments. A failure from the factory is stored as a failed Result too, so a failing lookup is
 * not tried again. The no-argument constructor instead fills a HashMap that snapshot copies once.
 */
package app.serialization.cache

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import jvm.PermissionComposables
import kotlinx.serialization.KSerializer
import reflection.KClassImpl
import reflection.KTypeImpl
import serialcache.CacheEntry
import serialcache.SerializerLookup
import serialcache.TypeKey

/**
 * Caches serializers per class and type arguments; an instance built over a
 * map instead hands out a lazily made read-only copy of that map.
 */
class SerializerCache: SerializerLookup {
    /**
     * Needs the factory constructor, because it casts cache to ConcurrentHashMap and backing to
     * the factory; with the other constructors these casts throw.
     */
    override fun getOrCreateSerializer(d: KClassImpl, list: ArrayList<KTypeImpl>): Result<KSerializer<Any?>?> {
        val serializer = (cache as ConcurrentHashMap<Class<*>, CacheEntry<Any?>>)
            .getOrPut(PermissionComposables.javaClassOf(d)) { CacheEntry() }.serializers
        // Each type argument is wrapped in a TypeKey, so the list as a whole keys the inner map.
        val keys = list.map { TypeKey(it) }
        val cached = serializer.getOrPut(keys) {
            kotlin.runCatching {
                (backing as Function2<KClassImpl, ArrayList<KTypeImpl>, KSerializer<Any?>?>)(d, list)
            }
        }
        return cached
    }

    @JvmField
    var cache: Any? = null

    @JvmField
    var backing: Any? = null

    @Synchronized
    fun snapshot(): Map<Any, Any>? {
        // The copy is made only once, so later changes to the backing map do not show in the
        // snapshot.
        if (cache == null) {
            cache =
                Collections.unmodifiableMap<Any, Any>(HashMap(backing as HashMap<Any, Any>))
        }
        return cache as Map<Any, Any>?
    }

    constructor(
        compute: Function2<KClassImpl, ArrayList<KTypeImpl>, KSerializer<*>>
    ) {
        backing = compute
        cache = ConcurrentHashMap<Class<*>, CacheEntry<Any?>>()
    }

    constructor() {
        backing = HashMap<Any, Any>()
    }

    constructor(i: Int) {
        backing = 1
        cache = 1
    }
}
