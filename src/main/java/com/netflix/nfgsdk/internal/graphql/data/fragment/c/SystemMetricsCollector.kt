/*
 * Builds the Apollo selection tree for a page object. The tree holds __typename, the
 * SystemMetrics.fields when the page is one of the PinotSectionListPage types, and a paged
 * sections connection. The connection reports totalCount, an edges list whose items use
 * SystemMetricsLogger.fields, and pageInfo with cursors and next/previous flags. sections takes
 * three arguments bound to variables, so any operation using this tree has to define rowCursor,
 * rows and pageVersion.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAccessButtonRequest
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionConnection as SectionConnection
import com.netflix.nfgsdk.internal.graphql.data.type.TelemetryExtendedApi

object SystemMetricsCollector {
  /**
   * Each edge is read as __typename, plus the SystemMetricsLogger fields only when the edge is a
   * PinotSectionEdge.
   */
  private val compositeFields: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(), CompiledFragment.Builder(
                        typeCondition = "PinotSectionEdge",
                        possibleTypes = listOf("PinotSectionEdge")
                    ).selections(SystemMetricsLogger.fields)
                        .build()
        )

  /**
   * Both cursors are nullable, but hasNextPage and hasPreviousPage must always be present.
   */
  private val pageInfoFields: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "startCursor",
            type = GraphQLString.type
          ).build(), CompiledField.Builder(
                name = "endCursor",
                type = GraphQLString.type
            ).build(), CompiledField.Builder(
                name = "hasNextPage",
                type = GraphQLBoolean.type.notNull()
            ).build(), CompiledField.Builder(
                name = "hasPreviousPage",
                type = GraphQLBoolean.type.notNull()
            ).build(),
        )

  /**
   * edges has the type notNull().list(), so the list itself may be null but no item inside it may
   * be. totalCount and pageInfo are required.
   */
  private val connectionFields: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "totalCount",
                type = GraphQLInt.type.notNull()
            ).build(), CompiledField.Builder(
                name = "edges",
                type = TelemetryExtendedApi.objectType.notNull().list()
            ).selections(compositeFields)
                .build(), CompiledField.Builder(
                name = "pageInfo",
                type = NetflixAccessButtonRequest.type.notNull()
            ).selections(pageInfoFields)
                .build(),
        )

  /**
   * The page fragment lists fourteen possibleTypes, and a page of any other type is read as
   * __typename and sections only. sections is read for every page type. Its after, first and
   * pageVersion arguments take their values from the variables rowCursor, rows and pageVersion at
   * request time, so rows = 10 sends first: 10.
   */
  private val sectionFields: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(), CompiledFragment.Builder(
                typeCondition = "PinotSectionListPage",
                possibleTypes = listOf("CREX_PinotConversationalQuerySearchPage",
                "PinotDefaultBrowsePage",
                "PinotDefaultEntitySearchPage",
                "PinotDefaultGamesSdkHomePage",
                "PinotDefaultGamesSdkPage",
                "PinotDefaultHomePage",
                "PinotDefaultMobileFeedsPage",
                "PinotDefaultPostPlayPage",
                "PinotDefaultPrePlayPage",
                "PinotDefaultPreQuerySearchPage",
                "PinotDefaultQuerySearchPage",
                "PinotDetDefaultPreAppPage",
                "PinotMessagingDefaultPage",
                "PinotPausedPlaybackAdPage")
            ).selections(SystemMetrics.fields)
                    .build(), CompiledField.Builder(
                name = "sections",
                type = SectionConnection.type()
            ).arguments(
                listOf(CompiledArgument(
                    name = "after",
                    value = CompiledVariable("rowCursor")
                ),
                CompiledArgument(
                    name = "first",
                    value = CompiledVariable("rows")
                ),
                CompiledArgument(
                    name = "pageVersion",
                    value = CompiledVariable("pageVersion")
                ))
        ).selections(connectionFields)
                .build(),
        )

  @JvmStatic
  val fields: List<CompiledSelection>
    get() = sectionFields
}
