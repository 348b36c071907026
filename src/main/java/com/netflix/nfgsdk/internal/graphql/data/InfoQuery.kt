package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RepositoryAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRoot

/**
 * Asks for the info (the root field `info`, never null). Its caller, repository/InfoFetcher, reads no field of it,
 * so the info carries its `__typename` only. The operation name follows the caller's name.
 */
class InfoQuery : Query<InfoQuery.Data> {
  /** No persisted-query id stands for this operation; the stand-in routes by name. */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "Info"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

  override fun adapter(): Adapter<Data> = RepositoryAdapters.InfoDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryRoot.type())
    .selections(RepositoryAdapters.infoSelections)
    .build()

  data class Data(val info: Info) : Query.Data

  data class Info(val __typename: String)
}
