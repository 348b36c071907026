/*
 * Declares the capability inputs through which a request states which section treatments the
 * client can render. ProfileGuid has 35 Optional slots, and 33 of them hold an input declared just
 * below. Each of those inputs has a single Optional base of type RunType, so a capability sits two
 * levels deep: ProfileGuid(pinotBillboard = Optional.Present(PinotBillboard())) marks the
 * billboard while its base stays Absent. Further inputs of the same shape follow for treatments
 * that ProfileGuid has no slot for, and one of them adds a list field. The classes hold no logic;
 * equals, copy and toString come from the data class declarations.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The capabilities of the section treatments that the client can show, one field per treatment
 * (ProfileGuidAdapter writes them). Every field is Absent by default and left out of the request.
 */
data class ProfileGuid(
  val pinotBanner: Optional<PinotBanner?> = Optional.Absent,
  val pinotBillboard: Optional<PinotBillboard?> = Optional.Absent,
  val pinotCategorical: Optional<PinotCategorical?> = Optional.Absent,
  val pinotCharacter: Optional<PinotCharacter?> = Optional.Absent,
  val pinotCreatorHome: Optional<PinotCreatorHome?> = Optional.Absent,
  val irmaCreatorHome: Optional<IrmaCreatorHome?> = Optional.Absent,
  val pinotKidsFavorites: Optional<PinotKidsFavorites?> = Optional.Absent,
  val pinotMultiColumnWithChevron: Optional<PinotMultiColumnWithChevron?> = Optional.Absent,
  val pinotReminderHoverSoon: Optional<PinotReminderHoverSoon?> = Optional.Absent,
  val pinotStandard: Optional<PinotStandard?> = Optional.Absent,
  val pinotSuggestions: Optional<PinotSuggestions?> = Optional.Absent,
  val pinotTallPanel: Optional<PinotTallPanel?> = Optional.Absent,
  val pinotTextButtonWithChevron: Optional<PinotTextButtonWithChevron?> = Optional.Absent,
  val pinotTrailers: Optional<PinotTrailers?> = Optional.Absent,
  val pinotMultiHeadline: Optional<PinotMultiHeadline?> = Optional.Absent,
  val pinotEmpty: Optional<RenderNavigationLevel?> = Optional.Absent,
  val pinotContinueWatching: Optional<PinotContinueWatching?> = Optional.Absent,
  val pinotStandardContinueEngaging: Optional<PinotStandardContinueEngaging?> = Optional.Absent,
  val pinotEclipseLarge: Optional<PinotEclipseLarge?> = Optional.Absent,
  val pinotEclipseMedium: Optional<PinotEclipseMedium?> = Optional.Absent,
  val pinotEclipseMediumGames: Optional<PinotEclipseMediumGames?> = Optional.Absent,
  val pinotEclipseSmall: Optional<Command?> = Optional.Absent,
  val pinotEclipseExtraSmall: Optional<PinotEclipseExtraSmall?> = Optional.Absent,
  val pinotSmall: Optional<PinotSmall?> = Optional.Absent,
  val pinotExtraSmall: Optional<PinotExtraSmall?> = Optional.Absent,
  val pinotVerticallyOrderedMultiRow: Optional<PinotVerticallyOrderedMultiRow?> = Optional.Absent,
  val pinotAccessibilityEmpty: Optional<PinotAccessibilityEmpty?> = Optional.Absent,
  val pinotPostPlayPreview: Optional<PinotPostPlayPreview?> = Optional.Absent,
  val pinotMessagingHeader: Optional<PinotMessagingHeader?> = Optional.Absent,
  val pinotMessagingFooter: Optional<PinotMessagingFooter?> = Optional.Absent,
  val CREX_pinotOptIn: Optional<PinotOptIn?> = Optional.Absent,
  val ab67034_pinotVerticalClipGrid: Optional<PinotVerticalClipGrid?> = Optional.Absent,
  val ab67034_pinotVerticalClipFan: Optional<PinotVerticalClipFan?> = Optional.Absent,
  val ab67034_pinotVerticalClipTall: Optional<PinotVerticalClipTall?> = Optional.Absent,
  val AB70657_pinotSpotlight: Optional<PinotSpotlight?> = Optional.Absent,
)

/*
 * The section treatments' capabilities inputs that ProfileGuid names: each carries the
 * section-treatment base (RunType), as every section treatment's input beside them does.
 */
data class PinotBanner(val base: Optional<RunType?> = Optional.Absent)
/**
 * Because base is a nullable type inside Optional, it has three distinct states: Absent,
 * Present(null) and Present of a RunType. Data class equality tells the three apart.
 */
