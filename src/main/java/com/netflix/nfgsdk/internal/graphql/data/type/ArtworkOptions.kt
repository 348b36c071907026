package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The artwork options input that ArtworkOptionsAdapter writes: flags and enum choices for how
 * artwork is picked and badged. Every field is Absent by default and left out of the request.
 */
data class ArtworkOptions(
  val graybox: Optional<Boolean?> = Optional.Absent,
  val suppressTop10Badge: Optional<Boolean?> = Optional.Absent,
  val tone: Optional<Tone?> = Optional.Absent,
  val fallbackStrategy: Optional<FallbackStrategy?> = Optional.Absent,
  val brandSizeBoost: Optional<BrandSizeBoost?> = Optional.Absent,
  val brandPadGravity: Optional<BrandPadGravity?> = Optional.Absent,
  val brandLogoAlign: Optional<BrandLogoAlign?> = Optional.Absent,
  val enableLockBadgeChecks: Optional<Boolean?> = Optional.Absent,
  val forceGenreBranding: Optional<ForceGenreBranding?> = Optional.Absent,
  val gradient: Optional<Gradient?> = Optional.Absent,
  val bottomBadgeLiveNow: Optional<Boolean?> = Optional.Absent,
  val disableBottomBadgeLive: Optional<Boolean?> = Optional.Absent,
  val enableAvifFormatTest: Optional<Boolean?> = Optional.Absent,
  val kidsBrandRealignment: Optional<Boolean?> = Optional.Absent,
  val tvuiCapability: Optional<TvuiCapability?> = Optional.Absent,
  val preferNonWebpForOriginals: Optional<Boolean?> = Optional.Absent,
  val badgeText: Optional<BadgeText?> = Optional.Absent,
  val roundedCorners: Optional<RoundedCorners?> = Optional.Absent,
  val boxartForceUnbranded: Optional<Boolean?> = Optional.Absent,
  val iconIdentifier: Optional<IconIdentifier?> = Optional.Absent,
  val performNewContentCheck: Optional<Boolean?> = Optional.Absent,
  val disableBottomBadgeInteractiveTrivia: Optional<Boolean?> = Optional.Absent,
  val disablePersonalization: Optional<Boolean?> = Optional.Absent,
  val identifier: Optional<CpuFrequencyMetricsCollectorInitializer1?> = Optional.Absent,
  val theme: Optional<Theme?> = Optional.Absent,
  val topContentTypeBadge: Optional<Boolean?> = Optional.Absent,
  val brandingTest68119OptOut: Optional<Boolean?> = Optional.Absent,
)

/**
 * The TV UI capability input of [ArtworkOptions]. No file names one of its fields, so it is sent
 * as an empty object.
 */
class TvuiCapability

/*
 * The enums of [ArtworkOptions]. No file names one of their values, so each carries the raw value
 * that is sent, as LegacyNetflixAccessTokenGetEnd does.
 */
data class Tone(val rawValue: String)
data class FallbackStrategy(val rawValue: String)
data class BrandSizeBoost(val rawValue: String)
data class BrandPadGravity(val rawValue: String)
data class BrandLogoAlign(val rawValue: String)
data class ForceGenreBranding(val rawValue: String)
data class Gradient(val rawValue: String)
data class BadgeText(val rawValue: String)
data class RoundedCorners(val rawValue: String)
data class IconIdentifier(val rawValue: String)
data class Theme(val rawValue: String)
