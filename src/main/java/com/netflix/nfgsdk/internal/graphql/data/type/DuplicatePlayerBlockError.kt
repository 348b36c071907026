package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** The add-block outcome for a player already blocked (a variant in e/CpuFrequencyMetricsCollectorInitializer.kt). */
class DuplicatePlayerBlockError {
    companion object {
        val type: ObjectType = ObjectType(name = "NGPPlayerPrivacy_DuplicatePlayerBlockError")
    }
}
