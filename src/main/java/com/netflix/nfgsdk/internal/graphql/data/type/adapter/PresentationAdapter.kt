/*
 * Serializes a Presentation GraphQL input value into JSON for an outgoing request through Apollo's
 * Adapter interface, and refuses to read one. toJson visits the value's Optional fields in one
 * fixed sequence. For each field that is Optional.Present, it writes the wire key and hands the
 * value to a per-field adapter wrapped as obj().nullable().optional(), which unwraps the Present
 * value, writes JSON null for a null payload and otherwise emits a nested object. Absent fields
 * leave no key at all. Several per-field adapters are reached through import aliases, so the name
 * used in toJson is not the name of the adapter type it actually calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.Presentation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AchievementMetadataAdapter as PinotGamesEducationBillboardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AppStateTypeAdapter as PinotHorizontalArtworkWithPlaybackAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BlockStatusAsyncAdapter as PinotMobileAppIconBillboardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BridgeMessageSentAdapter as PinotAwardsBillboardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SessionCanceledAdapter as PinotCharacterCircleAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SocialPresentActionSheetTypesAdapter as PinotPostPlayStandardTitleArtAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.StatsServiceAdapter as PinotRankedAppIconAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.WebBridgeInitAdapter as PinotAppIconBillboardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.WebViewGameplayEventAdapter as PinotBoxshotWithReminderAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.WebViewPresentationAdapter as PinotEpisodicBillboardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.b.JsonSerializer as PinotStandardCloudAppIconAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.b.Logger as PinotCommonArtworkEpisodicAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.b.LoggerState as PinotPlayGameBillboardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.b.NetflixTraceEventTypeTiming as PinotTallPanelAdapter

/**
 * The object keeps no fields, so calls cannot affect each other except through the writer each one
 * is given.
 */
