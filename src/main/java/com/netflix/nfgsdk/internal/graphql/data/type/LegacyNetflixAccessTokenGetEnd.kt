package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The action kinds a Pinot button can handle (the items of NavigationLevel.canHandleActions), as
 * b/JSONException reads and writes them. No file names one of its values, so it carries the raw
 * value that is sent or read.
 */
data class LegacyNetflixAccessTokenGetEnd(
  val rawValue: String,
) {
  companion object {
    fun fromRawValue(rawValue: String): LegacyNetflixAccessTokenGetEnd =
        LegacyNetflixAccessTokenGetEnd(rawValue)
  }
}
