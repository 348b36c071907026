package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The params of an artwork field: which artwork, at what size and in which formats. The fields are
 * those that the selections' literal params give (artworkType, dimension, formats).
 */
data class ImageParams(
  val artworkType: String,
  val dimension: Optional<ImageDimension?> = Optional.Absent,
  val formats: Optional<List<String>?> = Optional.Absent,
)

/** The size asked for; either side may be left out and follows the artwork's ratio. */
data class ImageDimension(
  val width: Optional<Int?> = Optional.Absent,
  val height: Optional<Int?> = Optional.Absent,
)