public object PresentationAdapter : Adapter<Presentation> {
  /**
   * Always throws IllegalStateException without reading anything, so any attempt to parse a
   * Presentation from a response fails at once; values of this type only flow from client to
   * server.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Presentation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs and never calls beginObject or endObject, so the caller must
   * already have opened a JSON object on writer and must close it afterwards. customScalarAdapters
   * is passed unchanged to every nested adapter, so custom scalars inside the nested objects are
   * encoded the same way throughout.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Presentation,
  ) {

      // The Present check is what separates "not set" from "set to null": Optional.Absent skips
      // the key entirely, while Optional.Present(null) still writes it. For example, a
      // Presentation with pinotAppIcon = Present(icon) and every other field Absent produces just
      // {"pinotAppIcon": {...}}, and if every field is Absent the enclosing object stays {}.
      if (value.pinotAppIcon is Optional.Present) {
          writer.name("pinotAppIcon")
          // Read the chain from the inside out: optional() unwraps the Optional.Present,
          // nullable() calls writer.nullValue() when the payload is null, and obj() surrounds a
          // non-null payload with its own begin and end object calls. So Present(null) yields
          // "pinotAppIcon": null, and Present(icon) yields "pinotAppIcon": { ... }.
          PinotAppIconAdapter.obj().nullable().optional().toJson(writer,
              customScalarAdapters, value.pinotAppIcon)
      }

      // Each block stands alone, so every key appears at most once, and keys come out in the order
      // of these blocks rather than the order in which fields were set. Anything that compares
      // serialized text depends on this sequence.
      if (value.irmaAppIcon is Optional.Present) {
          writer.name("irmaAppIcon")
          IrmaAppIconAdapter.obj().nullable().optional().toJson(writer,
              customScalarAdapters, value.irmaAppIcon)
      }

      if (value.pinotAppIconBillboard is Optional.Present) {
          writer.name("pinotAppIconBillboard")
          // PinotAppIconBillboardAdapter is the import alias for WebBridgeInitAdapter, so the
          // nested object under this key is whatever that adapter writes, and a change to this
          // field's shape is made there.
          PinotAppIconBillboardAdapter.obj().nullable().optional().toJson(
              writer, customScalarAdapters, value.pinotAppIconBillboard)
      }

      if (value.pinotPlayGameBillboard is Optional.Present) {
          writer.name("pinotPlayGameBillboard")
          // The alias points at LoggerState in the b package; this line is the only link between
          // the key pinotPlayGameBillboard and that type, so swapping either side changes what is
          // sent under the key.
          PinotPlayGameBillboardAdapter.obj().nullable().optional().toJson(
              writer, customScalarAdapters, value.pinotPlayGameBillboard)
      }

      if (value.pinotAwardsBillboard is Optional.Present) {
          writer.name("pinotAwardsBillboard")
          // Resolves to BridgeMessageSentAdapter through the import list.
          PinotAwardsBillboardAdapter.obj().nullable().optional().toJson(
              writer, customScalarAdapters, value.pinotAwardsBillboard)
      }

      if (value.pinotBannerWithTrailer is Optional.Present) {
          writer.name("pinotBannerWithTrailer")
          PinotBannerWithTrailerAdapter.obj().nullable().optional().toJson(
              writer, customScalarAdapters, value.pinotBannerWithTrailer)
      }

      if (value.pinotBoxshotWithReminder is Optional.Present) {
          writer.name("pinotBoxshotWithReminder")
          PinotBoxshotWithReminderAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotBoxshotWithReminder)
      }

      if (value.pinotBoxShot is Optional.Present) {
          writer.name("pinotBoxShot")
          // The blocks are not alphabetical: pinotBoxShot follows pinotBoxshotWithReminder and
          // precedes pinotStandardBoxshot. A new field appears in the output wherever its block is
          // inserted.
          PinotBoxShotAdapter.obj().nullable().optional().toJson(writer,
              customScalarAdapters, value.pinotBoxShot)
      }

      if (value.pinotStandardBoxshot is Optional.Present) {
          writer.name("pinotStandardBoxshot")
          PinotStandardBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardBoxshot)
      }

      if (value.pinotShortBoxshot is Optional.Present) {
          writer.name("pinotShortBoxshot")
          PinotShortBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotShortBoxshot)
      }

      // The irma-prefixed keys use the same wrapper chain as the pinot ones but have their own
      // properties and adapters, so setting pinotBoxShot does not fill irmaBoxShot, and both can
      // be sent together.
      if (value.irmaBoxShot is Optional.Present) {
          writer.name("irmaBoxShot")
          IrmaBoxShotAdapter.obj().nullable().optional().toJson(writer,
              customScalarAdapters, value.irmaBoxShot)
      }

      if (value.irmaStandardBoxshot is Optional.Present) {
          writer.name("irmaStandardBoxshot")
          IrmaStandardBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.irmaStandardBoxshot)
      }

      if (value.pinotBoxShotWithRank is Optional.Present) {
          writer.name("pinotBoxShotWithRank")
          PinotBoxShotWithRankAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotBoxShotWithRank)
      }

      if (value.pinotRankedAppIcon is Optional.Present) {
          writer.name("pinotRankedAppIcon")
          // PinotRankedAppIconAdapter here names StatsServiceAdapter through its import alias.
          PinotRankedAppIconAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotRankedAppIcon)
      }

      if (value.pinotRankedBoxshot is Optional.Present) {
          writer.name("pinotRankedBoxshot")
          PinotRankedBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotRankedBoxshot)
      }

      if (value.pinotStandardCategoricalChip is Optional.Present) {
          writer.name("pinotStandardCategoricalChip")
          PinotStandardCategoricalChipAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardCategoricalChip)
      }

      if (value.pinotCharacterCircle is Optional.Present) {
          writer.name("pinotCharacterCircle")
          // Resolves through the import list to SessionCanceledAdapter; the key stays
          // pinotCharacterCircle whatever that type is called.
          PinotCharacterCircleAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotCharacterCircle)
      }

      if (value.pinotContinueWatching is Optional.Present) {
          writer.name("pinotContinueWatching")
          PinotContinueWatchingAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotContinueWatching)
      }

      if (value.pinotStandardContinueGameplay is Optional.Present) {
          writer.name("pinotStandardContinueGameplay")
          PinotStandardContinueGameplayAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardContinueGameplay)
      }

      if (value.pinotDoubleWideBoxshot is Optional.Present) {
          writer.name("pinotDoubleWideBoxshot")
          PinotDoubleWideBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotDoubleWideBoxshot)
      }

      if (value.pinotDownloadsForYouHeader is Optional.Present) {
          writer.name("pinotDownloadsForYouHeader")
          PinotDownloadsForYouHeaderAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotDownloadsForYouHeader)
      }

      if (value.pinotEpisodicBillboard is Optional.Present) {
          writer.name("pinotEpisodicBillboard")
          // The alias maps to WebViewPresentationAdapter.
          PinotEpisodicBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotEpisodicBillboard)
      }

      if (value.pinotHorizontalArtworkWithPlayback is Optional.Present) {
          writer.name("pinotHorizontalArtworkWithPlayback")
          // Maps to AppStateTypeAdapter through the import alias; the irma variant below uses a
          // separately named adapter, not this alias.
          PinotHorizontalArtworkWithPlaybackAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotHorizontalArtworkWithPlayback)
      }

      if (value.irmaHorizontalArtworkWithPlayback is Optional.Present) {
          writer.name("irmaHorizontalArtworkWithPlayback")
          IrmaHorizontalArtworkWithPlaybackAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.irmaHorizontalArtworkWithPlayback)
      }

      if (value.pinotMobileAppIconDetailCard is Optional.Present) {
          writer.name("pinotMobileAppIconDetailCard")
          PinotMobileAppIconDetailCardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotMobileAppIconDetailCard)
      }

      if (value.pinotStandardBillboard is Optional.Present) {
          writer.name("pinotStandardBillboard")
          PinotStandardBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardBillboard)
      }

      if (value.pinotStandardEducation is Optional.Present) {
          writer.name("pinotStandardEducation")
          PinotStandardEducationAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardEducation)
      }

      if (value.pinotReminderBillboard is Optional.Present) {
          writer.name("pinotReminderBillboard")
          PinotReminderBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotReminderBillboard)
      }

      if (value.pinotMobileAppIconBillboard is Optional.Present) {
          writer.name("pinotMobileAppIconBillboard")
          // The alias maps to BlockStatusAsyncAdapter, while pinotMobileAppIconDetailCard above
          // and pinotCloudAppIconBillboard below use adapters referred to by their own names.
          PinotMobileAppIconBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotMobileAppIconBillboard)
      }

      if (value.pinotCloudAppIconBillboard is Optional.Present) {
          writer.name("pinotCloudAppIconBillboard")
          PinotCloudAppIconBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotCloudAppIconBillboard)
      }

      if (value.pinotGamesEducationBillboard is Optional.Present) {
          writer.name("pinotGamesEducationBillboard")
          // PinotGamesEducationBillboardAdapter is the import alias for
          // AchievementMetadataAdapter.
          PinotGamesEducationBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotGamesEducationBillboard)
      }

      if (value.pinotStandardEducationBillboard is Optional.Present) {
          writer.name("pinotStandardEducationBillboard")
          PinotStandardEducationBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardEducationBillboard)
      }

      if (value.pinotSuggestion is Optional.Present) {
          writer.name("pinotSuggestion")
          PinotSuggestionAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotSuggestion)
      }

      if (value.irmaSuggestion is Optional.Present) {
          writer.name("irmaSuggestion")
          IrmaSuggestionAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.irmaSuggestion)
      }

      if (value.pinotTallPanel is Optional.Present) {
          writer.name("pinotTallPanel")
          // The alias names NetflixTraceEventTypeTiming from the b package. Because obj() is an
          // extension on Adapter, that type has to keep implementing Adapter for this line to
          // compile.
          PinotTallPanelAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotTallPanel)
      }

      if (value.pinotTitleCardWithCharacter is Optional.Present) {
          writer.name("pinotTitleCardWithCharacter")
          PinotTitleCardWithCharacterAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotTitleCardWithCharacter)
      }

      if (value.pinotTrailerWithAppIcon is Optional.Present) {
          writer.name("pinotTrailerWithAppIcon")
          PinotTrailerWithAppIconAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotTrailerWithAppIcon)
      }

      if (value.pinotTripleWideBoxshot is Optional.Present) {
          writer.name("pinotTripleWideBoxshot")
          PinotTripleWideBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotTripleWideBoxshot)
      }

      if (value.pinotPausedPlaybackAd is Optional.Present) {
          writer.name("pinotPausedPlaybackAd")
          PinotPausedPlaybackAdAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPausedPlaybackAd)
      }

      if (value.pinotEclipseSmallBoxshot is Optional.Present) {
          writer.name("pinotEclipseSmallBoxshot")
          PinotEclipseSmallBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotEclipseSmallBoxshot)
      }

      if (value.pinotPrelaunchBillboard is Optional.Present) {
          writer.name("pinotPrelaunchBillboard")
          PinotPrelaunchBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPrelaunchBillboard)
      }

      if (value.pinotSpecialLaunchBillboard is Optional.Present) {
          writer.name("pinotSpecialLaunchBillboard")
          PinotSpecialLaunchBillboardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotSpecialLaunchBillboard)
      }

      if (value.pinotEclipseExtraSmallContinueWatching is Optional.Present) {
          writer.name("pinotEclipseExtraSmallContinueWatching")
          PinotEclipseExtraSmallContinueWatchingAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotEclipseExtraSmallContinueWatching)
      }

      if (value.pinotSmallBoxshot is Optional.Present) {
          writer.name("pinotSmallBoxshot")
          PinotSmallBoxshotAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotSmallBoxshot)
      }

      if (value.pinotTextCard is Optional.Present) {
          writer.name("pinotTextCard")
          PinotTextCardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotTextCard)
      }

      if (value.crexPinotConversationalCard is Optional.Present) {
          // The wire key comes from the string literal, not from the Kotlin property:
          // crexPinotConversationalCard is sent as CREX_pinotConversationalCard. Renaming the
          // property leaves the request unchanged, while editing this literal changes the field
          // the server receives.
          writer.name("CREX_pinotConversationalCard")
          CrexPinotConversationalCardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.crexPinotConversationalCard)
      }

      if (value.crexPinotSuggestion is Optional.Present) {
          // The property crexPinotSuggestion maps to the key CREX_pinotSuggestion. It is a
          // separate key from pinotSuggestion and irmaSuggestion, and all three can be written in
          // one object.
          writer.name("CREX_pinotSuggestion")
          CrexPinotSuggestionAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.crexPinotSuggestion)
      }

      if (value.pinotStandardCard is Optional.Present) {
          writer.name("pinotStandardCard")
          PinotStandardCardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardCard)
      }

      if (value.pinotRankedCard is Optional.Present) {
          writer.name("pinotRankedCard")
          PinotRankedCardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotRankedCard)
      }

      if (value.pinotStandardDestination is Optional.Present) {
          writer.name("pinotStandardDestination")
          PinotStandardDestinationAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardDestination)
      }

      if (value.pinotStandardEpisodic is Optional.Present) {
          writer.name("pinotStandardEpisodic")
          PinotStandardEpisodicAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardEpisodic)
      }

      if (value.pinotCommonArtworkEpisodic is Optional.Present) {
          writer.name("pinotCommonArtworkEpisodic")
          // Resolves to Logger in the b package through its import alias.
          PinotCommonArtworkEpisodicAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotCommonArtworkEpisodic)
      }

      if (value.pinotStandardMobileAppIcon is Optional.Present) {
          writer.name("pinotStandardMobileAppIcon")
          PinotStandardMobileAppIconAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardMobileAppIcon)
      }

      if (value.pinotStandardCloudAppIcon is Optional.Present) {
          writer.name("pinotStandardCloudAppIcon")
          // The alias names JsonSerializer from the b package. Like the other aliased adapters, it
          // receives the unwrapped non-null payload only after nullable() has handled null.
          PinotStandardCloudAppIconAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotStandardCloudAppIcon)
      }

      if (value.pinotPostPlayStandardTile is Optional.Present) {
          writer.name("pinotPostPlayStandardTile")
          PinotPostPlayStandardTileAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPostPlayStandardTile)
      }

      if (value.pinotPostPlayStandardTitleArt is Optional.Present) {
          writer.name("pinotPostPlayStandardTitleArt")
          // PinotPostPlayStandardTitleArtAdapter is the import alias for
          // SocialPresentActionSheetTypesAdapter, while the neighbouring post-play blocks call
          // adapters under their own names.
          PinotPostPlayStandardTitleArtAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPostPlayStandardTitleArt)
      }

      if (value.pinotPostPlayActionTitleArt is Optional.Present) {
          writer.name("pinotPostPlayActionTitleArt")
          PinotPostPlayActionTitleArtAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPostPlayActionTitleArt)
      }

      if (value.pinotPostPlayCountdownTile is Optional.Present) {
          writer.name("pinotPostPlayCountdownTile")
          PinotPostPlayCountdownTileAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPostPlayCountdownTile)
      }

      if (value.pinotPostPlayPreviewTile is Optional.Present) {
          writer.name("pinotPostPlayPreviewTile")
          PinotPostPlayPreviewTileAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPostPlayPreviewTile)
      }

      if (value.pinotPostPlayStandardTeaser is Optional.Present) {
          writer.name("pinotPostPlayStandardTeaser")
          PinotPostPlayStandardTeaserAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPostPlayStandardTeaser)
      }

      if (value.ab67034PinotVerticalClipCard is Optional.Present) {
          // The key keeps a lowercase ab67034_ prefix with an underscore, while the property drops
          // the underscore. The card block and the tile block below share that prefix but write
          // independent keys.
          writer.name("ab67034_pinotVerticalClipCard")
          Ab67034PinotVerticalClipCardAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.ab67034PinotVerticalClipCard)
      }

      if (value.ab67034PinotVerticalClipTile is Optional.Present) {
          writer.name("ab67034_pinotVerticalClipTile")
          Ab67034PinotVerticalClipTileAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.ab67034PinotVerticalClipTile)
      }

      if (value.pinotSmallGameUpdateWithAppIcon is Optional.Present) {
          writer.name("pinotSmallGameUpdateWithAppIcon")
          PinotSmallGameUpdateWithAppIconAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotSmallGameUpdateWithAppIcon)
      }

      if (value.ab70657PinotStandardSpotlight is Optional.Present) {
          // This prefix is uppercase, AB70657_, unlike the ab67034_ keys above. JSON and GraphQL
          // field names are case-sensitive, so the literal is sent exactly as written and is the
          // final key of the object.
          writer.name("AB70657_pinotStandardSpotlight")
          Ab70657PinotStandardSpotlightAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.ab70657PinotStandardSpotlight)
      }

  }
}
