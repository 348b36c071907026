/*
 * Describes, as an Apollo selection tree, an object with id, createTimestamp and directDownload,
 * where directDownload holds a single base64Data string. base64Fields is declared first because
 * rootFields reads it while the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DirectDownload
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime

object ProcFileReaderParseException {
  private val base64Fields: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "base64Data",
                type = GraphQLString.type.notNull()
            ).build(),
        )

  /**
   * Every field here is notNull, and so is base64Data inside directDownload, so a response that
   * lacks any of them does not fit this shape.
   */
  private val rootFields: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
          ).build(), CompiledField.Builder(
                name = "createTimestamp",
                type = DateTime.type.notNull()
            ).build(), CompiledField.Builder(
                        name = "directDownload",
                        type = DirectDownload.type.notNull()
                    ).selections(base64Fields)
                        .build(),
        )

  @JvmStatic
  val fields: List<CompiledSelection>
    get() = rootFields
}
