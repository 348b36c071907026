package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RepositoryAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.RowsInput
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRoot

/**
 * Asks for the rows of a context (`$input`, the root field `result`, never null). Its caller,
 * repository/PresentedRowQuery, reads no field of the result, so it carries its `__typename` only.
 */
data class RowsQuery(
  val input: RowsInput,
) : Query<RowsQuery.Data> {
  /** No persisted-query id stands for this operation; the stand-in routes by name. */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "Rows"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    RepositoryAdapters.RowsInputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): Adapter<Data> = RepositoryAdapters.RowsDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryRoot.type())
    .selections(RepositoryAdapters.rowsSelections)
    .build()

  data class Data(val result: Result) : Query.Data

  data class Result(val __typename: String)
}
