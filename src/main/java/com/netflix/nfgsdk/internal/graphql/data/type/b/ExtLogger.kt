/*
 * Serializes a Session input value field by field into a JSON object that the caller has already
 * opened, as LoggerState does through ExtLogger.obj(). Each of the nine fields goes through the
 * same steps: check for Optional.Present, write the key, then hand the value to that field's
 * adapter chain. Reading is refused, since the type is only ever written.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Session
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AppTamperingTypeAdapter as PinotPrePostPlayCountdownWithProgressBarAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.CloudSaveDbRecordAdapter as PinotHawkinsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NotificationSourceAdapter as PinotPlaybackAdapter

/**
 * Writes a [Session] input object; only the fields that are present are written.
 */
object ExtLogger : Adapter<Session> {
  /**
   * Always throws IllegalStateException, so any attempt to decode JSON into a Session fails here
   * instead of producing a partial object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs and no braces. The surrounding obj() wrapper supplies beginObject
   * and endObject, so on a bare writer these names would have no enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
    // Absent and Present(null) differ. Absent skips the key entirely, while Present(null) writes
    // "pinotPlayback": null through nullable(). Present(x) writes the key followed by x wrapped in
    // braces by obj().
    if (value.pinotPlayback is Optional.Present) {
      writer.name("pinotPlayback")
      // optional() takes the Optional wrapper and passes on its value. nullable() turns null into
      // a JSON null, and obj() brackets any other value with braces before the aliased adapter
      // writes the nested fields.
      PinotPlaybackAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPlayback)
    }
    if (value.pinotAddToList is Optional.Present) {
      writer.name("pinotAddToList")
      ServerError.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotAddToList)
    }
    if (value.pinotTextWithChevron is Optional.Present) {
      writer.name("pinotTextWithChevron")
      SummaryStatistics.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotTextWithChevron)
    }
    if (value.pinotPrePostPlayCountdown is Optional.Present) {
      writer.name("pinotPrePostPlayCountdown")
      PinotPrePostPlayCountdownAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPrePostPlayCountdown)
    }
    if (value.pinotPrePostPlayCountdownWithProgressBar is Optional.Present) {
      writer.name("pinotPrePostPlayCountdownWithProgressBar")
      PinotPrePostPlayCountdownWithProgressBarAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPrePostPlayCountdownWithProgressBar)
    }
    if (value.pinotPrePostPlayDefault is Optional.Present) {
      writer.name("pinotPrePostPlayDefault")
      PlatformLocalLogger.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotPrePostPlayDefault)
    }
    if (value.pinotHawkins is Optional.Present) {
      writer.name("pinotHawkins")
      PinotHawkinsAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotHawkins)
    }
    if (value.pinotCountdownHawkins is Optional.Present) {
      writer.name("pinotCountdownHawkins")
      PinotCountdownHawkinsAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.pinotCountdownHawkins)
    }
    // Key strings are literals that are independent of the property names, so each one, like this
    // prefixed one, is what appears on the wire.
    if (value.ab67034_pinotArtwork is Optional.Present) {
      writer.name("ab67034_pinotArtwork")
      PinotArtworkAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.ab67034_pinotArtwork)
    }
  }
}
