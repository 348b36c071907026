/*
 * Holds compiled selection sets for the Pinot section fragments, each object exposing a list built
 * once when the object is first used. The carousel, gallery and list sections all select the same
 * entities field with paging arguments, and its connection selects a count, edges and page info.
 * Each edge node and the single-item section's entity spread the entity-treatment selections
 * through uiEntityFields. The section treatments select an id, and the multi-headline treatment
 * adds texts, orientation metadata and banner artwork.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntityTreatmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAccessButtonRequest
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityConnection
import com.netflix.nfgsdk.internal.graphql.data.type.StatsApiType
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityTreatment

/*
 * Selections of the Pinot section fragments that SystemMetricsLoggerDelegate spreads, written after what
 * their adapters read: the section treatments (SectionFieldsAdapters.TreatmentAdapter), the zero-items,
 * single-item, carousel, gallery and list sections, the entity connection (DeviceBatteryMetrics) and the
 * PinotUIEntity union of entity treatments (SendResponseAdapter). A section's entities are paged by the
 * operation's variables cols, entityCursor and sectionVersion.
 */

/** The entity treatments that the PinotUIEntity fragment reads. */
private val entityTreatmentTypes = listOf("PinotAppIconEntityTreatment", "PinotBoxShotEntityTreatment",
    "PinotStandardBoxshotEntityTreatment", "PinotPlayGameBillboardEntityTreatment")

/**
 * Selections for any entity-treatment node: __typename always, and the entity-treatment fields
 * only when that typename is one of the four in entityTreatmentTypes.
 */
private val uiEntityFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "PinotUIEntity", possibleTypes = entityTreatmentTypes)
        .selections(EntityTreatmentSelections.selections).build(),
)

/**
 * The entity connection's own fields, which entitiesField places inside a PinotEntityConnection
 * inline fragment.
 */
object PinotEntityConnectionSelections {
  // Each edge has a non-null cursor and a nullable node selected as a UI entity.
  private val edgeFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "cursor", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "node", type = PinotEntityTreatment.type).selections(uiEntityFields).build(),
  )

  // Page info selects the end cursor and both non-null paging flags.
  private val pageInfoFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "endCursor", type = GraphQLString.type).build(),
      CompiledField.Builder(name = "hasNextPage", type = GraphQLBoolean.type.notNull()).build(),
      CompiledField.Builder(name = "hasPreviousPage", type = GraphQLBoolean.type.notNull()).build(),
  )

  // edges is a nullable list of non-null elements, while totalCount and pageInfo are non-null.
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "totalCount", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "edges", type = StatsApiType.type.notNull().list()).selections(edgeFields).build(),
      CompiledField.Builder(name = "pageInfo", type = NetflixAccessButtonRequest.type.notNull()).selections(pageInfoFields).build(),
  )
}

/** A collection section's entities: a page of its entity connection. */
private fun entitiesField(): CompiledSelection = CompiledField.Builder(name = "entities", type = PinotEntityConnection.type)
    .arguments(listOf(
        CompiledArgument(name = "first", value = CompiledVariable("cols")),
        CompiledArgument(name = "after", value = CompiledVariable("entityCursor")),
        CompiledArgument(name = "sectionVersion", value = CompiledVariable("sectionVersion")),
    ))
    .selections(listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "PinotEntityConnection", possibleTypes = listOf("PinotEntityConnection"))
            .selections(PinotEntityConnectionSelections.fields).build(),
    )).build()

/**
 * The zero-items section selects only __typename, the one field PinotZeroItemsSection holds.
 */
object ZeroItemsSectionSelections {
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
  )
}

/**
 * A single-item section selects one nullable entity, read with the same selections as a connection
 * node.
 */
object SingleItemSectionSelections {
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "entity", type = PinotEntityTreatment.type).selections(uiEntityFields).build(),
  )
}

/**
 * Carousel, gallery and list each call entitiesField, so each gets its own identical entities
 * selection, and a change to the paging arguments there reaches all three; because the arguments
 * name variables, the field's cache key depends on their values, so pages with different
 * entityCursor values are stored apart.
 */
object CarouselSectionSelections {
  val fields: List<CompiledSelection> = listOf(entitiesField())
}

object GallerySectionSelections {
  val fields: List<CompiledSelection> = listOf(entitiesField())
}

object ListSectionSelections {
  val fields: List<CompiledSelection> = listOf(entitiesField())
}

/**
 * Both treatment selection sets select the single non-null id that readId requires.
 */
object StandardSectionTreatmentSelections {
  val fields: List<CompiledSelection> = listOf(CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build())
}

object BillboardSectionTreatmentSelections {
  val fields: List<CompiledSelection> = listOf(CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build())
}

/**
 * Apart from the id, every top-level field of this treatment is nullable; inside each orientation
 * entry, orientation and showGradient are non-null.
 */
object MultiHeadlineSectionTreatmentSelections {
  private val orientationFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "orientation", type = Orientation.type().notNull()).build(),
      CompiledField.Builder(name = "showGradient", type = GraphQLBoolean.type.notNull()).build(),
  )

  /**
   * The banner's artwork selects only its url.
   */
  private val bannerFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "artwork", type = Artwork.type)
          .selections(listOf(CompiledField.Builder(name = "url", type = GraphQLString.type).build())).build(),
  )

  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "headline", type = GraphQLString.type).build(),
      CompiledField.Builder(name = "subHeadline", type = GraphQLString.type).build(),
      CompiledField.Builder(name = "orientationMetadata", type = Orientation.type().list()).selections(orientationFields).build(),
      CompiledField.Builder(name = "banner", type = Artwork.type).selections(bannerFields).build(),
  )
}

/** The play-game billboard's buttons: each PinotButton, read as a Hawkins button when it is one. */
object ButtonFields {
  /**
   * __typename is selected for every button, and the Hawkins-button fields only for objects whose
   * typename is PinotHawkinsButton.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "PinotHawkinsButton", possibleTypes = listOf("PinotHawkinsButton"))
          .selections(StatefulSystemMetricsCollector.fields).build(),
  )
}
