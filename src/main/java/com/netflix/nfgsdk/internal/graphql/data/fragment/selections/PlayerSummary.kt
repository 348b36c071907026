package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ContextType
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocial_Evidence
import com.netflix.nfgsdk.internal.graphql.data.type.getNumberOfEvents
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship
import com.netflix.nfgsdk.internal.graphql.data.type.NGPHandle
import com.netflix.nfgsdk.internal.graphql.data.type.Presented
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.SubmitStatRecordResult

// Selections of the player fragments that the social operations spread on NGPPlayer, as their adapters read them
// (fragment/EventAddedAdapters.kt, IdentityFragmentResponseAdapter.kt, SystemMetricsLoggerDelegate.kt). The presence
// fragment's selections are fragment/c/ProcFileReader.kt.

private val handleFields: List<CompiledSelection> = listOf(
  CompiledField.Builder(name = "handle", type = NGPHandle.type).selections(listOf(
    CompiledField.Builder(name = "fullHandle", type = GraphQLString.type).build()
  )).build()
)

/** The player profile fragment (PlayerProfile): id, handle and profile icon. */
object PlayerSummary {
  // The unavailable-icon outcome's one field is a name that its adapter hides, so it is not selected here.
  private val profileIconFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "NGPPlayer_ProfileIcon", possibleTypes = listOf("NGPPlayer_ProfileIcon"))
      .selections(listOf(
        CompiledField.Builder(name = "url", type = SubmitStatRecordResult.customScalarType.notNull()).build()
      )).build()
  )

  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "publicIdentity", type = PublicIdentity.type()).selections(handleFields).build(),
    CompiledField.Builder(name = "profileIcon", type = Presented.type()).selections(profileIconFields).build()
  )

  @JvmStatic
  fun summaryFields(): List<CompiledSelection> = fields
}

/** The player identity fragment (IdentityFragment): id and the public identity's handle. */
object PlayerIdentitySelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "publicIdentity", type = PublicIdentity.type()).selections(
      listOf(CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()) + handleFields
    ).build()
  )
}

/** The player relationship fragment (StatefulSystemMetricsCollector): the friendship status with the current player. */
object PlayerRelationshipSelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "friendship", type = NGPFriendship.type.notNull()).selections(listOf(
      CompiledField.Builder(name = "status", type = ContextType.type().notNull()).build()
    )).build()
  )
}

/** The player evidence fragment (SocialEvidenceFragment, fragment/SocialEvidenceAdapters.kt): the social evidence types. */
object PlayerEvidenceSelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "socialEvidence", type = NGPSocial_Evidence.type.notNull().list().notNull()).selections(listOf(
      CompiledField.Builder(name = "type", type = InGameEventBase.type.notNull()).build()
    )).build()
  )
}

/** The player block fragment (BlockFields, fragment/BlockFieldsAdapters.kt): the block's status and when it was made. */
object PlayerBlockSelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "block", type = getNumberOfEvents.type().notNull()).selections(listOf(
      CompiledField.Builder(name = "status", type = MembershipStatus.type().notNull()).build(),
      CompiledField.Builder(name = "createdAt", type = DateTime.type).build()
    )).build()
  )
}
