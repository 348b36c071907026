package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginConfigurationQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLoginConfigurationQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Takes no arguments, so every instance is the same operation with the same id and name.
 */
class NgpLoginConfigurationQuery public constructor() : Query<NgpLoginConfigurationQuery.Data> {
  public override fun id(): String  = OPERATION_ID

  public override fun name(): String  = OPERATION_NAME

  /**
   * Writes nothing, so the variables sent with this query are always empty.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // This operation has no variable
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes the whole response object.
   */
  public override fun adapter(): Adapter<Data> = NgpLoginConfigurationQueryResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at the "data" field of the Query type; the response is matched
   * against NgpLoginConfigurationQuerySelections.root.
   */
  public override fun rootField(): CompiledField  {
    val builder = CompiledField.Builder("data", QueryType.type)
    return builder.selections(NgpLoginConfigurationQuerySelections.root).build()
  }

  /**
   * Always throws IllegalStateException because no query text is kept here, so callers can
   * identify the operation only through id() and name().
   */
  public override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public data class Data(
    public val config: Config?,
    public val metrics: List<Metric>?,
  ) : Query.Data {
    public override fun toString(): String = "Data(getMetric=$config, CompositeMetrics=$metrics)"
  }

  /**
   * Only id is non-null. The four fields marked Deprecated with "Experimental" compile with
   * deprecation warnings wherever they are read.
   */
  public data class Config(
    public val id: String,
    public val stat: Stat?,
    public val range: Range?,
    public val counts: Counts?,
    @Deprecated(message = "Experimental")
    public val enabled: Boolean?,
    @Deprecated(message = "Experimental")
    public val holder: Holder?,
    @Deprecated(message = "Experimental")
    public val snapshot: Snapshot?,
    @Deprecated(message = "Experimental")
    public val wrapper: Wrapper?,
  ) {
    public override fun toString(): String = "toString(CompositeMetrics=$id, set=$stat, diff=$range, putMetric=$counts, getMetric=$enabled, toString=$holder, equals=$snapshot, isValid=$wrapper)"
  }

  public data class Stat(
    public val `__typename`: String,
    public val count: Int,
  ) {
    public override fun toString(): String = "getMetrics(getMetric=$__typename, diff=$count)"
  }

  public data class Range(
    public val max: Int?,
    public val min: Int?,
    public val snapshot: String?,
  ) {
    public override fun toString(): String = "hashCode(set=$max, putMetric=$min, diff=$snapshot)"
  }

  public data class Counts(
    public val first: Int?,
    public val count: Int?,
    public val value: String?,
  ) {
    public override fun toString(): String = "equals(putMetric=$first, CompositeMetrics=$count, set=$value)"
  }

  public data class Holder(
    public val diagnostic: Diagnostic?,
  ) {
    public override fun toString(): String = "isValid(CompositeMetrics=$diagnostic)"
  }

  public data class Diagnostic(
    public val text: String?,
  ) {
    public override fun toString(): String = "CompositeMetrics(diff=$text)"
  }

  public data class Snapshot(
    public val details: String?,
  ) {
    public override fun toString(): String = "getSnapshot(getMetric=$details)"
  }

  public data class Wrapper(
    public val hint: Hint?,
  ) {
    public override fun toString(): String = "setIsValid(CompositeMetrics=$hint)"
  }

  public data class Hint(
    public val `value`: String?,
  ) {
    public override fun toString(): String = "diff(putMetric=$value)"
  }

  public data class Metric(
    public val id: String?,
    public val name: String,
    public val value: Value?,
  ) {
    public override fun toString(): String = "putMetric(getMetric=$id, set=$name, diff=$value)"
  }

  public data class Value(
    public val `value`: String?,
  ) {
    public override fun toString(): String = "set(set=$value)"
  }

  public companion object {
    /**
     * Fixed string returned by id(); as a const it is the same for every instance.
     */
    public const val OPERATION_ID: String = "329f332c-c793-4d5e-8d16-7e10ed30b9a5"

    public const val OPERATION_NAME: String = "NgpLoginConfiguration"
  }
}
