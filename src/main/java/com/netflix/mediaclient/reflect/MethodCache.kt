package com.netflix.mediaclient.reflect

/**
 * The method table of the code that hides its own strings: by a numeric id it would hand out the
 * reflected steps that restore a hidden string. Those steps are not rebuilt and no string is
 * decoded here (see the README, "Jobs that cannot work: hidden strings"): the table holds nothing,
 * and a step that is asked for fails with [UnsupportedOperationException].
 */
object MethodCache {
    @JvmStatic
    fun lookup(id: Int): Any? = null

    @JvmStatic
    fun get(id: Int): Any? = lookup(id)

    @JvmStatic
    fun getCached(id: Int): Any? = lookup(id)

    @JvmStatic
    fun cached(id: Int): Any? = lookup(id)

    @JvmStatic
    fun find(id: Int): Any? = lookup(id)

    @JvmStatic
    fun resolve(kind: Char, nameLength: Int, packageLength: Int, id: Int, isField: Boolean, name: String,
                parameterTypes: Array<Class<*>>): Any =
        throw UnsupportedOperationException("hidden strings are not decoded (method $id)")

    @JvmStatic
    fun load(kind: Char, nameLength: Int, packageLength: Int, id: Int, isField: Boolean, name: String,
             parameterTypes: Array<Class<*>>): Any =
        resolve(kind, nameLength, packageLength, id, isField, name, parameterTypes)
}
