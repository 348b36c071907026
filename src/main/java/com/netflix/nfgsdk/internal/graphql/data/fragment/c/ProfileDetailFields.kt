/*
 * Defines the compiled selection tree for a profile's details, which Apollo matches against
 * response data. The selections getter returns profileFields, the root, which nests the other
 * private lists: icon image URL, public handle, two levels of type-conditioned configuration
 * fragments, and per-game language settings. Only guid, userId, the two language fields,
 * isHandleRequired and each __typename are non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Achievement
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandle as HandleType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt as IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardPage
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardsApi
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentity as PublicIdentityType
import com.netflix.nfgsdk.internal.graphql.data.type.Severed
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Properties initialize in declaration order, so each list is declared before any list that selects it.
object ProfileDetailFields {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = 
  profileFields

  private val urlFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "url", type = GraphQLString.type
      ).build())

  /**
   * size comes from the operation variable profileIconSize, so any operation using this fragment
   * must declare it. Apollo's normalized cache keys a field by its argument values, so each
   * requested size is stored as a separate image entry.
   */
  private val imageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "image", type = InterfaceProxyHelper.type
      )
      .arguments(listOf(
        CompiledArgument("size", CompiledVariable("profileIconSize"))
      ))
        .selections(this.urlFields)
      .build())

  private val fullHandleFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "fullHandle", type = GraphQLString.type
      ).build())

  /**
   * handle is an object rather than a string, and only its fullHandle text is selected.
   */
  private val handleFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "handle", type = HandleType.type
      )
        .selections(this.fullHandleFields)
      .build())

  /**
   * These handle limits are selected only when the configuration's runtime type is
   * UPIHandleConfiguration. Only isHandleRequired is guaranteed, while the length bounds and
   * pattern may be null.
   */
  private val handleConfigFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "handleMinLength", type = IntType.type
      ).build(),
        CompiledField.Builder(
      name = "handleMaxLength", type = IntType.type
      ).build(),
        CompiledField.Builder(
      name = "handlePattern", type = GraphQLString.type
      ).build(),
        CompiledField.Builder(
      name = "isHandleRequired", type = GraphQLBoolean.type.notNull()
      ).build())

  private val reasonFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "reason", type = GraphQLString.type
      ).build())

  /**
   * Resolves the handle configuration by __typename: UPIHandleConfiguration yields the handle
   * limits, FeatureConfigurationUnavailable yields a reason, and any other type yields only
   * __typename.
   */
  private val handleConfigurationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
      ).build(),
        CompiledFragment.Builder(
        typeCondition = "UPIHandleConfiguration",
        possibleTypes = listOf("UPIHandleConfiguration")
      )
        .selections(this.handleConfigFields)
      .build(),
        CompiledFragment.Builder(
        typeCondition = "FeatureConfigurationUnavailable",
        possibleTypes = listOf("FeatureConfigurationUnavailable")
      )
        .selections(this.reasonFields)
      .build())

  /**
   * handleConfiguration is reached only through the UPIConfiguration fragment below. The limits
   * are therefore read two type checks deep: the outer object must be UPIConfiguration and the
   * inner one UPIHandleConfiguration.
   */
  private val handleConfigurationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "handleConfiguration", type = LeaderboardsApi.type()
      )
        .selections(this.handleConfigurationSelections)
      .build())

  /**
   * Selected only when publicIdentityConfiguration reports FeatureUnavailable. It is the
   * outer-level counterpart of the FeatureConfigurationUnavailable reason.
   */
  private val featureUnavailableFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "reason", type = GraphQLString.type
      ).build())

  /**
   * For example, __typename FeatureUnavailable selects only reason, while UPIConfiguration
   * continues into handleConfiguration and its own __typename check.
   */
  private val publicIdentityConfigurationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
      ).build(),
        CompiledFragment.Builder(
        typeCondition = "UPIConfiguration",
        possibleTypes = listOf("UPIConfiguration")
      )
        .selections(this.handleConfigurationFields)
      .build(),
        CompiledFragment.Builder(
        typeCondition = "FeatureUnavailable",
        possibleTypes = listOf("FeatureUnavailable")
      )
        .selections(this.featureUnavailableFields)
      .build())

  /**
   * Both language strings are non-null, so an ngpPlayer object that is present must carry both,
   * though ngpPlayer itself may be null.
   */
  private val languageFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "preferredLanguageForGame", type = GraphQLString.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "defaultLanguageForGame", type = GraphQLString.type.notNull()
      ).build())

  /**
   * guid and userId are the only required scalars here. The nested objects icon, publicIdentity,
   * publicIdentityConfiguration and ngpPlayer are all nullable, so a profile without them still
   * fits this selection.
   */
  private val profileFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "guid", type = IdType.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "userId", type = IdType.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "name", type = GraphQLString.type
      ).build(),
        CompiledField.Builder(
      name = "isAccountOwner", type = GraphQLBoolean.type
      ).build(),
        CompiledField.Builder(
      name = "isKids", type = GraphQLBoolean.type
      ).build(),
        CompiledField.Builder(
      name = "isPinLocked", type = GraphQLBoolean.type
      ).build(),
        CompiledField.Builder(
      name = "primaryLanguage", type = GraphQLString.type
      ).build(),
        CompiledField.Builder(
      name = "icon", type = Achievement.type
      )
        .selections(this.imageFields)
      .build(),
        CompiledField.Builder(
      name = "publicIdentity", type = PublicIdentityType.type()
      )
        .selections(this.handleFields)
      .build(),
        CompiledField.Builder(
      name = "publicIdentityConfiguration", type = LeaderboardPage.type()
      )
        .selections(this.publicIdentityConfigurationFields)
      .build(),
        CompiledField.Builder(
      name = "ngpPlayer", type = Severed.type
      )
        .selections(this.languageFields)
      .build())
}
