/*
 * Sets up, as singletons, input adapters that each reduce a treatment or section-type input to a
 * single base entry. Every object is a TreatmentInputAdapter given a base adapter and a lambda
 * that picks the base out of the value, with no button capabilities and no extra fields. So toJson
 * writes the "base" name only when the lambda returns Optional.Present, and writes nothing
 * otherwise. The Pinot and Irma objects share BaseAdapter for a RunType base, while the last four
 * share CommandValueAdapter for an ErrorReason base. Reading any of them throws
 * IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.netflix.nfgsdk.internal.graphql.data.type.*

/*
 * The adapters of the section treatments' capabilities inputs that ProfileGuidAdapter names: each
 * writes the treatment's base (RunType), as the section treatment adapters beside them do.
 */
object PinotBannerAdapter : TreatmentInputAdapter<PinotBanner, RunType>(BaseAdapter, { it.base })
/**
 * Every object down to the spotlight adapter has this same shape and differs only in its input
 * type, so a new treatment is added by copying one line and changing that type; the { it.base }
 * lambda needs the type to expose base as a value assignable to Optional<RunType?>.
 */
object PinotBillboardAdapter : TreatmentInputAdapter<PinotBillboard, RunType>(BaseAdapter, { it.base })
object PinotCategoricalAdapter : TreatmentInputAdapter<PinotCategorical, RunType>(BaseAdapter, { it.base })
object PinotCharacterAdapter : TreatmentInputAdapter<PinotCharacter, RunType>(BaseAdapter, { it.base })
object PinotCreatorHomeAdapter : TreatmentInputAdapter<PinotCreatorHome, RunType>(BaseAdapter, { it.base })
object IrmaCreatorHomeAdapter : TreatmentInputAdapter<IrmaCreatorHome, RunType>(BaseAdapter, { it.base })
object PinotKidsFavoritesAdapter : TreatmentInputAdapter<PinotKidsFavorites, RunType>(BaseAdapter, { it.base })
object PinotMultiColumnWithChevronAdapter : TreatmentInputAdapter<PinotMultiColumnWithChevron, RunType>(BaseAdapter, { it.base })
object PinotReminderHoverSoonAdapter : TreatmentInputAdapter<PinotReminderHoverSoon, RunType>(BaseAdapter, { it.base })
object PinotStandardAdapter : TreatmentInputAdapter<PinotStandard, RunType>(BaseAdapter, { it.base })
object PinotSuggestionsAdapter : TreatmentInputAdapter<PinotSuggestions, RunType>(BaseAdapter, { it.base })
object PinotTallPanelAdapter : TreatmentInputAdapter<PinotTallPanel, RunType>(BaseAdapter, { it.base })
object PinotTextButtonWithChevronAdapter : TreatmentInputAdapter<PinotTextButtonWithChevron, RunType>(BaseAdapter, { it.base })
object PinotTrailersAdapter : TreatmentInputAdapter<PinotTrailers, RunType>(BaseAdapter, { it.base })
object PinotMultiHeadlineAdapter : TreatmentInputAdapter<PinotMultiHeadline, RunType>(BaseAdapter, { it.base })
/**
 * Writes PinotContinueWatching, not a type with Section in its name; only the object's name breaks
 * its siblings' pattern.
 */
object PinotContinueWatchingSectionAdapter : TreatmentInputAdapter<PinotContinueWatching, RunType>(BaseAdapter, { it.base })
object PinotStandardContinueEngagingAdapter : TreatmentInputAdapter<PinotStandardContinueEngaging, RunType>(BaseAdapter, { it.base })
object PinotEclipseLargeAdapter : TreatmentInputAdapter<PinotEclipseLarge, RunType>(BaseAdapter, { it.base })
object PinotEclipseMediumAdapter : TreatmentInputAdapter<PinotEclipseMedium, RunType>(BaseAdapter, { it.base })
object PinotEclipseMediumGamesAdapter : TreatmentInputAdapter<PinotEclipseMediumGames, RunType>(BaseAdapter, { it.base })
object PinotEclipseExtraSmallAdapter : TreatmentInputAdapter<PinotEclipseExtraSmall, RunType>(BaseAdapter, { it.base })
object PinotSmallAdapter : TreatmentInputAdapter<PinotSmall, RunType>(BaseAdapter, { it.base })
object PinotExtraSmallAdapter : TreatmentInputAdapter<PinotExtraSmall, RunType>(BaseAdapter, { it.base })
object PinotVerticallyOrderedMultiRowAdapter : TreatmentInputAdapter<PinotVerticallyOrderedMultiRow, RunType>(BaseAdapter, { it.base })
object PinotAccessibilityEmptyAdapter : TreatmentInputAdapter<PinotAccessibilityEmpty, RunType>(BaseAdapter, { it.base })
object PinotPostPlayPreviewAdapter : TreatmentInputAdapter<PinotPostPlayPreview, RunType>(BaseAdapter, { it.base })
object PinotMessagingHeaderAdapter : TreatmentInputAdapter<PinotMessagingHeader, RunType>(BaseAdapter, { it.base })
object PinotMessagingFooterAdapter : TreatmentInputAdapter<PinotMessagingFooter, RunType>(BaseAdapter, { it.base })
object PinotOptInAdapter : TreatmentInputAdapter<PinotOptIn, RunType>(BaseAdapter, { it.base })
object PinotVerticalClipGridAdapter : TreatmentInputAdapter<PinotVerticalClipGrid, RunType>(BaseAdapter, { it.base })
object PinotVerticalClipFanAdapter : TreatmentInputAdapter<PinotVerticalClipFan, RunType>(BaseAdapter, { it.base })
object PinotSpotlightAdapter : TreatmentInputAdapter<PinotSpotlight, RunType>(BaseAdapter, { it.base })

/*
 * The adapters of the section-type inputs that ProfileIdentityAdapter names: each writes its base
 * (ErrorReason), as CloudSaveRequestStatusAdapter and SelectProfileCommandAdapter do.
 */
object ErrorReasonInputAdapter : TreatmentInputAdapter<ErrorReasonInput, ErrorReason>(CommandValueAdapter, { it.errorReason })
/**
 * Unlike its neighbours, which read a property, this one calls set() on the value, and the
 * Optional that call returns alone decides whether base is written and with what ErrorReason.
 */
object FriendshipStatusAdapter : TreatmentInputAdapter<FriendshipStatus, ErrorReason>(CommandValueAdapter, { it.set() })
/**
 * This and the next object both take the base from a field named reason, where ErrorReasonInput
 * uses errorReason; the written name stays "base" either way.
 */
object SessionNameInputAdapter : TreatmentInputAdapter<SessionNameInput, ErrorReason>(CommandValueAdapter, { it.reason })
object StackTraceStringInputAdapter : TreatmentInputAdapter<StackTraceStringInput, ErrorReason>(CommandValueAdapter, { it.reason })
