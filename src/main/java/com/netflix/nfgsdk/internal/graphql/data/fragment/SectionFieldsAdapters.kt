/*
 * Converts GraphQL section fragment data between JSON and the SectionFields model, including the
 * nested logging data and section treatment. SectionAdapter and TreatmentAdapter each read the
 * object once for their own fields and require __typename. They then rewind the reader and hand
 * the same object to each per-type fragment adapter whose possible type matches the typename,
 * leaving the other fragment slots null. MetricAdapter is a flat reader that SectionAdapter uses
 * for loggingData, and TreatmentAdapter is used, buffered, for sectionTreatment. On writing, the
 * fixed fields come first, and each non-null fragment then writes its own fields into the same
 * JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData as SectionFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotZeroItemsSection as ZeroItemsSectionFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError as SingleItemSectionFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotCarouselSection as CarouselSectionFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGallerySection as GallerySectionFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGallerySection as ListSectionFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotStandardSectionTreatment as StandardSectionTreatmentFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionTreatmentFragment as MultiHeadlineSectionTreatmentFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotBillboardSectionTreatment as BillboardSectionTreatmentFields

/**
 * Groups the adapters; no nested object holds mutable state, so one instance serves every call.
 */
object SectionFieldsAdapters {
    object SectionAdapter : Adapter<SectionFields> {
        /**
         * Field names this adapter recognises; the index that selectName returns into this list
         * picks the when branch below, so reordering the list without renumbering the branches
         * would assign values to the wrong variables.
         */
        @JvmField
        val names = listOf("__typename", "id", "sectionId", "version", "loggingData",
                "displayString", "sectionTreatment")

