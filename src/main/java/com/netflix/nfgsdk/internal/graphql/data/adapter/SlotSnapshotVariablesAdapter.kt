/*
 * Serializes the slot-deletion operation's variables as two JSON fields, "slotName" and
 * "snapShotId". toJson writes only name/value pairs, so the caller must already have an object
 * open.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation as SlotSnapshotOperation

// Writes the operation's variables; they are never read back.
object SlotSnapshotVariablesAdapter : Adapter<SlotSnapshotOperation> {

    /**
     * Always throws IllegalStateException via error, so no JSON can produce this operation.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotSnapshotOperation {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotSnapshotOperation) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        // A null snapShotId is written as JSON null rather than left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
    }
}
