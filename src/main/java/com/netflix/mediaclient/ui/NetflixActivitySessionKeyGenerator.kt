package com.netflix.mediaclient.ui

import java.util.UUID

/** Makes the key that ties a started SDK screen to the flow that waits for it. */
object NetflixActivitySessionKeyGenerator {
    fun generate(name: String): String = "$name-${UUID.randomUUID()}"
}
