/*
 * Defines a GraphQL query operation that fetches one SDK configuration object, parameterised by an
 * optional LeaderboardOption. The operation identifies itself to the server by id and name, and
 * asking for its document text throws instead. Variables are written by passing the whole query to
 * ViewParamsAdapter. Responses are parsed by SkipLinesAdapters.SdkConfigWrapperAdapter into Data,
 * whose nested data classes mirror the response shape that NgpSdkConfig.selections describes.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SkipLinesAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.ViewParamsAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput

data class NgpSdkConfigQuery(val params: LeaderboardOption?) : Query<NgpSdkConfigQuery.Data> {
    /**
     * Because document() cannot supply any text, the request depends on this fixed id matching an
     * operation the server already knows.
     */
    override fun id(): String = "7399eb45-bb6d-4a05-896d-9cdc4b94caf5"

    // The query text is not bundled; only the operation id is sent.
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * A plain constant that is reported with the operation and is independent of the id.
     */
    override fun name(): String = "NgpSdkConfig"

    /**
     * The variables adapter writes params, which may be null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query object is handed over, not just params, so the adapter reads the field
        // itself.
        ViewParamsAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Data.ngpSdkConfig is non-nullable, so a response without it cannot produce a Data value.
     */
    override fun adapter(): Adapter<Data> = SkipLinesAdapters.SdkConfigWrapperAdapter.obj()

    /**
     * Pairs the schema's query root type with NgpSdkConfig.selections, so that selection set and
     * the Data classes describe the same shape.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.Companion.type())
        .selections(NgpSdkConfig.selections)
        .build()

    /**
     * Wraps the single root field of the response.
     */
    data class Data(
        val ngpSdkConfig: SdkConfig,
    ) : Query.Data

    /**
     * Every field is nullable, so each section can be null on its own, and callers must check each
     * one before use.
     */
    data class SdkConfig(
        val androidSdkConfig: FeatureFlags?,
        val appQoeConfig: SamplingConfig?,
        val ngpHomeExperience: NetflixTraceStatus?,
        val ngpPostLoginNavigation: ApiBase?,
        val isRemoteDebugLoggerEnabled: Boolean?,
        val isPlayerAttributionEnabled: Boolean?,
        val isLegacyGamerProfileIdSupported: Boolean?,
        val isLegacyGamerAccessTokenSupported: Boolean?,
        val ngpFeatureEntitlements: EntitlementsWrapper?,
        val ngpSocialExperience: SummarizeCloudSaveDB?,
        val ngpPlayerGateConfig: PlayerGate?,
    )

    /**
     * ssoRevokedAppPackages is nullable both as a list and per element, so null, empty and
     * null-containing lists are all valid values.
     */
    data class FeatureFlags(
        val isDeviceIdTokenDisabled: Boolean?,
        val isSharedLogoutDisabled: Boolean?,
        val isSsoDisabled: Boolean?,
        val ssoRevokedAppPackages: List<String?>?,
        val oauthWebviewPackageSupported: Boolean?,
    )

    /**
     * Unlike the other nested types, every field here is non-nullable, so a SamplingConfig value
     * always carries all six numbers.
     */
    data class SamplingConfig(
        val navigationLevelTrackingSamplePercentage: Int,
        val cpuTrackingSamplePercentage: Int,
        val batteryTrackingSamplePercentage: Int,
        val memoryTrackingSamplePercentage: Int,
        val fpsPerfTrackingSamplePercentage: Int,
        val networkPerfTrackingSamplePercentage: Int,
    )

    /**
     * A null entitlements list and an empty one are distinct values.
     */
    data class EntitlementsWrapper(
        val entitlements: List<Namespace>?,
    )

    /**
     * Both fields are nullable, so an entry may carry neither a namespace nor a flag.
     */
    data class Namespace(
        val namespace: PlatformErrorReporter?,
        val enabled: Boolean?,
    )

    /**
     * maximumGateFailures and playerAgeGate can each be null independently of gateLocations.
     */
    data class PlayerGate(
        val gateLocations: List<UserInput>?,
        val maximumGateFailures: Int?,
        val playerAgeGate: AgeGate?,
    )

    /**
     * Either bound may be null, and nothing here checks that the minimum is no greater than the
     * maximum.
     */
    data class AgeGate(
        val minimumAllowedAgeYears: Int?,
        val maximumAllowedAgeYears: Int?,
    )

    companion object
}
