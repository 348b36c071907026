package com.netflix.mediaclient.ui.epoxy_models.api

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * [ReadOnlyProperty] that computes its value once on first access, used for property delegation by view binding.
 */
internal class Lazy<in T, out V>(
    private val initializer: (T, KProperty<*>) -> V
) : ReadOnlyProperty<T, V> {

    /**
     * Sentinel separates "not computed" from a computed null, so a null result is cached too.
     */
    private object EMPTY

    private var value: Any? = EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // Computed once per delegate and not synchronized; the first result is returned for every
        // later thisRef.
        if (value === EMPTY) value = this.initializer(thisRef, property)
        return value as V
    }
}
