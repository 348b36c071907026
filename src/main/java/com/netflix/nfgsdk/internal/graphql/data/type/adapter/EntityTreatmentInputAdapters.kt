/*
 * Declares one TreatmentInputAdapter object per entity treatment input. Each is built from the
 * same BaseInputAdapter and a selector from the input to its RunTest, so only the selector changes
 * from type to type. Six objects also pass a second selector reading the input's session property.
 * Two pass a `more` lambda that writes one extra field with the same writer and scalar adapters;
 * like the base, it writes a key only for an Optional.Present value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.*
import com.netflix.nfgsdk.internal.graphql.data.type.b.JSONException

/*
 * The adapters of the entity treatments' capabilities inputs that PresentationAdapter names: each
 * writes the treatment's base and, where the input has them, its buttons'
 * capabilities, as the treatment adapters beside them do.
 */
object PinotAppIconAdapter : TreatmentInputAdapter<BridgeMessageReceived, RunTest>(BaseInputAdapter, { it.runTest }, more = { writer, adapters, value ->
  // The action kinds this treatment accepts tokens for, as raw values.
  if (value.accessTokens is Optional.Present) {
    // Writing the name inside the Present branch keeps key and value together: an Absent value
    // adds neither to the object.
    writer.name("accessTokens")
    // JSONException is the same element adapter BaseInputAdapter uses for items, so both arrays
    // hold the one kind of value. With no nullable() layer, both the list inside Present and its
    // elements must be non-null.
    JSONException.list().optional().toJson(writer, adapters, value.accessTokens)
  }
})
/**
 * The selector names where this input type keeps its RunTest. That property varies by type (base,
 * runTest, value, diff, set, metric, putMetric, getMetric), so each object spells its own out.
 */
object IrmaAppIconAdapter : TreatmentInputAdapter<IrmaAppIcon, RunTest>(BaseInputAdapter, { it.base })
object PinotBannerWithTrailerAdapter : TreatmentInputAdapter<UnrecoverableError, RunTest>(BaseInputAdapter, { it.putMetric })
object PinotBoxShotAdapter : TreatmentInputAdapter<WebViewDebug, RunTest>(BaseInputAdapter, { it.getMetric })
object PinotStandardBoxshotAdapter : TreatmentInputAdapter<PinotStandardBoxshot, RunTest>(BaseInputAdapter, { it.base })
object PinotShortBoxshotAdapter : TreatmentInputAdapter<SourceCodeReference, RunTest>(BaseInputAdapter, { it.value })
object IrmaBoxShotAdapter : TreatmentInputAdapter<IrmaBoxShot, RunTest>(BaseInputAdapter, { it.base })
object IrmaStandardBoxshotAdapter : TreatmentInputAdapter<VolleyError, RunTest>(BaseInputAdapter, { it.diff })
object PinotBoxShotWithRankAdapter : TreatmentInputAdapter<PinotBoxShotWithRank, RunTest>(BaseInputAdapter, { it.base })
object PinotRankedBoxshotAdapter : TreatmentInputAdapter<BridgeMessageDirection, RunTest>(BaseInputAdapter, { it.runTest })
object PinotStandardCategoricalChipAdapter : TreatmentInputAdapter<PinotStandardCategoricalChip, RunTest>(BaseInputAdapter, { it.base })
object PinotContinueWatchingAdapter : TreatmentInputAdapter<Action, RunTest>(BaseInputAdapter, { it.set })
object PinotStandardContinueGameplayAdapter : TreatmentInputAdapter<PinotStandardContinueGameplay, RunTest>(BaseInputAdapter, { it.base })
object PinotDoubleWideBoxshotAdapter : TreatmentInputAdapter<SessionTracked, RunTest>(BaseInputAdapter, { it.runTest })
object PinotDownloadsForYouHeaderAdapter : TreatmentInputAdapter<PinotDownloadsForYouHeader, RunTest>(BaseInputAdapter, { it.base })
/**
 * The only selector here that calls a method, set(), instead of reading a property, so set() runs
 * each time the selector is applied.
 */
object IrmaHorizontalArtworkWithPlaybackAdapter : TreatmentInputAdapter<EventSender, RunTest>(BaseInputAdapter, { it.set() })
object PinotMobileAppIconDetailCardAdapter : TreatmentInputAdapter<CloudSaveWriteType, RunTest>(BaseInputAdapter, { it.runTest })
object PinotStandardBillboardAdapter : TreatmentInputAdapter<PinotStandardBillboard, RunTest>(BaseInputAdapter, { it.base })
object PinotStandardEducationAdapter : TreatmentInputAdapter<PinotStandardEducation, RunTest>(BaseInputAdapter, { it.base })
/**
 * Passes a second positional selector, it.session, after the RunTest selector. The prelaunch and
 * special launch billboards and three post-play types below do the same, six objects in all.
 */
