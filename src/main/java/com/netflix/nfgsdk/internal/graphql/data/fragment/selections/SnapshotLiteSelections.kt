/*
 * Selects a snapshot's id and createTimestamp, both non-null, and nothing of its data, for the
 * lighter SnapshotLite reading.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID

/**
 * The fields of a snapshot without its data, as MetricsAdapters.MetricsContextAdapter reads them into SnapshotLite.
 */
object SnapshotLiteSelections {
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "createTimestamp",
        type = DateTime.type.notNull()
      ).build()
  )
}
