package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The alert fragment (AlertFields) that the handle requests and the identity screen read, written from its adapter
 * (AlertFieldsAdapters.kt, the truth for its fields; the name of content is hidden there) since no model of it stands
 * anywhere. Its texts are the TextFields fragment (ValueFragment).
 */
data class AlertFields(
  val title: Title?,
  val content: Content?,
  val errorCode: String?,
  val dismissAction: DismissAction?,
  val secondaryAction: SecondaryAction?,
) : Fragment.Data {
  data class Title(val __typename: String, val textFields: ValueFragment)

  data class Content(val __typename: String, val textFields: ValueFragment)

  data class DismissAction(val label: DismissActionLabel?)

  data class DismissActionLabel(val __typename: String, val textFields: ValueFragment)

  data class SecondaryAction(val label: SecondaryActionLabel?)

  data class SecondaryActionLabel(val __typename: String, val textFields: ValueFragment)
}
