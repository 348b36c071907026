package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** The add-block outcome of a stored block, carrying blockedId (a variant in e/CpuFrequencyMetricsCollectorInitializer.kt). */
class AddPlayerBlockSuccess {
    companion object {
        val type: ObjectType = ObjectType(name = "NGPPlayerPrivacy_AddPlayerBlockSuccess")
    }
}
