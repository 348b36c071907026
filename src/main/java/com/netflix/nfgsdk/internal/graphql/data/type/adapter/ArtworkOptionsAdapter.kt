/*
 * Serializes an ArtworkOptions input value into GraphQL request JSON as a series of name/value
 * pairs, one for each field that is set. Reading is refused, so the adapter only works in the
 * request direction. Each field is guarded by an Optional.Present check. A field the caller never
 * set stays out of the JSON, while Present(null) still writes the name followed by a JSON null.
 * Boolean fields go through NullableBooleanAdapter, and the other fields go through their own
 * adapters, wrapped so that null and absence are handled the same way throughout.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkOptions
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.CpuFrequencyMetricsCollectorInitializer1Adapter as IdentifierAdapter

/**
 * The object has no fields of its own, so one instance can be shared by every request that carries
 * artwork options.
 */
object ArtworkOptionsAdapter : Adapter<ArtworkOptions> {
    /**
     * Any attempt to read ArtworkOptions from a response fails at once with IllegalStateException,
     * because the type is only valid as request input.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkOptions  {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * This method writes no braces itself, only writer.name calls and values, so the caller must
     * already have opened a JSON object. Fields appear in the order of the checks below, however
     * the value was built.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkOptions) {
        // Example: graybox = Present(true), tone = Absent and gradient = Present(null) produce
        // "graybox":true and "gradient":null, with no tone key at all.
        if (value.graybox is Optional.Present) {
            writer.name("graybox")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.graybox)
        }
        if (value.suppressTop10Badge is Optional.Present) {
            writer.name("suppressTop10Badge")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.suppressTop10Badge)
        }
        if (value.tone is Optional.Present) {
            writer.name("tone")
            // Non-boolean adapters need .nullable() before .optional() so that Present(null) is
            // written as JSON null instead of being passed to ToneAdapter itself.
            // NullableBooleanAdapter already accepts null, so the boolean fields skip that step.
            ToneAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.tone)
        }
        if (value.fallbackStrategy is Optional.Present) {
            writer.name("fallbackStrategy")
            FallbackStrategyAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.fallbackStrategy)
        }
        if (value.brandSizeBoost is Optional.Present) {
            writer.name("brandSizeBoost")
            ReadFieldAsSAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.brandSizeBoost)
        }
        if (value.brandPadGravity is Optional.Present) {
            writer.name("brandPadGravity")
            BrandPadGravityAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.brandPadGravity)
        }
        if (value.brandLogoAlign is Optional.Present) {
            writer.name("brandLogoAlign")
            BrandLogoAlignAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.brandLogoAlign)
        }
        if (value.enableLockBadgeChecks is Optional.Present) {
            writer.name("enableLockBadgeChecks")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.enableLockBadgeChecks)
        }
        if (value.forceGenreBranding is Optional.Present) {
            writer.name("forceGenreBranding")
            ForceGenreBrandingAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.forceGenreBranding)
        }
        if (value.gradient is Optional.Present) {
            writer.name("gradient")
            GradientAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.gradient)
        }
        if (value.bottomBadgeLiveNow is Optional.Present) {
            writer.name("bottomBadgeLiveNow")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.bottomBadgeLiveNow)
        }
        if (value.disableBottomBadgeLive is Optional.Present) {
            writer.name("disableBottomBadgeLive")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.disableBottomBadgeLive)
        }
        if (value.enableAvifFormatTest is Optional.Present) {
            writer.name("enableAvifFormatTest")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.enableAvifFormatTest)
        }
        if (value.kidsBrandRealignment is Optional.Present) {
            writer.name("kidsBrandRealignment")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.kidsBrandRealignment)
        }
        if (value.tvuiCapability is Optional.Present) {
            writer.name("tvuiCapability")
            // tvuiCapability is a nested input object, so its adapter is also wrapped in obj(),
            // which puts the nested fields inside their own braces. The chain runs obj, then
            // nullable, then optional, as in the other input adapters in this package.
            TvuiCapabilityAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.tvuiCapability)
        }
        if (value.preferNonWebpForOriginals is Optional.Present) {
            writer.name("preferNonWebpForOriginals")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.preferNonWebpForOriginals)
        }
        if (value.badgeText is Optional.Present) {
            writer.name("badgeText")
            BadgeTextAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.badgeText)
        }
        if (value.roundedCorners is Optional.Present) {
            writer.name("roundedCorners")
            RoundedCornersAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.roundedCorners)
        }
        if (value.boxartForceUnbranded is Optional.Present) {
            writer.name("boxartForceUnbranded")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.boxartForceUnbranded)
        }
        if (value.iconIdentifier is Optional.Present) {
            writer.name("iconIdentifier")
            IconIdentifierAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.iconIdentifier)
        }
        if (value.performNewContentCheck is Optional.Present) {
            writer.name("performNewContentCheck")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.performNewContentCheck)
        }
        if (value.disableBottomBadgeInteractiveTrivia is Optional.Present) {
            writer.name("disableBottomBadgeInteractiveTrivia")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.disableBottomBadgeInteractiveTrivia)
        }
        if (value.disablePersonalization is Optional.Present) {
            writer.name("disablePersonalization")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.disablePersonalization)
        }
        if (value.identifier is Optional.Present) {
            writer.name("identifier")
            // IdentifierAdapter is the local import alias, and the identifier key is written
            // through it exactly like the other nullable fields.
            IdentifierAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.identifier)
        }
        if (value.theme is Optional.Present) {
            writer.name("theme")
            ThemeAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.theme)
        }
        if (value.topContentTypeBadge is Optional.Present) {
            writer.name("topContentTypeBadge")
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.topContentTypeBadge)
        }
        if (value.brandingTest68119OptOut is Optional.Present) {
            writer.name("brandingTest68119OptOut")
            // This is the last field written, and the method returns without closing anything,
            // leaving the enclosing object for the caller to end. A value whose fields are all
            // Absent produces no pairs at all.
            NullableBooleanAdapter.optional()
                .toJson(writer, customScalarAdapters, value.brandingTest68119OptOut)
        }
    }
}
