package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollectorInitializer1 as HandleOperation

/**
 * HandleAdapter writes the handle variable of the operation; it can only be used for input.
 */
object HandleAdapter : Adapter<HandleOperation> {
    /**
     * This adapter only writes operation variables. Any attempt to read a response with it always
     * throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleOperation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * sets the values from the input data class into the [JsonWriter]
     * @param writer [JsonWriter] to write to
     * @param customScalarAdapters custom scalar adapters
     * @param value input model to read values from
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleOperation) {
        // The handle is written as a nested object. The caller has already opened the enclosing
        // variables object.
        writer.name("handle")
        // obj() without buffering is enough here, because writing never rewinds.
        HandleInputAdapter.obj().toJson(
            writer, customScalarAdapters, value.handle
        )
    }
}