object PinotReminderBillboardAdapter : TreatmentInputAdapter<AuthType, RunTest>(BaseInputAdapter, { it.runTest }, { it.session })
object PinotCloudAppIconBillboardAdapter : TreatmentInputAdapter<PinotCloudAppIconBillboard, RunTest>(BaseInputAdapter, { it.base })
object PinotStandardEducationBillboardAdapter : TreatmentInputAdapter<PinotStandardEducationBillboard, RunTest>(BaseInputAdapter, { it.base })
object PinotSuggestionAdapter : TreatmentInputAdapter<PinotSuggestion, RunTest>(BaseInputAdapter, { it.base })
object IrmaSuggestionAdapter : TreatmentInputAdapter<TimeoutError, RunTest>(BaseInputAdapter, { it.set })
object PinotTitleCardWithCharacterAdapter : TreatmentInputAdapter<PinotTitleCardWithCharacter, RunTest>(BaseInputAdapter, { it.base })
object PinotTrailerWithAppIconAdapter : TreatmentInputAdapter<PinotTrailerWithAppIcon, RunTest>(BaseInputAdapter, { it.base })
object PinotTripleWideBoxshotAdapter : TreatmentInputAdapter<PinotTripleWideBoxshot, RunTest>(BaseInputAdapter, { it.base })
object PinotPausedPlaybackAdAdapter : TreatmentInputAdapter<LeaderboardService, RunTest>(BaseInputAdapter, { it.runTest })
object PinotEclipseSmallBoxshotAdapter : TreatmentInputAdapter<ValidateInput, RunTest>(BaseInputAdapter, { it.set })
/**
 * Passes both the session selector and a named `more`. In PinotAppIconAdapter, which has no
 * session selector, naming `more` is what keeps its lambda from binding to that third positional
 * parameter.
 */
object PinotPrelaunchBillboardAdapter : TreatmentInputAdapter<StatDbRecord, RunTest>(BaseInputAdapter, { it.runTest }, { it.session }, more = { writer, adapters, value ->
  if (value.enabled is Optional.Present) {
    // enabled goes through nullable() as well as optional(). Present(null) writes a JSON null,
    // Present(false) writes false, and Absent adds no key.
    writer.name("enabled")
    BooleanAdapter.nullable().optional().toJson(writer, adapters, value.enabled)
  }
})
object PinotSpecialLaunchBillboardAdapter : TreatmentInputAdapter<ContextListener, RunTest>(BaseInputAdapter, { it.runTest }, { it.session })
object PinotEclipseExtraSmallContinueWatchingAdapter : TreatmentInputAdapter<EditProfile, RunTest>(BaseInputAdapter, { it.metric })
object PinotSmallBoxshotAdapter : TreatmentInputAdapter<CLUtils, RunTest>(BaseInputAdapter, { it.runTest })
object PinotTextCardAdapter : TreatmentInputAdapter<PinotTextCard, RunTest>(BaseInputAdapter, { it.base })
object CrexPinotConversationalCardAdapter : TreatmentInputAdapter<CpuMetricsCollector, RunTest>(BaseInputAdapter, { it.metric })
object CrexPinotSuggestionAdapter : TreatmentInputAdapter<CrexPinotSuggestion, RunTest>(BaseInputAdapter, { it.base })
object PinotStandardCardAdapter : TreatmentInputAdapter<PinotStandardCard, RunTest>(BaseInputAdapter, { it.base })
object PinotRankedCardAdapter : TreatmentInputAdapter<AlertActionType, RunTest>(BaseInputAdapter, { it.base })
object PinotStandardDestinationAdapter : TreatmentInputAdapter<PinotStandardDestination, RunTest>(BaseInputAdapter, { it.base })
object PinotStandardEpisodicAdapter : TreatmentInputAdapter<PinotStandardEpisodic, RunTest>(BaseInputAdapter, { it.base })
object PinotStandardMobileAppIconAdapter : TreatmentInputAdapter<PinotStandardMobileAppIcon, RunTest>(BaseInputAdapter, { it.base })
object PinotPostPlayStandardTileAdapter : TreatmentInputAdapter<SocialDbRecord, RunTest>(BaseInputAdapter, { it.value })
object PinotPostPlayActionTitleArtAdapter : TreatmentInputAdapter<PlayerIdentityResult, RunTest>(BaseInputAdapter, { it.runTest }, { it.session })
object PinotPostPlayCountdownTileAdapter : TreatmentInputAdapter<PlayerIdentity, RunTest>(BaseInputAdapter, { it.runTest })
object PinotPostPlayPreviewTileAdapter : TreatmentInputAdapter<SlotStatus, RunTest>(BaseInputAdapter, { it.runTest }, { it.session })
object PinotPostPlayStandardTeaserAdapter : TreatmentInputAdapter<PresenceStatus, RunTest>(BaseInputAdapter, { it.runTest }, { it.session })
object Ab67034PinotVerticalClipCardAdapter : TreatmentInputAdapter<Ab67034PinotVerticalClipCard, RunTest>(BaseInputAdapter, { it.base })
object Ab67034PinotVerticalClipTileAdapter : TreatmentInputAdapter<Ab67034PinotVerticalClipTile, RunTest>(BaseInputAdapter, { it.base })
object PinotSmallGameUpdateWithAppIconAdapter : TreatmentInputAdapter<PinotSmallGameUpdateWithAppIcon, RunTest>(BaseInputAdapter, { it.base })
/**
 * A new treatment takes one line of this shape: its input type and the selector for its RunTest.
 * It also takes a session selector or `more` only if the input has those fields.
 */
object Ab70657PinotStandardSpotlightAdapter : TreatmentInputAdapter<Ab70657PinotStandardSpotlight, RunTest>(BaseInputAdapter, { it.base })
