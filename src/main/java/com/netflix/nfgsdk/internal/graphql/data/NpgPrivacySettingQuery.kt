package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NpgPrivacySettingQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NpgPrivacySettingQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Operation with no variables. Its identity for the server is the fixed id below.
 */
class NpgPrivacySettingQuery : Query<NpgPrivacySettingQuery.Data> {
  override fun adapter(): Adapter<Data> = NpgPrivacySettingQueryResponseAdapter.Data.obj()

  override fun id(): String = "bd7e8d8a-2ac1-4261-b285-7ac365e8f499"

  override fun name(): String = "NpgPrivacySetting"

  /**
   * Always throws, so only id() can name this operation.
   */
  override fun document(): String = throw
      IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  ).selections(NpgPrivacySettingQuerySelections.root).build()

  /**
   * No variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

  data class Data(
    val settings: Settings?
  ) : Query.Data {
    override fun toString(): String = "diff(getMetric=$settings)"
  }

  data class Settings(
    val privacy: Privacy
  ) {
    override fun toString(): String = "CompositeMetrics(set=$privacy)"
  }

  /**
   * items may be null, which is distinct from an empty list. Callers must handle both cases.
   */
  data class Privacy(
    val items: List<Item>?
  ) {
    override fun toString(): String = "putMetric(putMetric=$items)"
  }

  data class Item(
    val id: String,
    val event: Event
  ) {
    override fun toString(): String = "set(CompositeMetrics=$id, getMetric=$event)"
  }

  companion object
}
