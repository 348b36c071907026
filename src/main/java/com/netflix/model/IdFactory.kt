package com.netflix.model

/** Makes the ids that a profile is known by on the screens' previews. */
object IdFactory {
    /** The profile guid [id], as given. */
    fun create(id: String): String = id
}
