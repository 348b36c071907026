/*
 * Serializes an NgpSignupNavigateBackMutation value, aliased as FlowContext, as a single flowKey
 * string field; reading it from JSON is refused with an exception.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation as FlowContext

object FlowContextAdapter : Adapter<FlowContext> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlowContext {
        // Any attempt to read this type from a response throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlowContext
    ) {
        writeFlowContext(writer, customScalarAdapters, value = value)
    }


    /**
     * Writes only the flowKey name/value pair, so the caller must have opened the surrounding JSON
     * object first.
     */
    fun writeFlowContext(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlowContext) {
        writer.name("flowKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
    }
}
