package reflection.names

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

/**
 * The concurrent map allows lookups from any thread. Racing misses store the same name.
 */
@JvmField
val fullNamesCache : MutableMap<KClass<*>, String> = ConcurrentHashMap()

// Returns the JVM class name, caching it per class
public fun KClass<*>.getFullName() : String =
        fullNamesCache[this] ?: java.name.also { fullNamesCache[this] = it }
