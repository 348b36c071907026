/*
 * Writes the variables of the imported section-edge query as one JSON object of six fields. The
 * key for each field is chosen here, paired with one property of the value. Reading is not
 * supported, and fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery as SectionEdgeOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter as ImageParamsAdapter

@Suppress("NAME_SHADOWING")
object SectionEdgeOperationAdapter : Adapter<SectionEdgeOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
        = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionEdgeOperation) {
        // Keys and properties pair exactly as written: version goes under cols, cursor under
        // entityCursor, extra under sectionVersion, and nodeId under sectionEdgeId. Changing
        // either side changes what the server receives.
        writer.name("cols")
        IntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("entityCursor")
        // cursor and extra are written as JSON null when absent, while version and nodeId go
        // through non-null adapters.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("sectionVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.extra)
        writer.name("sectionEdgeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.nodeId)
        // primary and secondary are each written as a nested object through the image params
        // adapter.
        writer.name("imageParamsForBoxart")
        ImageParamsAdapter.obj().toJson(writer, customScalarAdapters, value.primary)
        writer.name("imageParamsForAppIcon")
        ImageParamsAdapter.obj().toJson(writer, customScalarAdapters, value.secondary)
    }
}
