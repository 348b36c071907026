package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentGameBillboardQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentGameBillboardQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentGameBillboardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentGameBillboardInput
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

import java.io.IOException

data class CurrentGameBillboardQuery(
  val input: CurrentGameBillboardInput,
) : Query<CurrentGameBillboardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes input as the query variables. Writer failures surface as
    // IOException.
    CurrentGameBillboardQueryVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CurrentGameBillboardQueryResponseAdapter.Data.obj()

  /**
   * The response root is the "data" field of the Query type, read with this query's selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.Companion.type()
  ).selections(selections = CurrentGameBillboardQuerySelections.root()).build()

  override fun toString(): String = "equals(diff=$input)"

  /**
   * Both fields are nullable, so a valid response may carry neither a billboard nor a metric.
   */
  data class Data(
    val billboard: Billboard?,
    val metric: Metric?,
  ) : Query.Data {
    override fun toString(): String = "set(set=$billboard, putMetric=$metric)"
  }

  data class Billboard(
    val entry: BillboardEntry?,
  ) {
    override fun toString(): String = "toString(diff=$entry)"
  }

  /**
   * count and name are always present, while details may be null.
   */
  data class BillboardEntry(
    val count: Int,
    val name: String,
    val details: EntryDetails?,
  ) {
    override fun toString(): String = "diff(getMetric=$count, CompositeMetrics=$name, diff=$details)"
  }

  data class Metric(
    val name: String,
    val value: String?,
  ) {
    override fun toString(): String = "getMetric(diff=$name, set=$value)"
  }

  data class EntryDetails(
    val name: String?,
    val value: String?,
  ) {
    override fun toString(): String = "putMetric(getMetric=$name, set=$value)"
  }

  companion object {
    const val OPERATION_ID: String = "5d29d1b8-7999-4ef7-82cb-ebb6724b7291"

    /**
     * The getter always throws IllegalStateException, so document() never returns text. The
     * operation is identified to the server by OPERATION_ID and OPERATION_NAME instead.
     */
    val OPERATION_DOCUMENT: String
      get() = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    val OPERATION_NAME: String = "currentGameBillboard"
  }
}
