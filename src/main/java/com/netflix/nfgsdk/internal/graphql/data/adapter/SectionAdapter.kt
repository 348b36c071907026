/*
 * Serializes a GamesSdkMenuPageQuery value as the JSON variables object of a GraphQL request,
 * writing one key per field in a fixed order. It has no read path, so the type can be sent but
 * never parsed from a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery as Section
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.DiscoveryRepoAdapter as OptionsInputAdapter

internal object SectionAdapter : Adapter<Section> {
  /**
   * Any attempt to parse this type fails at once with IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Section = throw IllegalStateException("Input type used in output position") 

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Section,
  ) {
    // Only name/value pairs are written here, so the caller must open the enclosing object on
    // writer and close it afterwards. JSON keys differ from property names: value.first is sent as
    // rows and value.pageSize as cols.
    writer.name("options")
    // A null discoveryRepo is still written as a JSON null after its key, because the nullable
    // wrapper emits a value rather than skipping the entry.
    OptionsInputAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.discoveryRepo)
    writer.name("rows")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("cols")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("rowCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("entityCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("pageVersion")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hint)
    writer.name("sectionVersion")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("imageParamsForBoxart")
    // Both image parameter objects use obj() without nullable(), so primary and secondary are
    // always written as objects.
    ImageParamsInputAdapter.obj().toJson(writer,customScalarAdapters,
        value.primary)
    writer.name("imageParamsForAppIcon")
    ImageParamsInputAdapter.obj().toJson(writer,customScalarAdapters,
        value.secondary)
  }
}
