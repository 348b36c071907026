/*
 * Describes the selection tree for the non-null ngpSdkConfig field, whose params argument is bound
 * to the operation variable named params. Its children are plain fields without __typename or
 * fragments, so the same fields are read for every result. Three children are leaves with no
 * sub-selection. androidSdkConfig, appQoeConfig, ngpFeatureEntitlements and ngpPlayerGateConfig
 * each nest one private list, and ngpPlayerGateConfig nests playerAgeFields one level further.
 * Non-null markers appear only on the root, the six app QoE integers, and the elements of the
 * entitlements and gateLocations lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAndroidSdkConfig as AndroidSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.type.AppQoeTrackingConfig as AppQoeConfig
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFeature_Entitlement as Entitlement
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter as EntitlementNamespace
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput as GateLocation
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NgpFeatureEntitlements
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus as NgpHomeExperience
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredForVppa as NgpPlayerGateConfig
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase as NgpPostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB as NgpSocialExperience
import com.netflix.nfgsdk.internal.graphql.data.type.TimeZone as PlayerAgeGate
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationPresented as SdkConfig

/**
 * Each list is declared before the list that nests it, since object properties are initialized in
 * textual order.
 */
object NgpSdkConfig {
  /**
   * All five fields are nullable. ssoRevokedAppPackages is a nullable list of nullable strings, so
   * both the list and any element may be null.
   */
  private val androidSdkConfigFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isDeviceIdTokenDisabled", 
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "isSharedLogoutDisabled", 
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "isSsoDisabled", 
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "ssoRevokedAppPackages", 
      type = GraphQLString.type.list()
    )
    .build(),
    CompiledField.Builder(
      name = "oauthWebviewPackageSupported", 
      type = GraphQLBoolean.type
    )
    .build()
  )

  /**
   * These six integers are non-null, so each must carry a value whenever appQoeConfig is present,
   * though appQoeConfig itself may still be null. No range is enforced on them here.
   */
  private val appQoeConfigFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "navigationLevelTrackingSamplePercentage", 
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "cpuTrackingSamplePercentage", 
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "batteryTrackingSamplePercentage", 
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "memoryTrackingSamplePercentage", 
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "fpsPerfTrackingSamplePercentage", 
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "networkPerfTrackingSamplePercentage", 
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * Both fields are leaves. namespace uses the type imported as EntitlementNamespace, and enabled
   * may be null.
   */
  private val entitlementFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "namespace", 
      type = EntitlementNamespace.type
    )
    .build(),
    CompiledField.Builder(
      name = "enabled", 
      type = GraphQLBoolean.type
    )
    .build()
  )

  /**
   * entitlements may itself be null, but any element present is a non-null object read with
   * entitlementFields.
   */
  private val ngpFeatureEntitlementsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entitlements", 
      type = Entitlement.type.notNull().list()
    )
    .selections(entitlementFields)
    .build()
  )

  /**
   * Both bounds are nullable and read separately, so either one can be absent while the other is
   * present.
   */
  private val playerAgeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minimumAllowedAgeYears", 
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "maximumAllowedAgeYears", 
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * gateLocations and playerAgeGate take their types from a type() call instead of a type
   * property. gateLocations is a nullable list of non-null leaf values. playerAgeGate is the only
   * field in this list with its own sub-selection.
   */
  private val ngpPlayerGateConfigFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gateLocations", 
      type = GateLocation.type().notNull().list()
    )
    .build(),
    CompiledField.Builder(
      name = "maximumGateFailures", 
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "playerAgeGate", 
      type = PlayerAgeGate.type()
    )
    .selections(playerAgeFields)
    .build()
  )

  /**
   * ngpHomeExperience, ngpPostLoginNavigation and ngpSocialExperience carry no selections, so they
   * are read as leaf values. ngpSocialExperience takes its type from an enumType member. Every
   * Boolean flag here is nullable, so a flag may be null rather than true or false.
   */
  private val ngpSdkConfigFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "androidSdkConfig", 
      type = AndroidSdkConfig.type
    )
    .selections(androidSdkConfigFields)
    .build(),
    CompiledField.Builder(
      name = "appQoeConfig", 
      type = AppQoeConfig.type
    )
    .selections(appQoeConfigFields)
    .build(),
    CompiledField.Builder(
      name = "ngpHomeExperience", 
      type = NgpHomeExperience.type
    )
    .build(),
    CompiledField.Builder(
      name = "ngpPostLoginNavigation", 
      type = NgpPostLoginNavigation.type
    )
    .build(),
    CompiledField.Builder(
      name = "isRemoteDebugLoggerEnabled", 
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "isPlayerAttributionEnabled", 
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "isLegacyGamerProfileIdSupported", 
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "isLegacyGamerAccessTokenSupported", 
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "ngpFeatureEntitlements", 
      type = NgpFeatureEntitlements.type
    )
    .selections(ngpFeatureEntitlementsFields)
    .build(),
    CompiledField.Builder(
      name = "ngpSocialExperience", 
      type = NgpSocialExperience.enumType
    )
    .build(),
    CompiledField.Builder(
      name = "ngpPlayerGateConfig", 
      type = NgpPlayerGateConfig.type
    )
    .selections(ngpPlayerGateConfigFields)
    .build()
  )

  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSdkConfig", 
      type = SdkConfig.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument("params", CompiledVariable("params"))
    ))
    .selections(ngpSdkConfigFields)
    .build()
  )
}
