package com.netflix.mediaclient.util

import com.google.gson.Gson

/** The SDK's one JSON serializer. */
object JsonProvider {
    private val serializer = Gson()

    @JvmStatic
    fun getSerializer(): Gson = serializer
}
