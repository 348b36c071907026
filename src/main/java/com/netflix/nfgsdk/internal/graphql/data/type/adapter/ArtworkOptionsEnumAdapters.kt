/*
 * Serializes the artwork option types to and from a single JSON string. RawValueAdapter holds two
 * functions: one builds a value from the string read, and one gives the string to write. Each
 * object below binds that pair for one type, using its String constructor and its rawValue.
 * TvuiCapabilityAdapter stands apart: it refuses reading, and its write emits nothing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.*

/**
 * Reads and writes an enum of [ArtworkOptions] as its raw value, as the generated enum adapters do.
 */
open class RawValueAdapter<T>(private val of: (String) -> T, private val rawValue: (T) -> String) : Adapter<T> {
  // A string s read here becomes of(s), and writing that value emits rawValue of it. The !! turns
  // a null from nextString into a NullPointerException rather than passing null to of.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T = of(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
    writer.value(rawValue(value))
  }
}

/**
 * Each object passes the type's constructor for reading and its rawValue for writing. Adding a
 * type takes one more line of this same shape.
 */
object ToneAdapter : RawValueAdapter<Tone>(::Tone, { it.rawValue })
object FallbackStrategyAdapter : RawValueAdapter<FallbackStrategy>(::FallbackStrategy, { it.rawValue })
object ReadFieldAsSAdapter : RawValueAdapter<BrandSizeBoost>(::BrandSizeBoost, { it.rawValue })
object BrandPadGravityAdapter : RawValueAdapter<BrandPadGravity>(::BrandPadGravity, { it.rawValue })
object BrandLogoAlignAdapter : RawValueAdapter<BrandLogoAlign>(::BrandLogoAlign, { it.rawValue })
object ForceGenreBrandingAdapter : RawValueAdapter<ForceGenreBranding>(::ForceGenreBranding, { it.rawValue })
object GradientAdapter : RawValueAdapter<Gradient>(::Gradient, { it.rawValue })
object BadgeTextAdapter : RawValueAdapter<BadgeText>(::BadgeText, { it.rawValue })
object RoundedCornersAdapter : RawValueAdapter<RoundedCorners>(::RoundedCorners, { it.rawValue })
object IconIdentifierAdapter : RawValueAdapter<IconIdentifier>(::IconIdentifier, { it.rawValue })
object ThemeAdapter : RawValueAdapter<Theme>(::Theme, { it.rawValue })

/** Writes [TvuiCapability], which has no field that any file names. */
object TvuiCapabilityAdapter : Adapter<TvuiCapability> {
  // Throws for any input, so this adapter can only be used to write a TvuiCapability, never to
  // read one.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvuiCapability =
      throw IllegalStateException("Input type used in output position")

  // The Unit body returns without calling writer, so no JSON token is emitted for any value.
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvuiCapability) = Unit
}
