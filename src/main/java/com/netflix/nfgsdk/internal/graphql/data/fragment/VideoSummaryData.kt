/*
 * Holds a video's typename, numeric id, unified entity id and optional title.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class VideoDetails(
  val __typename: String,
  val videoId: Int,
  val unifiedEntityId: String,
  val title: String?
) : Fragment.Data
