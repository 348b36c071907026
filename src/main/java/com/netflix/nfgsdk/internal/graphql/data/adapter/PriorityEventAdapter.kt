package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmit as FlowOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.FieldsInputAdapter

/**
 * PriorityEventAdapter writes the flowKey, fields and isTrialOnly variables of the operation;
 * it can only be used for input.
 */
object PriorityEventAdapter : Adapter<FlowOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlowOperation {
        // This adapter only writes operation variables, so reading always throws.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * sets the values from the input data class into the [JsonWriter]
     * @param writer [JsonWriter] to write to
     * @param customScalarAdapters custom scalar adapters
     * @param value input model to read values from
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlowOperation) {
        // All three variables are always written, in this order, into the caller's enclosing
        // object.
        writer.name("flowKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)

        writer.name("fields")
        // fields is written as a nested object. obj() without buffering suffices because writing
        // needs no rewind.
        FieldsInputAdapter.obj().toJson(
            writer, customScalarAdapters, value.fields
        )

        writer.name("isTrialOnly")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTrialOnly)
    }
}