data class PinotBillboard(val base: Optional<RunType?> = Optional.Absent)
data class PinotCategorical(val base: Optional<RunType?> = Optional.Absent)
data class PinotCharacter(val base: Optional<RunType?> = Optional.Absent)
data class PinotCreatorHome(val base: Optional<RunType?> = Optional.Absent)
data class IrmaCreatorHome(val base: Optional<RunType?> = Optional.Absent)
data class PinotKidsFavorites(val base: Optional<RunType?> = Optional.Absent)
data class PinotMultiColumnWithChevron(val base: Optional<RunType?> = Optional.Absent)
data class PinotReminderHoverSoon(val base: Optional<RunType?> = Optional.Absent)
data class PinotStandard(val base: Optional<RunType?> = Optional.Absent)
data class PinotSuggestions(val base: Optional<RunType?> = Optional.Absent)
data class PinotTallPanel(val base: Optional<RunType?> = Optional.Absent)
data class PinotTextButtonWithChevron(val base: Optional<RunType?> = Optional.Absent)
data class PinotTrailers(val base: Optional<RunType?> = Optional.Absent)
data class PinotMultiHeadline(val base: Optional<RunType?> = Optional.Absent)
/**
 * The classes are declared in ProfileGuid's field order, not alphabetically, so
 * PinotContinueWatching follows PinotMultiHeadline because the pinotEmpty slot in between uses a
 * type from elsewhere.
 */
data class PinotContinueWatching(val base: Optional<RunType?> = Optional.Absent)
data class PinotStandardContinueEngaging(val base: Optional<RunType?> = Optional.Absent)
data class PinotEclipseLarge(val base: Optional<RunType?> = Optional.Absent)
data class PinotEclipseMedium(val base: Optional<RunType?> = Optional.Absent)
data class PinotEclipseMediumGames(val base: Optional<RunType?> = Optional.Absent)
data class PinotEclipseExtraSmall(val base: Optional<RunType?> = Optional.Absent)
data class PinotSmall(val base: Optional<RunType?> = Optional.Absent)
data class PinotExtraSmall(val base: Optional<RunType?> = Optional.Absent)
data class PinotVerticallyOrderedMultiRow(val base: Optional<RunType?> = Optional.Absent)
data class PinotAccessibilityEmpty(val base: Optional<RunType?> = Optional.Absent)
data class PinotPostPlayPreview(val base: Optional<RunType?> = Optional.Absent)
data class PinotMessagingHeader(val base: Optional<RunType?> = Optional.Absent)
data class PinotMessagingFooter(val base: Optional<RunType?> = Optional.Absent)
/**
 * Fills ProfileGuid's CREX_pinotOptIn slot, so a named argument must use that prefixed field name
 * rather than the class name.
 */
data class PinotOptIn(val base: Optional<RunType?> = Optional.Absent)
/**
 * Feeds ab67034_pinotVerticalClipGrid; the Fan and Tall inputs that follow go into the two other
 * slots with the same field prefix.
 */
data class PinotVerticalClipGrid(val base: Optional<RunType?> = Optional.Absent)
data class PinotVerticalClipFan(val base: Optional<RunType?> = Optional.Absent)
/**
 * Declared before PinotVerticalClipTall even though ProfileGuid lists AB70657_pinotSpotlight last.
 * Declaration order has no effect, but ProfileGuid's parameter order matters when it is built with
 * positional arguments.
 */
data class PinotSpotlight(val base: Optional<RunType?> = Optional.Absent)
data class PinotVerticalClipTall(val base: Optional<RunType?> = Optional.Absent)

/*
 * Section treatments' capabilities inputs that their adapters name (base: the section-treatment
 * base, RunType).
 */
data class ActionWithStructuredTracked(val base: Optional<RunType?> = Optional.Absent)
/**
 * These inputs have the same single-field shape as those above, but no ProfileGuid slot takes any
 * of their types.
 */
data class AppStartBaseInput(val base: Optional<RunType?> = Optional.Absent)
data class SingleBaseInput(val base: Optional<RunType?> = Optional.Absent)
data class StatusInput(val base: Optional<RunType?> = Optional.Absent)
data class AppStateInput(val base: Optional<RunType?> = Optional.Absent)
data class ViewsInput(val base: Optional<RunType?> = Optional.Absent)
/**
 * The only input in this file with a second field: a nullable list of non-null
 * PreferredLanguageResetEnd values, Absent by default and set independently of base.
 */
data class BackgroundKindsInput(
  val base: Optional<RunType?> = Optional.Absent,
  val canHandleBackgroundKinds: Optional<List<PreferredLanguageResetEnd>?> = Optional.Absent,
)
/**
 * Here base is private, so callers read it through base() instead of as a property; the
 * constructor still takes it as usual.
 */
data class ParentView(private val base: Optional<RunType?> = Optional.Absent) {
  // Returns the stored Optional itself, so an unset base comes back as Optional.Absent rather than
  // as null.
  fun base() = base
}
