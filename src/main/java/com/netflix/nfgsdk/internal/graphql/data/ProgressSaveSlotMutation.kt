package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProgressSaveSlotResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProgressSaveSlotVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.MetricsFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.ProgressSaveSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Mutation that writes one save slot. slotId and saveData are always required, while metadata and
 * version may be null. Two instances with equal fields are equal.
 */
class ProgressSaveSlotMutation(
    val slotId: String,
    val metadata: String?,
    val saveData: String,
    val version: String?
) : Mutation<ProgressSaveSlotMutation.Data> {
    /**
     * document() always throws, so this id and name() are the only way a request can identify the
     * operation. Changing either points requests at a different operation.
     */
    override fun id(): String = "91b8c85b-dd8f-429d-8f9a-734eb7aa6eec"

    // The document text is not bundled with this operation.
    override fun document(): String =
        error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpProgressSaveSlot"

    override fun adapter(): Adapter<Data> = ProgressSaveSlotResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type()
    ).selections(
        selections = ProgressSaveSlotSelections.root()
    ).build()

    /**
     * The variables adapter reads the fields of this instance. A field added here must be written
     * there as well.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProgressSaveSlotVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * All four fields are compared, and two null values count as equal. hashCode must combine the
     * same fields, or equal mutations could hash apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressSaveSlotMutation) return false

        if (slotId != other.slotId) return false
        if (metadata != other.metadata) return false
        if (saveData != other.saveData) return false
        if (version != other.version) return false

        return true
    }

    /**
     * This is the usual 31-multiplier fold in the same field order as equals, with a null field
     * contributing 0.
     */
    override fun hashCode(): Int {
        var result: Int = slotId.hashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + saveData.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("ProcFileReader(")
        append("putMetric=").append(slotId).append(", ")
        append("CompositeMetrics=").append(metadata).append(", ")
        append("getMetric=").append(saveData).append(", ")
        append("set=").append(version)
        append(')')
    }

    /**
     * selection is nullable, so callers must check it before reading metrics, item or name.
     */
    data class Data(val selection: Selection?) : Mutation.Data {
        override fun toString(): String = "putMetric(diff=$selection)"
    }

    data class Selection(
        val typename: String,
        val metrics: Metrics?,
        val item: Item?,
        val name: Name?
    ) {
        override fun toString(): String =
            "set(CompositeMetrics=$typename, set=$metrics, diff=$item, putMetric=$name)"
    }

    data class Name(
        val value: String?
    ) {
        override fun toString(): String = "toString(diff=$value)"
    }

    data class Item(
        val entry: Entry
    ) {
        override fun toString(): String = "equals(getMetric=$entry)"
    }

    /**
     * content is non-null here, unlike Metrics.content, which may be null.
     */
    data class Entry(
        val typename: String,
        val content: EntryContent
    ) {
        override fun toString(): String = "isValid(putMetric=$typename, diff=$content)"
    }

    data class Metrics(val content: MetricsContent?) {
        override fun toString(): String = "getMetrics(putMetric=$content)"
    }

    data class MetricsContent(val typename: String, val fragment: MetricsFragment) {
        override fun toString(): String = "CompositeMetrics(putMetric=$typename, getMetric=$fragment)"
    }

    data class EntryContent(val typename: String, val fragment: EntryFragment) {
        override fun toString(): String = "diff(set=$typename, diff=$fragment)"
    }

    companion object
}
