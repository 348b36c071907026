package com.netflix.model

/** Makes the ids that a profile is known by on the screens' previews. */
object IdFactory {
    /** The profile guid [id], as given. */
    fun create(id: String): String = id

    /** The toolbar preview's name for [create]. */
    fun fromString(id: String): String = create(id)

    /** The portrait gate preview's form of [create]: the factory and the id. */
    fun getMetric(factory: IdFactory, id: String): String = factory.create(id)
}
