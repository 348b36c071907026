/*
 * Holds a downloadable item's id, a creation timestamp of any type and a direct download whose
 * only field is the base64Data string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class DownloadableItemFields(
  val id: String,
  val createTimestamp: Any,
  val directDownload: DirectDownload
) : Fragment.Data {
  data class DirectDownload(
    val base64Data: String
  ) {
    /**
     * toString shows only base64Data, under the label diff.
     */
    override fun toString(): String = "diff(diff=" + base64Data + ")"
  }
}
