/*
 * Defines the Apollo union UPIConfigurationOutcome, whose members are two types; type() returns
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object LeaderboardPage {
    val metric: UnionType = UnionType("UPIConfigurationOutcome", UPIConfiguration.type(), ProcFileReaderParseException.type())

    fun type(): UnionType {
        return metric
    }
}
