package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NotificationsConfigurationQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NotificationsConfigurationQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * There are no constructor arguments, so every instance requests the same data.
 */
class NotificationsConfigurationQuery() : Query<NotificationsConfigurationQuery.Data> {
  override fun adapter(): Adapter<Data> = NotificationsConfigurationQuery_ResponseAdapter.Data.obj()

  /**
   * Only the operation id is kept. This always throws IllegalStateException, so callers must send
   * the operation by id() and never read its text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * With no document text, this id alone identifies the operation, so it must stay matched to the
   * selections and response adapter below.
   */
  override fun id(): String = "138cdd2f-86c9-4025-8eba-e1280bf392fa"

  override fun name(): String = "NotificationsConfiguration"

  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryType.type)
    .selections(NotificationsConfigurationQuerySelections.root
    )
    .build()
  }

  /**
   * Left empty because this query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  companion object;

  /**
   * configuration may be null, and so may settings inside it; callers must check both.
   */
  public data class Data(
    public val configuration: Configuration?,
  ) : Query.Data {
    override fun toString(): String = "getMetric(putMetric=$configuration)"
  }

  public data class Configuration(
    public val settings: Settings?,
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$settings)"
  }

  /**
   * name is always present, while validation and detail may be null.
   */
  public data class Settings(
    public val name: String,
    public val validation: Validation?,
    public val detail: Detail?,
  ) {
    override fun toString(): String = "diff(putMetric=$name, CompositeMetrics=$validation, getMetric=$detail)"
  }

  public data class Validation(
    public val metric: Metric,
    public val pair: StringPair,
  ) {
    override fun toString(): String = "isValid(putMetric=$metric, getMetric=$pair)"
  }

  public data class Detail(
    public val value: String,
  ) {
    override fun toString(): String = "getMetrics(putMetric=$value)"
  }

  public data class Metric(
    public val key: String,
    public val value: String,
    public val label: String,
  ) {
    override fun toString(): String = "putMetric(getMetric=$key, CompositeMetrics=$value, putMetric=$label)"
  }

  public data class StringPair(
    public val first: String,
    public val second: String,
  ) {
    override fun toString(): String = "equals(CompositeMetrics=$first, set=$second)"
  }
}
