/*
 * Describes a GraphQL query, with no variables, for the current player's privacy settings, plus
 * the classes its reply parses into. The Apollo runtime parses the reply through
 * CurrentPlayerAdapter into Data, matching the field list in CurrentPlayerSelections.root. Data
 * leads to NgpCurrentPlayer, then PrivacySettings, then a list of Setting. Each Setting pairs an
 * id with a scope of the schema's Event type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PrivacySettingsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

class NpgPrivacySettingQuery : Query<NpgPrivacySettingQuery.Data> {
  /**
   * obj() wraps the adapter so it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = PrivacySettingsResponseAdapter.CurrentPlayerAdapter.obj()

  override fun id(): String = "bd7e8d8a-2ac1-4261-b285-7ac365e8f499"

  override fun name(): String = "NpgPrivacySetting"

  /**
   * Always throws, because no query text is kept; the operation is known only by id() and name().
   */
  override fun document(): String = throw
      IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  ).selections(CurrentPlayerSelections.root).build()

  /**
   * Writes nothing, since the query takes no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?
  ) : Query.Data {
    override fun toString(): String = "diff(getMetric=$ngpCurrentPlayer)"
  }

  /**
   * privacySettings is non-null, unlike the ngpCurrentPlayer field that holds this object, so a
   * player without settings data cannot parse here.
   */
  data class NgpCurrentPlayer(
    val privacySettings: PrivacySettings
  ) {
    override fun toString(): String = "CompositeMetrics(set=$privacySettings)"
  }

  /**
   * settings and each of its entries may be null.
   */
  data class PrivacySettings(
    val settings: List<Setting?>?
  ) {
    override fun toString(): String = "putMetric(putMetric=$settings)"
  }

  /**
   * scope uses the Event type from the schema's type package, not a class declared in this file.
   */
  data class Setting(
    val id: String,
    val scope: Event
  ) {
    override fun toString(): String = "set(CompositeMetrics=$id, getMetric=$scope)"
  }

  companion object
}
