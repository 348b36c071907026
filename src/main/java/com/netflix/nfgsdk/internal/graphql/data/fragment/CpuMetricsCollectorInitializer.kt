package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class VideoReference(
    val __typename: String,
    val videoDetails: VideoDetails?,
) : Fragment.Data {
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoReference) return false
        if (__typename != other.__typename) return false
        if (videoDetails != other.videoDetails) return false

        return true
    }

     /**
      * Hashes the same two fields that equals compares, so equal instances hash equally. A null
      * videoDetails adds 0, giving 31 * __typename.hashCode().
      */
     override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (videoDetails?.hashCode() ?: 0)
        return result
    }

     override fun toString(): String =
        "MovieOrShowEntity(__typename=$__typename, videoSummaryData=$videoDetails)"
}
