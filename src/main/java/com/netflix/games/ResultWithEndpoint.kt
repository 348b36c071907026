package com.netflix.games

/** A [result] with the address of the server that gave it ([endpoint], null when no reply came). */
data class ResultWithEndpoint<T>(val result: NetflixResult<T>, val endpoint: String?)