        /**
         * Expects a reader that supports rewind, because the fragment step re-reads the object
         * several times; an id or sectionId missing from the JSON makes the !! in the constructor
         * call throw NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SectionFields {
            var typename: String? = null

            var id: String? = null

            var sectionId: String? = null

            var version: String? = null

            var loggingData: SectionFields.LoggingData? = null

            var displayString: String? = null

            var sectionTreatment: SectionFields.SectionTreatment? = null

            // Reads fields until selectName returns something other than 0 to 6, which ends this
            // first pass; a field that appears twice keeps its last value.
            while (true) {
                when (reader.selectName(SectionAdapter.names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

                    2 -> sectionId = StringAdapter.fromJson(reader, customScalarAdapters)

                    3 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    // The unbuffered obj() wraps the flat MetricAdapter in object start and end
                    // handling, and nullable() turns a JSON null into a null loggingData.
                    4 -> loggingData = MetricAdapter.obj().nullable().fromJson(reader,
                            customScalarAdapters)

                    5 -> displayString =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    // obj(true) buffers the treatment object, which is what lets
                    // TreatmentAdapter's rewind calls read it again.
                    6 -> sectionTreatment =
                            TreatmentAdapter.obj(true).nullable().fromJson(reader,
                                    customScalarAdapters)

                    else -> break
                }
            }

            // __typename is the only field whose absence fails at this point, since every fragment
            // decision below depends on it.
            typename ?: throw IllegalStateException("__typename was not found")
            // Returns the reader to the start of this object so the fragment adapter sees every
            // field, not just what follows the first pass; each later rewind does the same for the
            // next fragment.
            reader.rewind()
            var zeroItems: ZeroItemsSectionFields? = null
            // possibleTypes(...).evaluate is true when typename is in the listed set; for example,
            // typename "PinotZeroItemsSection" fills zeroItems while the checks below leave their
            // slots null, and an unrecognised typename leaves all five slots null.
            if (possibleTypes("PinotZeroItemsSection")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                zeroItems = ZeroItemsSectionFieldsAdapters.ZeroItemsSectionAdapter.fromJson(reader,
                        customScalarAdapters)
            }
            reader.rewind()
            var singleItem: SingleItemSectionFields? = null
            if (possibleTypes("PinotSingleItemSection")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                singleItem = Request.ServerErrorAdapter.fromJson(reader,
                        customScalarAdapters)
            }
            reader.rewind()
            var carousel: CarouselSectionFields? = null
            if (possibleTypes("PinotCarouselSection")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                carousel = DeviceBatteryMetricsCollector.EntitiesAdapter.fromJson(reader,
                        customScalarAdapters)
            }
            reader.rewind()
            var gallery: GallerySectionFields? = null
            // PinotGallerySection and PinotListSection both parse with EntitiesDataAdapter into
            // the same PinotGallerySection type; only the typename decides whether the result
            // lands in gallery or in list.
            if (possibleTypes("PinotGallerySection")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                gallery = EntitiesAdapters.EntitiesDataAdapter.fromJson(reader,
                        customScalarAdapters)
            }
            reader.rewind()
            var list: ListSectionFields? = null
            if (possibleTypes("PinotListSection")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                list = EntitiesAdapters.EntitiesDataAdapter.fromJson(reader, customScalarAdapters)
            }
            // Fields absent from the JSON stay null here: version, loggingData, displayString and
            // sectionTreatment pass through as null, while id and sectionId are forced with !!.
            return SectionFields(
                    typename = typename,
                    id = id!!,
                    sectionId = sectionId!!,
                    version = version,
                    loggingData = loggingData,
                    displayString = displayString,
                    sectionTreatment = sectionTreatment,
                    zeroItems = zeroItems,
                    singleItem = singleItem,
                    carousel = carousel,
                    gallery = gallery,
                    list = list
            )
        }

        /**
         * Writes fields only, with no beginObject or endObject call, so the caller must already
         * have opened the object; fragment adapters then append their fields into that same
         * object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SectionFields
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("sectionId")
            StringAdapter.toJson(writer, customScalarAdapters, value.sectionId)

            writer.name("version")
            // A null version is written as an explicit JSON null rather than left out; the other
            // nullable fields are written the same way.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)

            writer.name("loggingData")
            MetricAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                    value.loggingData)

            writer.name("displayString")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)

            writer.name("sectionTreatment")
            TreatmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.sectionTreatment)

            // Only non-null fragments are written, so a section read with typename
            // "PinotCarouselSection" writes the fixed fields, then the carousel fragment's fields,
            // and nothing for the other four slots.
            if (value.zeroItems != null) {
                ZeroItemsSectionFieldsAdapters.ZeroItemsSectionAdapter.toJson(writer, customScalarAdapters,
                        value.zeroItems)
            }

            if (value.singleItem != null) {
                Request.ServerErrorAdapter.toJson(writer, customScalarAdapters,
                        value.singleItem)
            }

            if (value.carousel != null) {
                DeviceBatteryMetricsCollector.EntitiesAdapter.toJson(writer, customScalarAdapters,
                        value.carousel)
            }

            if (value.gallery != null) {
                EntitiesAdapters.EntitiesDataAdapter.toJson(writer, customScalarAdapters,
                        value.gallery)
            }

            if (value.list != null) {
                EntitiesAdapters.EntitiesDataAdapter.toJson(writer, customScalarAdapters, value.list)
            }
        }
    }

    /**
     * Reads and writes the flat loggingData object; it never rewinds, so SectionAdapter can wrap
     * it with an unbuffered obj().
     */
    object MetricAdapter : Adapter<SectionFields.LoggingData> {
        @JvmField
        val names = listOf("trackId", "feature")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SectionFields.LoggingData {
            var trackId: Int? = null

            var feature: String? = null

            // Stops at the first selectName result other than 0 or 1; an empty object yields
            // LoggingData(trackId = null, feature = null).
            while (true) {
                when (reader.selectName(MetricAdapter.names)) {
                    0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                    1 -> feature =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            return SectionFields.LoggingData(
                    trackId = trackId,
                    feature = feature
            )
        }

        /**
         * Always writes both names, using JSON null for absent values, so both keys are present in
         * the output.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SectionFields.LoggingData
        ) {
            writer.name("trackId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)

            writer.name("feature")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
        }
    }

    /**
     * Reads only __typename itself and leaves the rest of the treatment to the matching treatment
     * fragment adapters; SectionAdapter reaches it through obj(true), which supplies the
     * rewindable reader it needs.
     */
    object TreatmentAdapter : Adapter<SectionFields.SectionTreatment> {
        @JvmField
        val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SectionFields.SectionTreatment {
            var typename: String? = null

            // The loop ends as soon as selectName returns anything but 0; the treatment fragments
            // pick up their own fields after the rewinds below.
            while (true) {
                when (reader.selectName(TreatmentAdapter.names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // A treatment without __typename throws IllegalStateException, and nothing shown here
            // catches it, so it also ends SectionAdapter.fromJson.
            typename ?: throw IllegalStateException("__typename was not found")
            // Each rewind before a possibleTypes check lets that fragment adapter read the
            // treatment object from its start.
            reader.rewind()
            var standard: StandardSectionTreatmentFields? = null
            if (possibleTypes("PinotStandardSectionTreatment")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                standard = StandardSectionTreatmentFieldsAdapters.StandardTreatmentAdapter.fromJson(reader,
                        customScalarAdapters)
            }
            reader.rewind()
            var multiHeadline: MultiHeadlineSectionTreatmentFields? = null
            // Example: typename "PinotMultiHeadlineSectionTreatment" fills only multiHeadline
            // through BatteryMetricResponseAdapter.BatteryMetricAdapter, and standard and
            // billboard stay null.
            if (possibleTypes("PinotMultiHeadlineSectionTreatment")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                multiHeadline = BatteryMetricResponseAdapter.BatteryMetricAdapter
                        .fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            var billboard: BillboardSectionTreatmentFields? = null
            if (possibleTypes("PinotBillboardSectionTreatment")
                            .evaluate(customScalarAdapters.variables(), typename)) {
                billboard = BillboardSectionTreatmentFieldsAdapters.BillboardTreatmentAdapter.fromJson(reader,
                        customScalarAdapters)
            }
            // An unmatched typename still yields a SectionTreatment, with typename set and all
            // three fragment slots null.
            return SectionFields.SectionTreatment(
                    typename = typename,
                    standard = standard,
                    multiHeadline = multiHeadline,
                    billboard = billboard
            )
        }

        /**
         * Mirrors fromJson: __typename comes first, then the fields of whichever fragments are
         * non-null, all inside the object the caller opened.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SectionFields.SectionTreatment
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            if (value.standard != null) {
                StandardSectionTreatmentFieldsAdapters.StandardTreatmentAdapter.toJson(writer,
                        customScalarAdapters, value.standard)
            }

            if (value.multiHeadline != null) {
                BatteryMetricResponseAdapter.BatteryMetricAdapter.toJson(writer,
                        customScalarAdapters, value.multiHeadline)
            }

            if (value.billboard != null) {
                BillboardSectionTreatmentFieldsAdapters.BillboardTreatmentAdapter.toJson(writer,
                        customScalarAdapters, value.billboard)
            }
        }
    }
}
