/*
 * Serializes the variables of the imported operation type into JSON by writing a single field,
 * mslMasterTokenCbor, as a non-null string; it cannot read them back.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation as MslMasterTokenOperation

object MslMasterTokenOperationAdapter : Adapter<MslMasterTokenOperation> {
    /**
     * Reading is not supported: any call throws IllegalStateException, so this adapter only
     * writes.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
        = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MslMasterTokenOperation) {
        writer.name("mslMasterTokenCbor")
        StringAdapter.toJson(writer, customScalarAdapters, value.mslMasterTokenCbor)
    }
}
