/*
 * Declares the Kotlin inputs for entity-treatment capabilities. Each carries an optional base of
 * type RunTest, and the button-showing ones also carry capabilitiesByButton (Session). Every field
 * defaults to Optional.Absent, which Apollo leaves out of the request. Optional.Present(null)
 * instead sends an explicit null, so a caller picks between "not sent" and "sent as null" by the
 * Optional it passes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/*
 * The capabilities inputs of the entity treatments that Presentation lists: each carries the
 * entity-treatment base (RunTest), as every entity treatment's input beside them does.
 */
data class IrmaAppIcon(val base: Optional<RunTest?> = Optional.Absent)
/**
 * These share one shape, so any of them built with no argument is sent as an empty object.
 */
data class PinotStandardBoxshot(val base: Optional<RunTest?> = Optional.Absent)
data class IrmaBoxShot(val base: Optional<RunTest?> = Optional.Absent)
data class PinotBoxShotWithRank(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardCategoricalChip(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardContinueGameplay(val base: Optional<RunTest?> = Optional.Absent)
data class PinotDownloadsForYouHeader(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardBillboard(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardEducation(val base: Optional<RunTest?> = Optional.Absent)
data class PinotCloudAppIconBillboard(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardEducationBillboard(val base: Optional<RunTest?> = Optional.Absent)
data class PinotSuggestion(val base: Optional<RunTest?> = Optional.Absent)
data class PinotTitleCardWithCharacter(val base: Optional<RunTest?> = Optional.Absent)
data class PinotTrailerWithAppIcon(val base: Optional<RunTest?> = Optional.Absent)
data class PinotTripleWideBoxshot(val base: Optional<RunTest?> = Optional.Absent)
data class PinotTextCard(val base: Optional<RunTest?> = Optional.Absent)
data class CrexPinotSuggestion(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardCard(val base: Optional<RunTest?> = Optional.Absent)
data class AlertActionType(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardDestination(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardEpisodic(val base: Optional<RunTest?> = Optional.Absent)
data class PinotStandardMobileAppIcon(val base: Optional<RunTest?> = Optional.Absent)
data class Ab67034PinotVerticalClipCard(val base: Optional<RunTest?> = Optional.Absent)
data class Ab67034PinotVerticalClipTile(val base: Optional<RunTest?> = Optional.Absent)
data class PinotSmallGameUpdateWithAppIcon(val base: Optional<RunTest?> = Optional.Absent)
data class Ab70657PinotStandardSpotlight(val base: Optional<RunTest?> = Optional.Absent)

/*
 * Entity treatments' capabilities inputs that their adapters name: the base (RunTest) and, for the
 * treatments that show buttons, their capabilities (Session).
 */
data class AppStateType(val base: Optional<RunTest?> = Optional.Absent)
/**
 * This second group has the same base-only shape as the first.
 */
data class BaseInput(val base: Optional<RunTest?> = Optional.Absent)
data class StartInput(val base: Optional<RunTest?> = Optional.Absent)
data class BaseOnlyInput(val base: Optional<RunTest?> = Optional.Absent)
data class SimpleBaseInput(val base: Optional<RunTest?> = Optional.Absent)
data class CategoryInput(val base: Optional<RunTest?> = Optional.Absent)
data class SetContainer(val base: Optional<RunTest?> = Optional.Absent)
data class CapabilityBaseInput(val base: Optional<RunTest?> = Optional.Absent)
data class BaseValueInput(val base: Optional<RunTest?> = Optional.Absent)
/**
 * capabilitiesByButton is independent of base; for example, passing only Present(session) sends
 * that field and leaves out base.
 */
data class WebViewPresentation(
  val base: Optional<RunTest?> = Optional.Absent,
  val capabilitiesByButton: Optional<Session?> = Optional.Absent,
)
data class BaseCapabilitiesInput(
  val base: Optional<RunTest?> = Optional.Absent,
  val capabilitiesByButton: Optional<Session?> = Optional.Absent,
)
data class PutMetricInput(
  val base: Optional<RunTest?> = Optional.Absent,
  val capabilitiesByButton: Optional<Session?> = Optional.Absent,
)
data class ButtonCapabilitiesInput(
  val base: Optional<RunTest?> = Optional.Absent,
  val capabilitiesByButton: Optional<Session?> = Optional.Absent,
)
/**
 * maxTotalButtons is the only numeric field among these inputs; left Absent, no limit is sent.
 */
data class TraceEventInput(
  val base: Optional<RunTest?> = Optional.Absent,
  val capabilitiesByButton: Optional<Session?> = Optional.Absent,
  val maxTotalButtons: Optional<Int?> = Optional.Absent,
)
/**
 * base is private, so reads go through base(), yet the generated equals, hashCode and copy still
 * include it.
 */
data class Values(private val base: Optional<RunTest?> = Optional.Absent) {
  fun base() = base
}
