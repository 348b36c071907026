/*
 * Adapter objects convert the nested SDK configuration response into typed model objects and back,
 * with one adapter per model type. SdkConfigWrapperAdapter reads the top-level field and hands its
 * body to SdkConfigAdapter. SdkConfigAdapter passes each nested section to FeatureFlagsAdapter,
 * SamplingConfigAdapter, EntitlementsWrapperAdapter (which uses NamespaceAdapter) or
 * PlayerGateAdapter (which uses AgeGateAdapter), and sends the remaining typed fields to the
 * imported type adapters. Every read method loops on selectName over its names list, keeps each
 * value in a local and builds the model once the loop ends. Every write method emits all fields by
 * name in a fixed order. None of these methods opens or closes a JSON object itself, because the
 * obj() wrapper at each nesting point does that.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AgeGate
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.EntitlementsWrapper
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Namespace
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerGate
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SamplingConfig
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SdkConfig
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data as SdkConfigWrapper
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput as GateLocation
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ApiBaseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.GateLocationAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NetflixTraceStatusAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PlatformErrorReporterAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SummarizeCloudSaveDBAdapter

// JSON response adapters for the SDK configuration models; each reads fields in the order of its names list.
object SkipLinesAdapters {
    /**
     * Every FeatureFlags field is nullable, so an empty JSON object reads as a FeatureFlags
     * holding five nulls, and a missing key never makes this adapter fail.
     */
    object FeatureFlagsAdapter : Adapter<FeatureFlags> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlags = readFeatureFlags(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FeatureFlags
        ) {
            writeFeatureFlags(writer, customScalarAdapters, value)
        }

        /**
         * The position of each name is the index that the when branches in readFeatureFlags match
         * on, so inserting or reordering a name means renumbering those branches to match.
         */
        val names: List<String> = listOf(
            "isDeviceIdTokenDisabled",
            "isSharedLogoutDisabled",
            "isSsoDisabled",
            "ssoRevokedAppPackages",
            "oauthWebviewPackageSupported"
        )

        /**
         * Expects the reader to be inside an object that is already open. A key that is absent and
         * a key present with a JSON null both leave the local at null, so the result cannot tell
         * the two cases apart. If a key appears twice, the later value overwrites the earlier one.
         */
        fun readFeatureFlags(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlags {
            var isDeviceIdTokenDisabled: Boolean? = null
            var isSharedLogoutDisabled: Boolean? = null
            var isSsoDisabled: Boolean? = null
            var ssoRevokedAppPackages: List<String?>? = null
            var oauthWebviewPackageSupported: Boolean? = null
            // selectName returns the index of the next field whose name is in names. Any other
            // result, such as the one at the end of the object, falls to else and ends the loop.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> isDeviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isSsoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Both the list and each of its entries may be null. For example, ["a", null]
                    // reads as a two-element list with a null second entry, and a JSON null reads
                    // as a null list.
                    3 -> ssoRevokedAppPackages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> oauthWebviewPackageSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break
                    }
                }
            }
            // Arguments are positional, so their order must match the FeatureFlags constructor.
            // Swapping two of the Boolean locals would still compile but would exchange their
            // values.
            return FeatureFlags(
                isDeviceIdTokenDisabled,
                isSharedLogoutDisabled,
                isSsoDisabled,
                ssoRevokedAppPackages,
                oauthWebviewPackageSupported
            )
        }

        /**
         * Writes names and values only, with no object start or end, so the caller or obj() must
         * supply the braces. Null fields are written as JSON null rather than left out, which
         * means a later read gets every key back.
         */
        fun writeFeatureFlags(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlags) {
            writer.name("isDeviceIdTokenDisabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeviceIdTokenDisabled)

            writer.name("isSharedLogoutDisabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)

            writer.name("isSsoDisabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)

            writer.name("ssoRevokedAppPackages")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)

            writer.name("oauthWebviewPackageSupported")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.oauthWebviewPackageSupported)
        }
    }

    /**
     * Unlike the other sections, the six sampling values are non-null Ints, so this section is
     * all-or-nothing when reading.
     */
    object SamplingConfigAdapter : Adapter<SamplingConfig> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SamplingConfig = readSamplingConfig(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SamplingConfig
        ) {
            writeSamplingConfig(writer, customScalarAdapters, value)
        }

        /**
         * Index n in this list selects branch n in readSamplingConfig, from 0 for navigation to 5
         * for network.
         */
        val names = listOf(
            "navigationLevelTrackingSamplePercentage",
            "cpuTrackingSamplePercentage",
            "batteryTrackingSamplePercentage",
            "memoryTrackingSamplePercentage",
            "fpsPerfTrackingSamplePercentage",
            "networkPerfTrackingSamplePercentage"
        )

        /**
         * Each local starts as null and is forced with !! when the result is built. A field
         * missing from the JSON therefore lets the loop finish normally but then throws a
         * NullPointerException. For example, an object with only five of the six keys fails at
         * construction, not while reading.
         */
        fun readSamplingConfig(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SamplingConfig {
            var navigationLevelTrackingSamplePercentage: Int? = null
            var cpuTrackingSamplePercentage: Int? = null
            var batteryTrackingSamplePercentage: Int? = null
            var memoryTrackingSamplePercentage: Int? = null
            var fpsPerfTrackingSamplePercentage: Int? = null
            var networkPerfTrackingSamplePercentage: Int? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> navigationLevelTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cpuTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> batteryTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> memoryTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> fpsPerfTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> networkPerfTrackingSamplePercentage = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Named arguments tie each local to its property, so this call does not depend on the
            // SamplingConfig constructor order. No range check is made here, so a value such as
            // 150 or -5 is passed through unchanged.
            return SamplingConfig(
                navigationLevelTrackingSamplePercentage = navigationLevelTrackingSamplePercentage!!,
                cpuTrackingSamplePercentage = cpuTrackingSamplePercentage!!,
                batteryTrackingSamplePercentage = batteryTrackingSamplePercentage!!,
                memoryTrackingSamplePercentage = memoryTrackingSamplePercentage!!,
                fpsPerfTrackingSamplePercentage = fpsPerfTrackingSamplePercentage!!,
                networkPerfTrackingSamplePercentage = networkPerfTrackingSamplePercentage!!
            )
        }

        /**
         * Always writes all six integers in names order, because none of them can be null. Output
         * from this method therefore satisfies the all-fields rule of readSamplingConfig.
         */
        fun writeSamplingConfig(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SamplingConfig) {
            writer.name("navigationLevelTrackingSamplePercentage")
            IntAdapter.toJson(writer, customScalarAdapters, value.navigationLevelTrackingSamplePercentage)

            writer.name("cpuTrackingSamplePercentage")
            IntAdapter.toJson(writer, customScalarAdapters, value.cpuTrackingSamplePercentage)

            writer.name("batteryTrackingSamplePercentage")
            IntAdapter.toJson(writer, customScalarAdapters, value.batteryTrackingSamplePercentage)

            writer.name("memoryTrackingSamplePercentage")
            IntAdapter.toJson(writer, customScalarAdapters, value.memoryTrackingSamplePercentage)

            writer.name("fpsPerfTrackingSamplePercentage")
            IntAdapter.toJson(writer, customScalarAdapters, value.fpsPerfTrackingSamplePercentage)

            writer.name("networkPerfTrackingSamplePercentage")
            IntAdapter.toJson(writer, customScalarAdapters, value.networkPerfTrackingSamplePercentage)
        }
    }

    /**
     * Adapter for the query's root data, whose single field ngpSdkConfig is required.
     */
    object SdkConfigWrapperAdapter : Adapter<SdkConfigWrapper> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SdkConfigWrapper = readSdkConfigWrapper(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SdkConfigWrapper
        ) {
            writeSdkConfigWrapper(writer, customScalarAdapters, value)
        }

        /**
         * Only one name exists, so index 0 is the only branch that stores a value.
         */
        val names = listOf("ngpSdkConfig")

        /**
         * If ngpSdkConfig never appears, the loop ends with the local still null and the !! in the
         * constructor call throws. An empty root object therefore cannot produce a result.
         */
        fun readSdkConfigWrapper(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SdkConfigWrapper {
            var ngpSdkConfig: SdkConfig? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj() opens the nested object, lets readSdkConfig read its fields, and then
                    // closes it. Without obj(), readSdkConfig would be handed the object's start
                    // token instead of its first field.
                    0 -> ngpSdkConfig = SdkConfigAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SdkConfigWrapper(ngpSdkConfig!!)
        }

        fun writeSdkConfigWrapper(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SdkConfigWrapper) {
            writer.name("ngpSdkConfig")
            // The same obj() wrapping writes the braces around the fields produced by
            // writeSdkConfig.
            SdkConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
        }
    }

    /**
     * Reads and writes one entry of the entitlements list, and both of its fields may be null.
     */
    object NamespaceAdapter : Adapter<Namespace> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Namespace = readNamespace(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Namespace) {
            writeNamespace(writer, customScalarAdapters, value)
        }

        /**
         * namespace is index 0 and enabled is index 1 in readNamespace.
         */
        val names = listOf("namespace", "enabled")

        /**
         * This write method comes before its read method in the text, but that has no effect.
         * Output order is fixed by the calls below: namespace first, then enabled.
         */
        fun writeNamespace(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Namespace) {
            writer.name("namespace")
            PlatformErrorReporterAdapter.nullable().toJson(writer, customScalarAdapters, value.namespace)

            writer.name("enabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        }

        /**
         * nullable() turns a JSON null for namespace into null before PlatformErrorReporterAdapter
         * is reached. Any other value is decoded by that adapter.
         */
        fun readNamespace(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Namespace {
            var namespace: PlatformErrorReporter? = null
            var enabled: Boolean? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> namespace = PlatformErrorReporterAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Namespace(namespace, enabled)
        }
    }

    /**
     * Wraps the entitlement entries in a list that may be null as a whole.
     */
    object EntitlementsWrapperAdapter : Adapter<EntitlementsWrapper> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitlementsWrapper = readEntitlementsWrapper(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EntitlementsWrapper
        ) {
            writeEntitlementsWrapper(writer, customScalarAdapters, value)
        }

        val names = listOf("entitlements")

        fun writeEntitlementsWrapper(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntitlementsWrapper) {
            writer.name("entitlements")
            // The wrapper chain mirrors the read path. nullable() writes a null list as JSON null,
            // list() writes an array, and obj() wraps each Namespace in braces.
            NamespaceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.entitlements)
        }

        /**
         * Read from the outside in, nullable() allows the whole field to be null, list() walks the
         * JSON array, and obj() opens and closes each element for NamespaceAdapter. Elements are
         * not wrapped in nullable(), so the resulting list type holds only non-null Namespace
         * values.
         */
        fun readEntitlementsWrapper(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitlementsWrapper {
            var entitlements: List<Namespace>? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> entitlements = NamespaceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return EntitlementsWrapper(entitlements)
        }
    }

    /**
     * Groups the gate settings. All three fields are optional on read and are written even when
     * null.
     */
    object PlayerGateAdapter : Adapter<PlayerGate> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerGate = readPlayerGate(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerGate) {
            writePlayerGate(writer, customScalarAdapters, value)
        }

        /**
         * Indices 0 to 2 match the branches in readPlayerGate and the order of the constructor
         * arguments.
         */
        val names = listOf("gateLocations", "maximumGateFailures", "playerAgeGate")

        /**
         * gateLocations is a nullable list whose entries are decoded by GateLocationAdapter with
         * no per-element nullable(). maximumGateFailures is taken as given, with no range check.
         */
        fun readPlayerGate(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerGate {
            var gateLocations: List<GateLocation>? = null
            var maximumGateFailures: Int? = null
            var playerAgeGate: AgeGate? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> gateLocations = GateLocationAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> maximumGateFailures = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The age gate is a nested object, so obj() supplies its braces and
                    // AgeGateAdapter reads only its two fields.
                    2 -> playerAgeGate = AgeGateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PlayerGate(gateLocations, maximumGateFailures, playerAgeGate)
        }

        fun writePlayerGate(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerGate) {
            writer.name("gateLocations")
            GateLocationAdapter.list().nullable().toJson(writer, customScalarAdapters, value.gateLocations)

            writer.name("maximumGateFailures")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumGateFailures)

            writer.name("playerAgeGate")
            AgeGateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.playerAgeGate)
        }
    }

    /**
     * Adapter for the main configuration. All eleven fields are nullable, so a missing section
     * becomes null instead of an error. The exception is appQoeConfig: if that object is present,
     * it must itself be complete.
     */
    object SdkConfigAdapter : Adapter<SdkConfig> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SdkConfig = readSdkConfig(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SdkConfig) {
            writeSdkConfig(writer, customScalarAdapters, value)
        }

        /**
         * Eleven names with indices 0 to 10. Each index selects the matching branch in
         * readSdkConfig and the matching constructor position.
         */
        val names = listOf(
            "androidSdkConfig",
            "appQoeConfig",
            "ngpHomeExperience",
            "ngpPostLoginNavigation",
            "isRemoteDebugLoggerEnabled",
            "isPlayerAttributionEnabled",
            "isLegacyGamerProfileIdSupported",
            "isLegacyGamerAccessTokenSupported",
            "ngpFeatureEntitlements",
            "ngpSocialExperience",
            "ngpPlayerGateConfig"
        )

        /**
         * The result is built from positional arguments, so their order must follow the SdkConfig
         * constructor. For example, exchanging the locals for indices 4 and 5 would compile and
         * silently swap the two flags.
         */
        fun readSdkConfig(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SdkConfig {
            var androidSdkConfig: FeatureFlags? = null
            var appQoeConfig: SamplingConfig? = null
            var ngpHomeExperience: NetflixTraceStatus? = null
            var ngpPostLoginNavigation: ApiBase? = null
            var isRemoteDebugLoggerEnabled: Boolean? = null
            var isPlayerAttributionEnabled: Boolean? = null
            var isLegacyGamerProfileIdSupported: Boolean? = null
            var isLegacyGamerAccessTokenSupported: Boolean? = null
            var ngpFeatureEntitlements: EntitlementsWrapper? = null
            var ngpSocialExperience: SummarizeCloudSaveDB? = null
            var ngpPlayerGateConfig: PlayerGate? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Object sections use obj().nullable(). nullable() handles a JSON null, and
                    // otherwise obj() opens the object so that the section adapter sees only its
                    // fields.
                    0 -> androidSdkConfig = FeatureFlagsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> appQoeConfig = SamplingConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The typed fields at indices 2, 3 and 9 use their adapters with nullable()
                    // only and no obj(). Those adapters therefore receive the field's value
                    // directly, not the fields of an opened object.
                    2 -> ngpHomeExperience = NetflixTraceStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> ngpPostLoginNavigation = ApiBaseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> isRemoteDebugLoggerEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> isPlayerAttributionEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> isLegacyGamerProfileIdSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> isLegacyGamerAccessTokenSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Entitlements arrive as an object that wraps the list, not as a bare array,
                    // so EntitlementsWrapperAdapter is itself wrapped in obj().
                    8 -> ngpFeatureEntitlements = EntitlementsWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    9 -> ngpSocialExperience = SummarizeCloudSaveDBAdapter.nullable().fromJson(reader, customScalarAdapters)
                    10 -> ngpPlayerGateConfig = PlayerGateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SdkConfig(
                androidSdkConfig,
                appQoeConfig,
                ngpHomeExperience,
                ngpPostLoginNavigation,
                isRemoteDebugLoggerEnabled,
                isPlayerAttributionEnabled,
                isLegacyGamerProfileIdSupported,
                isLegacyGamerAccessTokenSupported,
                ngpFeatureEntitlements,
                ngpSocialExperience,
                ngpPlayerGateConfig
            )
        }

        /**
         * Writes all eleven fields in names order. Nested sections are wrapped by obj() to emit
         * their braces, and a null section is written as JSON null, so readSdkConfig can read this
         * output back.
         */
        fun writeSdkConfig(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SdkConfig) {
            writer.name("androidSdkConfig")
            FeatureFlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.androidSdkConfig)

            writer.name("appQoeConfig")
            SamplingConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appQoeConfig)

            writer.name("ngpHomeExperience")
            NetflixTraceStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpHomeExperience)

            writer.name("ngpPostLoginNavigation")
            ApiBaseAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpPostLoginNavigation)

            writer.name("isRemoteDebugLoggerEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRemoteDebugLoggerEnabled)

            writer.name("isPlayerAttributionEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayerAttributionEnabled)

            writer.name("isLegacyGamerProfileIdSupported")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLegacyGamerProfileIdSupported)

            writer.name("isLegacyGamerAccessTokenSupported")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLegacyGamerAccessTokenSupported)

            writer.name("ngpFeatureEntitlements")
            EntitlementsWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpFeatureEntitlements)

            writer.name("ngpSocialExperience")
            SummarizeCloudSaveDBAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpSocialExperience)

            writer.name("ngpPlayerGateConfig")
            PlayerGateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpPlayerGateConfig)
        }
    }

    /**
     * Both age bounds are nullable, and no relation between them is checked. For example, a
     * minimum of 18 and a maximum of 13 is returned as given.
     */
    object AgeGateAdapter : Adapter<AgeGate> {
        /**
         * This method uses names even though names is declared further down the object. Kotlin
         * initializes the object's properties before any of its methods can run, so the order in
         * the text does not matter.
         */
        fun readAgeGate(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgeGate {
            var minimumAllowedAgeYears: Int? = null
            var maximumAllowedAgeYears: Int? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Index 0 is minimumAllowedAgeYears and index 1 is maximumAllowedAgeYears,
                    // matching the two entries in names.
                    0 -> minimumAllowedAgeYears = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> maximumAllowedAgeYears = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AgeGate(minimumAllowedAgeYears, maximumAllowedAgeYears)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgeGate = readAgeGate(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgeGate) {
            writeAgeGate(writer, customScalarAdapters, value)
        }

        /**
         * Keep this list in step with the two branches in readAgeGate and the two writes in
         * writeAgeGate.
         */
        val names = listOf("minimumAllowedAgeYears", "maximumAllowedAgeYears")

        /**
         * Writes both bounds, including nulls, inside braces that the obj() wrapper in
         * PlayerGateAdapter provides.
         */
        fun writeAgeGate(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgeGate) {
            writer.name("minimumAllowedAgeYears")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumAllowedAgeYears)

            writer.name("maximumAllowedAgeYears")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumAllowedAgeYears)
        }
    }
}
