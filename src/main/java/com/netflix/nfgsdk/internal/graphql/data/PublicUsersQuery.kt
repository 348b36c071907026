package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PublicUsersQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PublicUsersQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.PublicUsersQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery
import java.io.IOException

/**
 * Equality and hash come from names alone, so two queries for the same names compare equal.
 */
data class PublicUsersQuery(
  val names: List<String>
) : Query<PublicUsersQuery.Data> {
  override fun id(): String = OPERATION_ID

  // The operation text is not bundled; only the id is sent to the server.
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    PublicUsersQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PublicUsersQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the fields selected under the root query type, starting at the "data" key.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type).selections(PublicUsersQuerySelections.root).build()

  /**
   * Both the list and each entry may be null; check each before reading an Item.
   */
  data class Data(
    val metrics: List<Item?>?
  ) : Query.Data

  data class Item(
    val id: String,
    val validity: Validity?,
    val detail: Detail?,
    val summary: Summary?
  )

  data class Validity(
    val label: String,
    val check: Check?
  )

  data class Check(
    val name: String,
    val metric: Metric?
  )

  data class Metric(
    val value: String?
  )

  data class Summary(
    val key: String,
    val value: String,
    val title: Title?
  )

  data class Title(
    val text: String?
  )

  data class Detail(
    val key: String,
    val value: String,
    val label: Label?
  )

  data class Label(
    val name: String?
  )

  companion object {
    /**
     * The server finds the operation by this id, since the document is not sent; changing it
     * breaks the request.
     */
    val OPERATION_ID: String = "9db49bcb-ea0d-4e5f-8215-e4224d1c2af4"

    val OPERATION_NAME: String = "NgpPublicUsers"
  }
}
