/*
 * Lists the fields read for a section: the ids, version, displayString, loggingData, a
 * sectionTreatment chosen by its type, and per-type extras from five section fragments. Each
 * fragment names exactly one type, so a given section matches at most one of them and adds that
 * type's selections to the common fields. This list, exposed as fieldsList, is what
 * SystemMetricsLogger applies under its PinotBaseSection fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionLoggingData as LoggingData
import com.netflix.nfgsdk.internal.graphql.data.type.getPlayerAuthorizationCode as SectionTreatment

object SystemMetricsLoggerDelegate {
    /**
     * Both logging fields are nullable, so loggingData may come back with neither trackId nor
     * feature.
     */
    private val loggingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "trackId",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "feature",
            type = GraphQLString.type
        ).build()
    )

    /**
     * sectionTreatment is resolved by its __typename. Standard, multi-headline and billboard
     * treatments each add their own selections, and any other treatment type is read as __typename
     * only.
     */
    private val treatmentFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PinotStandardSectionTreatment",
            possibleTypes = listOf("PinotStandardSectionTreatment")
        ).selections(StandardSectionTreatmentSelections.fields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotMultiHeadlineSectionTreatment",
            possibleTypes = listOf("PinotMultiHeadlineSectionTreatment")
        ).selections(MultiHeadlineSectionTreatmentSelections.fields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotBillboardSectionTreatment",
            possibleTypes = listOf("PinotBillboardSectionTreatment")
        ).selections(BillboardSectionTreatmentSelections.fields)
            .build()
    )

    /**
     * __typename, id and sectionId are required for every section. The five fragments below add
     * type-specific fields. For example, a PinotCarouselSection gets the common fields plus
     * CarouselSectionSelections.fields. PinotNestedCarouselSection and PinotNestedSection have no
     * fragment here, so they get only the common fields.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "sectionId",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "version",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "loggingData",
            type = LoggingData.type
        ).selections(loggingFields)
            .build(),
        CompiledField.Builder(
            name = "displayString",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "sectionTreatment",
            type = SectionTreatment.type()
        ).selections(treatmentFields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotZeroItemsSection",
            possibleTypes = listOf("PinotZeroItemsSection")
        ).selections(ZeroItemsSectionSelections.fields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotSingleItemSection",
            possibleTypes = listOf("PinotSingleItemSection")
        ).selections(SingleItemSectionSelections.fields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotCarouselSection",
            possibleTypes = listOf("PinotCarouselSection")
        ).selections(CarouselSectionSelections.fields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotGallerySection",
            possibleTypes = listOf("PinotGallerySection")
        ).selections(GallerySectionSelections.fields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotListSection",
            possibleTypes = listOf("PinotListSection")
        ).selections(ListSectionSelections.fields)
            .build()
    )

    @JvmStatic
    val fieldsList: List<CompiledSelection>
        get() = fields
}
