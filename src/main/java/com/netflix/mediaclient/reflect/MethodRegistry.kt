package com.netflix.mediaclient.reflect

/** The same empty method table as [MethodCache], under the name some hidden-string code uses. */
object MethodRegistry {
    @JvmStatic
    fun lookup(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun findCached(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(kind: Char, nameLength: Int, packageLength: Int, id: Int, isField: Boolean, name: String,
                parameterTypes: Array<Class<*>>): Any =
        MethodCache.resolve(kind, nameLength, packageLength, id, isField, name, parameterTypes)
}
