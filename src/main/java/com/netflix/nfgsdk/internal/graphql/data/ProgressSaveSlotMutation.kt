package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Request
import com.netflix.nfgsdk.internal.graphql.data.b.RequestResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.fragment.DownloadableItemFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotLite
import com.netflix.nfgsdk.internal.graphql.data.selections.SaveSlot
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Mutation that writes one save slot. slotName and base64Data are always required, while snapShotId
 * (the snapshot the save replaces) and crc may be null. Two instances with equal fields are equal.
 * The adapters (b/Request, b/RequestResourceLocationType) read the fields and results through the
 * accessor functions.
 */
class ProgressSaveSlotMutation(
    val slotName: String,
    val snapShotId: String?,
    val base64Data: String,
    val crc: String?
) : Mutation<ProgressSaveSlotMutation.putMetric> {
    fun CompositeMetrics(): String = slotName

    fun diff(): String? = snapShotId

    fun getMetric(): String = base64Data

    fun putMetric(): String? = crc

    /**
     * document() always throws, so this id and name() are the only way a request can identify the
     * operation. Changing either points requests at a different operation.
     */
    override fun id(): String = "91b8c85b-dd8f-429d-8f9a-734eb7aa6eec"

    // The document text is not bundled with this operation.
    override fun document(): String =
        error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpProgressSaveSlot"

    override fun adapter(): Adapter<putMetric> = RequestResourceLocationType.CompositeMetrics.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type()
    ).selections(
        selections = SaveSlot.saveSlotSelections
    ).build()

    /**
     * The variables adapter reads the fields of this instance. A field added here must be written
     * there as well.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        Request.toJson(writer, customScalarAdapters, this)
    }

    /**
     * All four fields are compared, and two null values count as equal. hashCode must combine the
     * same fields, or equal mutations could hash apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressSaveSlotMutation) return false

        if (slotName != other.slotName) return false
        if (snapShotId != other.snapShotId) return false
        if (base64Data != other.base64Data) return false
        if (crc != other.crc) return false

        return true
    }

    /**
     * This is the usual 31-multiplier fold in the same field order as equals, with a null field
     * contributing 0.
     */
    override fun hashCode(): Int {
        var result: Int = slotName.hashCode()
        result = 31 * result + (snapShotId?.hashCode() ?: 0)
        result = 31 * result + base64Data.hashCode()
        result = 31 * result + (crc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("ProcFileReader(")
        append("putMetric=").append(slotName).append(", ")
        append("CompositeMetrics=").append(snapShotId).append(", ")
        append("getMetric=").append(base64Data).append(", ")
        append("set=").append(crc)
        append(')')
    }

    /**
     * The data: ngpProgress_saveSlot, which diff() returns, is nullable.
     */
    data class putMetric(private val ngpProgressSaveSlot: set?) : Mutation.Data {
        fun diff(): set? = ngpProgressSaveSlot

        override fun toString(): String = "putMetric(diff=$ngpProgressSaveSlot)"
    }

    /**
     * The save's outcome. getMetric() is its __typename; of the conflict (diff()), the success
     * (putMetric()) and the validation error (set()), only the one that type matches is filled.
     */
    data class set(
        private val __typename: String,
        private val onSlotConflictError: getMetrics?,
        private val onSaveSlotSuccess: equals?,
        private val onValidationError: toString?
    ) {
        fun getMetric(): String = __typename

        fun diff(): getMetrics? = onSlotConflictError

        fun putMetric(): equals? = onSaveSlotSuccess

        fun set(): toString? = onValidationError

        override fun toString(): String =
            "set(CompositeMetrics=$__typename, set=$onSlotConflictError, diff=$onSaveSlotSuccess, putMetric=$onValidationError)"
    }

    /** The saved slot. */
    data class equals(private val slot: isValid) {
        fun putMetric(): isValid = slot

        override fun toString(): String = "equals(getMetric=$slot)"
    }

    /** The conflict: the slot's current snapshot, with its data, which may be null. */
    data class getMetrics(private val currentSnapshot: CompositeMetrics?) {
        fun CompositeMetrics(): CompositeMetrics? = currentSnapshot

        override fun toString(): String = "getMetrics(putMetric=$currentSnapshot)"
    }

    data class toString(private val description: String?) {
        fun getMetric(): String? = description

        override fun toString(): String = "toString(diff=$description)"
    }

    /** The saved slot's client id (diff()) and its new snapshot (putMetric()). */
    data class isValid(private val slotClientId: String, private val currentSnapshot: diff) {
        fun diff(): String = slotClientId

        fun putMetric(): diff = currentSnapshot

        override fun toString(): String = "isValid(putMetric=$slotClientId, diff=$currentSnapshot)"
    }

    /** The new snapshot without its data: __typename and the SnapshotLite fragment. */
    data class diff(private val __typename: String, private val snapshotLite: SnapshotLite) {
        fun CompositeMetrics(): String = __typename

        fun set(): SnapshotLite = snapshotLite

        override fun toString(): String = "diff(set=$__typename, diff=$snapshotLite)"
    }

    /** The conflicting snapshot with its data: __typename and the DownloadableItemFields fragment. */
    data class CompositeMetrics(private val __typename: String, private val snapshotFields: DownloadableItemFields) {
        fun getMetric(): String = __typename

        fun CompositeMetrics(): DownloadableItemFields = snapshotFields

        override fun toString(): String = "CompositeMetrics(putMetric=$__typename, getMetric=$snapshotFields)"
    }

    companion object
}
