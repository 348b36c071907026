package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The image params input that the artwork fields take (the imageParamsFor... variables): the artwork type
 * (e.g. APP_ICON, GAME_ART_HORIZONTAL) and the wanted width or height, as the operations' literal params give them.
 */
data class ImageParamsInput(
  val artworkType: String,
  val width: Int? = null,
  val height: Int? = null,
)
