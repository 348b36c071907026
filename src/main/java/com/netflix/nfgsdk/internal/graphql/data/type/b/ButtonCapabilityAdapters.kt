/*
 * Writes the button inputs that carry one optional base, a NavigationLevel written as an object
 * through NavigationLevelAdapter. Each object checks that base is Present before writing the
 * "base" name, so an Absent base leaves an empty object. Reading any of them throws
 * IllegalStateException. Three adapters wrap NavigationLevelAdapter with nullable() and so can
 * send Present(null) as JSON null. The other three omit it, so their base has no null form and
 * must hold an object when Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.ActionTracked
import com.netflix.nfgsdk.internal.graphql.data.type.AlertPresented
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentNavigationLevel
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelInput
import com.netflix.nfgsdk.internal.graphql.data.type.StatItem
import com.netflix.nfgsdk.internal.graphql.data.type.TerminationType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NavigationLevelAdapter

/*
 * The input adapters of the Session buttons that ExtLogger names. Each button is
 * written as its siblings (NotificationSourceAdapter, CloudSaveDbRecordAdapter,
 * AppTamperingTypeAdapter) write theirs: the one field base, a NavigationLevel.
 */

/** The pinotAddToList button. */
object ServerError : Adapter<AlertPresented> {
  /**
   * Every fromJson in this file throws like this one, so these adapters can't be used to parse a
   * response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertPresented =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertPresented) {
    // Without this check the name would go out with no value; Present(null) still passes it and is
    // written as null by the nullable() wrapper.
    if (value.base is Optional.Present) {
      writer.name("base")
      NavigationLevelAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/** The pinotTextWithChevron button. */
object SummaryStatistics : Adapter<CurrentNavigationLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentNavigationLevel =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentNavigationLevel) {
    // Here the chain lacks nullable(), so it takes a non-null NavigationLevel; the base field of
    // CurrentNavigationLevel must be typed without null for this call to compile.
    if (value.base is Optional.Present) {
      writer.name("base")
      NavigationLevelAdapter.obj().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/** The pinotPrePostPlayCountdown button. */
object PinotPrePostPlayCountdownAdapter : Adapter<StatItem> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatItem =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatItem) {
    // Same nullable chain as the pinotAddToList button: a copy of that body with only the input
    // type changed.
    if (value.base is Optional.Present) {
      writer.name("base")
      NavigationLevelAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/** The pinotPrePostPlayDefault button. */
object PlatformLocalLogger : Adapter<TerminationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TerminationType =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TerminationType) {
    // The pinotPrePostPlayDefault button takes the nullable path too, so it and the countdown
    // button may send base as null.
    if (value.base is Optional.Present) {
      writer.name("base")
      NavigationLevelAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/** The pinotCountdownHawkins button. */
object PinotCountdownHawkinsAdapter : Adapter<ActionTracked> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionTracked =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionTracked) {
    // Like the pinotTextWithChevron button, this omits nullable(), so a Present base must carry an
    // object.
    if (value.base is Optional.Present) {
      writer.name("base")
      NavigationLevelAdapter.obj().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/** The ab67034_pinotArtwork button. */
object PinotArtworkAdapter : Adapter<NavigationLevelInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NavigationLevelInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NavigationLevelInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      NavigationLevelAdapter.obj().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
