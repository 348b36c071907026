package com.netflix.nfgsdk.internal.cloudsave.util

import java.util.UUID

/** New ids for the sessions of calls that the client log ties together. */
object IdGenerator {
    fun newId(): String = UUID.randomUUID().toString()
}
