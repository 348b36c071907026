package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * GraphQL input listing the capability treatments to request; every field is absent by default.
 */
data class Presentation(
  val pinotAppIcon: Optional<BridgeMessageReceived?> = Optional.Absent,
  val irmaAppIcon: Optional<IrmaAppIcon?> = Optional.Absent,
  val pinotAppIconBillboard: Optional<WebBridgeInit?> = Optional.Absent,
  val pinotPlayGameBillboard: Optional<PlayerIdentityServiceStatus?> =
      Optional.Absent,
  val pinotAwardsBillboard: Optional<BridgeMessageSent?> = Optional.Absent,
  val pinotBannerWithTrailer: Optional<UnrecoverableError?> = Optional.Absent,
  val pinotBoxshotWithReminder: Optional<WebViewGameplayEvent?> = Optional.Absent,
  val pinotBoxShot: Optional<WebViewDebug?> = Optional.Absent,
  val pinotStandardBoxshot: Optional<PinotStandardBoxshot?> = Optional.Absent,
  val pinotShortBoxshot: Optional<SourceCodeReference?> = Optional.Absent,
  val irmaBoxShot: Optional<IrmaBoxShot?> = Optional.Absent,
  val irmaStandardBoxshot: Optional<VolleyError?> = Optional.Absent,
  val pinotBoxShotWithRank: Optional<PinotBoxShotWithRank?> = Optional.Absent,
  val pinotRankedAppIcon: Optional<StatsService?> = Optional.Absent,
  val pinotRankedBoxshot: Optional<BridgeMessageDirection?> = Optional.Absent,
  val pinotStandardCategoricalChip: Optional<PinotStandardCategoricalChip?> = Optional.Absent,
  val pinotCharacterCircle: Optional<SessionCanceled?> = Optional.Absent,
  val pinotContinueWatching: Optional<Action?> = Optional.Absent,
  val pinotStandardContinueGameplay: Optional<PinotStandardContinueGameplay?> = Optional.Absent,
  val pinotDoubleWideBoxshot: Optional<SessionTracked?> = Optional.Absent,
  val pinotDownloadsForYouHeader: Optional<PinotDownloadsForYouHeader?> = Optional.Absent,
  val pinotEpisodicBillboard: Optional<WebViewPresentation?> = Optional.Absent,
  val pinotHorizontalArtworkWithPlayback: Optional<AppStateType?> = Optional.Absent,
  val irmaHorizontalArtworkWithPlayback: Optional<EventSender?> = Optional.Absent,
  val pinotMobileAppIconDetailCard: Optional<CloudSaveWriteType?> = Optional.Absent,
  val pinotStandardBillboard: Optional<PinotStandardBillboard?> = Optional.Absent,
  val pinotStandardEducation: Optional<PinotStandardEducation?> = Optional.Absent,
  val pinotReminderBillboard: Optional<AuthType?> = Optional.Absent,
  val pinotMobileAppIconBillboard: Optional<BlockStatusAsync?> = Optional.Absent,
  val pinotCloudAppIconBillboard: Optional<PinotCloudAppIconBillboard?> = Optional.Absent,
  val pinotGamesEducationBillboard: Optional<AchievementMetadata?> = Optional.Absent,
  val pinotStandardEducationBillboard: Optional<PinotStandardEducationBillboard?> = Optional.Absent,
  val pinotSuggestion: Optional<PinotSuggestion?> = Optional.Absent,
  val irmaSuggestion: Optional<TimeoutError?> = Optional.Absent,
  val pinotTallPanel: Optional<NavigationLevelCollector?> = Optional.Absent,
  val pinotTitleCardWithCharacter: Optional<PinotTitleCardWithCharacter?> = Optional.Absent,
  val pinotTrailerWithAppIcon: Optional<PinotTrailerWithAppIcon?> = Optional.Absent,
  val pinotTripleWideBoxshot: Optional<PinotTripleWideBoxshot?> = Optional.Absent,
  val pinotPausedPlaybackAd: Optional<LeaderboardService?> = Optional.Absent,
  val pinotEclipseSmallBoxshot: Optional<ValidateInput?> = Optional.Absent,
  val pinotPrelaunchBillboard: Optional<StatDbRecord?> = Optional.Absent,
  val pinotSpecialLaunchBillboard: Optional<ContextListener?> = Optional.Absent,
  val pinotEclipseExtraSmallContinueWatching: Optional<EditProfile?> = Optional.Absent,
  val pinotSmallBoxshot: Optional<CLUtils?> = Optional.Absent,
  val pinotTextCard: Optional<PinotTextCard?> = Optional.Absent,
  val crexPinotConversationalCard: Optional<CpuMetricsCollector?> = Optional.Absent,
  val crexPinotSuggestion: Optional<CrexPinotSuggestion?> = Optional.Absent,
  val pinotStandardCard: Optional<PinotStandardCard?> = Optional.Absent,
  val pinotRankedCard: Optional<AlertActionType?> = Optional.Absent,
  val pinotStandardDestination: Optional<PinotStandardDestination?> = Optional.Absent,
  val pinotStandardEpisodic: Optional<PinotStandardEpisodic?> = Optional.Absent,
  val pinotCommonArtworkEpisodic: Optional<SessionEnded?> = Optional.Absent,
  val pinotStandardMobileAppIcon: Optional<PinotStandardMobileAppIcon?> = Optional.Absent,
  val pinotStandardCloudAppIcon: Optional<ExtCLUtils?> = Optional.Absent,
  val pinotPostPlayStandardTile: Optional<SocialDbRecord?> = Optional.Absent,
  val pinotPostPlayStandardTitleArt: Optional<SocialPresentActionSheetTypes?> = Optional.Absent,
  val pinotPostPlayActionTitleArt: Optional<PlayerIdentityResult?> = Optional.Absent,
  val pinotPostPlayCountdownTile: Optional<PlayerIdentity?> = Optional.Absent,
  val pinotPostPlayPreviewTile: Optional<SlotStatus?> = Optional.Absent,
  val pinotPostPlayStandardTeaser: Optional<PresenceStatus?> = Optional.Absent,
  val ab67034PinotVerticalClipCard: Optional<Ab67034PinotVerticalClipCard?> =
      Optional.Absent,
  val ab67034PinotVerticalClipTile: Optional<Ab67034PinotVerticalClipTile?> =
      Optional.Absent,
  val pinotSmallGameUpdateWithAppIcon: Optional<PinotSmallGameUpdateWithAppIcon?> = Optional.Absent,
  val ab70657PinotStandardSpotlight: Optional<Ab70657PinotStandardSpotlight?> =
      Optional.Absent,
) {
  // Reports the schema's input type name instead of the class name.
  override fun toString(): String =
      "PinotCapabilitiesByEntityTreatmentInput(pinotAppIcon=$pinotAppIcon, irmaAppIcon=$irmaAppIcon, pinotAppIconBillboard=$pinotAppIconBillboard, pinotPlayGameBillboard=$pinotPlayGameBillboard, pinotAwardsBillboard=$pinotAwardsBillboard, pinotBannerWithTrailer=$pinotBannerWithTrailer, pinotBoxshotWithReminder=$pinotBoxshotWithReminder, pinotBoxShot=$pinotBoxShot, pinotStandardBoxshot=$pinotStandardBoxshot, pinotShortBoxshot=$pinotShortBoxshot, irmaBoxShot=$irmaBoxShot, irmaStandardBoxshot=$irmaStandardBoxshot, pinotBoxShotWithRank=$pinotBoxShotWithRank, pinotRankedAppIcon=$pinotRankedAppIcon, pinotRankedBoxshot=$pinotRankedBoxshot, pinotStandardCategoricalChip=$pinotStandardCategoricalChip, pinotCharacterCircle=$pinotCharacterCircle, pinotContinueWatching=$pinotContinueWatching, pinotStandardContinueGameplay=$pinotStandardContinueGameplay, pinotDoubleWideBoxshot=$pinotDoubleWideBoxshot, pinotDownloadsForYouHeader=$pinotDownloadsForYouHeader, pinotEpisodicBillboard=$pinotEpisodicBillboard, pinotHorizontalArtworkWithPlayback=$pinotHorizontalArtworkWithPlayback, irmaHorizontalArtworkWithPlayback=$irmaHorizontalArtworkWithPlayback, pinotMobileAppIconDetailCard=$pinotMobileAppIconDetailCard, pinotStandardBillboard=$pinotStandardBillboard, pinotStandardEducation=$pinotStandardEducation, pinotReminderBillboard=$pinotReminderBillboard, pinotMobileAppIconBillboard=$pinotMobileAppIconBillboard, pinotCloudAppIconBillboard=$pinotCloudAppIconBillboard, pinotGamesEducationBillboard=$pinotGamesEducationBillboard, pinotStandardEducationBillboard=$pinotStandardEducationBillboard, pinotSuggestion=$pinotSuggestion, irmaSuggestion=$irmaSuggestion, pinotTallPanel=$pinotTallPanel, pinotTitleCardWithCharacter=$pinotTitleCardWithCharacter, pinotTrailerWithAppIcon=$pinotTrailerWithAppIcon, pinotTripleWideBoxshot=$pinotTripleWideBoxshot, pinotPausedPlaybackAd=$pinotPausedPlaybackAd, pinotEclipseSmallBoxshot=$pinotEclipseSmallBoxshot, pinotPrelaunchBillboard=$pinotPrelaunchBillboard, pinotSpecialLaunchBillboard=$pinotSpecialLaunchBillboard, pinotEclipseExtraSmallContinueWatching=$pinotEclipseExtraSmallContinueWatching, pinotSmallBoxshot=$pinotSmallBoxshot, pinotTextCard=$pinotTextCard, crexPinotConversationalCard=$crexPinotConversationalCard, crexPinotSuggestion=$crexPinotSuggestion, pinotStandardCard=$pinotStandardCard, pinotRankedCard=$pinotRankedCard, pinotStandardDestination=$pinotStandardDestination, pinotStandardEpisodic=$pinotStandardEpisodic, pinotCommonArtworkEpisodic=$pinotCommonArtworkEpisodic, pinotStandardMobileAppIcon=$pinotStandardMobileAppIcon, pinotStandardCloudAppIcon=$pinotStandardCloudAppIcon, pinotPostPlayStandardTile=$pinotPostPlayStandardTile, pinotPostPlayStandardTitleArt=$pinotPostPlayStandardTitleArt, pinotPostPlayActionTitleArt=$pinotPostPlayActionTitleArt, pinotPostPlayCountdownTile=$pinotPostPlayCountdownTile, pinotPostPlayPreviewTile=$pinotPostPlayPreviewTile, pinotPostPlayStandardTeaser=$pinotPostPlayStandardTeaser, ab67034PinotVerticalClipCard=$ab67034PinotVerticalClipCard, ab67034PinotVerticalClipTile=$ab67034PinotVerticalClipTile, pinotSmallGameUpdateWithAppIcon=$pinotSmallGameUpdateWithAppIcon, ab70657PinotStandardSpotlight=$ab70657PinotStandardSpotlight)"
}
