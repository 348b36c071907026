/*
 * Serializes a ProfileGuid input value, which bundles many optional nested inputs, into the fields
 * of a JSON object that the caller has already begun and will close. Each field is checked in turn
 * and written only when it is Optional.Present, so the emitted object holds exactly the supplied
 * keys, in the fixed order of the checks below. Every nested value goes to its own adapter,
 * wrapped with obj(), nullable() and optional(), which writes either a nested object or JSON null.
 * A ProfileGuid property with no block here is never sent, and reading the type from JSON is not
 * supported.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileGuid
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PinotContinueWatchingSectionAdapter as PinotContinueWatchingAdapter

object ProfileGuidAdapter : Adapter<ProfileGuid> {
  /**
   * Decoding is rejected outright; only the write direction is implemented for this type.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileGuid {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileGuid,
  ) {
    // Each block pairs writer.name with its value write inside the same check, so a skipped field
    // never leaves a dangling key. If only pinotBanner and pinotSmall are Present, the output is
    // {"pinotBanner": {...}, "pinotSmall": {...}}, with every other key absent.
    if (value.pinotBanner is Optional.Present) {
      writer.name("pinotBanner")
      // optional() unwraps the Present, nullable() turns a present null into JSON null, and obj()
      // puts PinotBannerAdapter's field writes inside their own braces; Optional.Present(null)
      // yields "pinotBanner": null.
      PinotBannerAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotBanner)
    }
    if (value.pinotBillboard is Optional.Present) {
      writer.name("pinotBillboard")
      PinotBillboardAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotBillboard)
    }
    if (value.pinotCategorical is Optional.Present) {
      writer.name("pinotCategorical")
      PinotCategoricalAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotCategorical)
    }
    if (value.pinotCharacter is Optional.Present) {
      writer.name("pinotCharacter")
      PinotCharacterAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotCharacter)
    }
    if (value.pinotCreatorHome is Optional.Present) {
      writer.name("pinotCreatorHome")
      PinotCreatorHomeAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotCreatorHome)
    }
    if (value.irmaCreatorHome is Optional.Present) {
      writer.name("irmaCreatorHome")
      IrmaCreatorHomeAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.irmaCreatorHome)
    }
    if (value.pinotKidsFavorites is Optional.Present) {
      writer.name("pinotKidsFavorites")
      PinotKidsFavoritesAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotKidsFavorites)
    }
    if (value.pinotMultiColumnWithChevron is Optional.Present) {
      writer.name("pinotMultiColumnWithChevron")
      PinotMultiColumnWithChevronAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotMultiColumnWithChevron)
    }
    if (value.pinotReminderHoverSoon is Optional.Present) {
      writer.name("pinotReminderHoverSoon")
      PinotReminderHoverSoonAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotReminderHoverSoon)
    }
    if (value.pinotStandard is Optional.Present) {
      writer.name("pinotStandard")
      PinotStandardAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotStandard)
    }
    if (value.pinotSuggestions is Optional.Present) {
      writer.name("pinotSuggestions")
      PinotSuggestionsAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotSuggestions)
    }
    if (value.pinotTallPanel is Optional.Present) {
      writer.name("pinotTallPanel")
      PinotTallPanelAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotTallPanel)
    }
    if (value.pinotTextButtonWithChevron is Optional.Present) {
      writer.name("pinotTextButtonWithChevron")
      PinotTextButtonWithChevronAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotTextButtonWithChevron)
    }
    if (value.pinotTrailers is Optional.Present) {
      writer.name("pinotTrailers")
      PinotTrailersAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotTrailers)
    }
    if (value.pinotMultiHeadline is Optional.Present) {
      writer.name("pinotMultiHeadline")
      PinotMultiHeadlineAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotMultiHeadline)
    }
    if (value.pinotEmpty is Optional.Present) {
      writer.name("pinotEmpty")
      // pinotEmpty is written with RenderNavigationLevelAdapter, so its nested object carries at
      // most the optional base key that adapter emits.
      RenderNavigationLevelAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotEmpty)
    }
    if (value.pinotContinueWatching is Optional.Present) {
      writer.name("pinotContinueWatching")
      // PinotContinueWatchingAdapter is an import alias for PinotContinueWatchingSectionAdapter,
      // so that object decides how this field's contents are written; changing the alias target
      // changes what the server receives for this key.
      PinotContinueWatchingAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotContinueWatching)
    }
    if (value.pinotStandardContinueEngaging is Optional.Present) {
      writer.name("pinotStandardContinueEngaging")
      PinotStandardContinueEngagingAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotStandardContinueEngaging)
    }
    if (value.pinotEclipseLarge is Optional.Present) {
      writer.name("pinotEclipseLarge")
      PinotEclipseLargeAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotEclipseLarge)
    }
    if (value.pinotEclipseMedium is Optional.Present) {
      writer.name("pinotEclipseMedium")
      PinotEclipseMediumAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotEclipseMedium)
    }
    if (value.pinotEclipseMediumGames is Optional.Present) {
      writer.name("pinotEclipseMediumGames")
      PinotEclipseMediumGamesAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotEclipseMediumGames)
    }
    if (value.pinotEclipseSmall is Optional.Present) {
      writer.name("pinotEclipseSmall")
      // pinotEclipseSmall is written with CommandAdapter rather than an adapter named after the
      // field, so its nested object holds at most a base key, filled by BaseAdapter.
      CommandAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotEclipseSmall)
    }
    if (value.pinotEclipseExtraSmall is Optional.Present) {
      writer.name("pinotEclipseExtraSmall")
      PinotEclipseExtraSmallAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotEclipseExtraSmall)
    }
    if (value.pinotSmall is Optional.Present) {
      writer.name("pinotSmall")
      PinotSmallAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotSmall)
    }
    if (value.pinotExtraSmall is Optional.Present) {
      writer.name("pinotExtraSmall")
      PinotExtraSmallAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotExtraSmall)
    }
    if (value.pinotVerticallyOrderedMultiRow is Optional.Present) {
      writer.name("pinotVerticallyOrderedMultiRow")
      PinotVerticallyOrderedMultiRowAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotVerticallyOrderedMultiRow)
    }
    if (value.pinotAccessibilityEmpty is Optional.Present) {
      writer.name("pinotAccessibilityEmpty")
      PinotAccessibilityEmptyAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotAccessibilityEmpty)
    }
    if (value.pinotPostPlayPreview is Optional.Present) {
      writer.name("pinotPostPlayPreview")
      PinotPostPlayPreviewAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotPostPlayPreview)
    }
    if (value.pinotMessagingHeader is Optional.Present) {
      writer.name("pinotMessagingHeader")
      PinotMessagingHeaderAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotMessagingHeader)
    }
    if (value.pinotMessagingFooter is Optional.Present) {
      writer.name("pinotMessagingFooter")
      PinotMessagingFooterAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pinotMessagingFooter)
    }
    // Key strings are sent exactly as spelled here, including mixed-case prefixes such as CREX_
    // and the ab and AB prefixes below; renaming a string changes the request the server receives,
    // even if the Kotlin property keeps its name.
    if (value.CREX_pinotOptIn is Optional.Present) {
      writer.name("CREX_pinotOptIn")
      PinotOptInAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.CREX_pinotOptIn)
    }
    if (value.ab67034_pinotVerticalClipGrid is Optional.Present) {
      writer.name("ab67034_pinotVerticalClipGrid")
      PinotVerticalClipGridAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.ab67034_pinotVerticalClipGrid)
    }
    if (value.ab67034_pinotVerticalClipFan is Optional.Present) {
      writer.name("ab67034_pinotVerticalClipFan")
      PinotVerticalClipFanAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.ab67034_pinotVerticalClipFan)
    }
    if (value.ab67034_pinotVerticalClipTall is Optional.Present) {
      writer.name("ab67034_pinotVerticalClipTall")
      // This key uses PinotVerticalClipTallAdapter, which in turn writes only an optional base
      // through BaseAdapter.
      PinotVerticalClipTallAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.ab67034_pinotVerticalClipTall)
    }
    if (value.AB70657_pinotSpotlight is Optional.Present) {
      writer.name("AB70657_pinotSpotlight")
      // This is the last check, so when AB70657_pinotSpotlight is present it is always the final
      // key; this method never ends the object, which is left to the caller after it returns.
      PinotSpotlightAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.AB70657_pinotSpotlight)
    }
  }
}
