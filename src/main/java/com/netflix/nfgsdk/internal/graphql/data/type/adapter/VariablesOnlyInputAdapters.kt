package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.GetPathInput
import com.netflix.nfgsdk.internal.graphql.data.type.InputItem
import com.netflix.nfgsdk.internal.graphql.data.type.InputObject
import com.netflix.nfgsdk.internal.graphql.data.type.LogLineInput
import com.netflix.nfgsdk.internal.graphql.data.type.MetricEntryInput
import com.netflix.nfgsdk.internal.graphql.data.type.OperationInput
import com.netflix.nfgsdk.internal.graphql.data.type.ReadCoreStatsInput
import com.netflix.nfgsdk.internal.graphql.data.type.RequestInput

/**
 * Writes an input with no field that any file names: the callers wrap it in obj(), so it goes
 * out as an empty object. Input types are never read from a response.
 */
abstract class FieldlessInputAdapter<T : Any> : Adapter<T> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = Unit
}

object LogLineInputAdapter : FieldlessInputAdapter<LogLineInput>()
object RequestInputAdapter : FieldlessInputAdapter<RequestInput>()
object InputItemAdapter : FieldlessInputAdapter<InputItem>()
object OperationInputAdapter : FieldlessInputAdapter<OperationInput>()
object MetricEntryInputAdapter : FieldlessInputAdapter<MetricEntryInput>()
object GetPathInputAdapter : FieldlessInputAdapter<GetPathInput>()
object InputObjectAdapter : FieldlessInputAdapter<InputObject>()
object skipSpaces : FieldlessInputAdapter<ReadCoreStatsInput>()

/** InputRequest's $input adapter under the name that adapter.InputAdapter calls it. */
typealias InputTypeAdapter = RequestInputAdapter
