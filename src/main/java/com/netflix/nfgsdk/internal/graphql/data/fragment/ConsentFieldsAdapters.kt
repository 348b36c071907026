/*
 * Converts consent fragments between JSON and Kotlin objects through Apollo's Adapter interface.
 * ConsentFieldsAdapter reads the four consent fields by name and hands the nested label object to
 * LabelAdapter. LabelAdapter reads the label's __typename, rewinds the reader, and passes the same
 * object to CpuMetrics.TextFieldsAdapter. Writing follows the same path in a fixed field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConsentFieldsAdapters {
    /**
     * Reads and writes [ConsentFields] as JSON
     */
    object ConsentFieldsAdapter : Adapter<ConsentFields> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ConsentFields {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConsentFields,
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * selectName returns indices in this list, so the when branches in read depend on this
         * order, and inserting a name would shift every branch after it.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> =
            listOf(
                "consentKey",
                "required",
                "label",
                "isPreChecked",
            )

        /**
         * The reader must already be inside the consent object. Fields may arrive in any order,
         * and a repeated name overwrites the earlier value.
         */
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ConsentFields {
            var consentKey: String? = null
            var required: Boolean? = null
            var label: ConsentFields.Label? = null
            var isPreChecked: Boolean? = null
            while (true) {
                // The loop ends as soon as selectName returns anything other than 0 to 3.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> consentKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the label object so that LabelAdapter can rewind it.
                    // nullable() lets a JSON null leave label as null.
                    2 -> label = LabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    3 -> isPreChecked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If consentKey, required or isPreChecked is missing, !! throws NullPointerException.
            // An absent label is accepted and stays null.
            return ConsentFields(
                consentKey = consentKey!!,
                required = required!!,
                label = label,
                isPreChecked = isPreChecked!!,
            )
        }

        /**
         * This writes only name/value pairs, so the caller must already have opened the enclosing
         * JSON object.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConsentFields,
        ) {
            writer.name("consentKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.consentKey)
            writer.name("required")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
            writer.name("label")
            // A null label is written as JSON null. Otherwise obj() wraps the label fields in
            // their own nested object.
            LabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
            writer.name("isPreChecked")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPreChecked)
        }
    }

    /**
     * Reads and writes [ConsentFields.Label] as JSON
     */
    object LabelAdapter : Adapter<ConsentFields.Label> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ConsentFields.Label {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConsentFields.Label,
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Index 0 is the only name read in the first pass. Every other name ends that pass.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        /**
         * Reads one buffered object in two passes: first the typename, then, after rewinding, the
         * whole object again through CpuMetrics.TextFieldsAdapter.
         */
        private fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ConsentFields.Label {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A label without __typename fails here with IllegalStateException, before the rewind
            // and the second pass.
            check(__typename != null) { "__typename was not found" }
            // The CPU metrics fields are read again from the start of the object
            reader.rewind()
            val cpuMetrics = CpuMetrics.TextFieldsAdapter.fromJson(reader, customScalarAdapters)
            return ConsentFields.Label(
                typename = __typename,
                cpuMetrics = cpuMetrics,
            )
        }

        /**
         * Like ConsentFieldsAdapter.write, this expects an object already opened by the caller,
         * which obj() provides.
         */
        private fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConsentFields.Label,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // Appends the ValueFragment's fields to the same object as __typename, matching the
            // single object that read consumes.
            CpuMetrics.TextFieldsAdapter.toJson(writer, customScalarAdapters, value.cpuMetrics)
        }
    }
}
