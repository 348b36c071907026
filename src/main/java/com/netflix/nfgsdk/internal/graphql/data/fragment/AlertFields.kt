package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The AlertFields fragment: an alert's title and content, its error code and its dismiss and secondary actions'
 * labels, as its adapter (AlertFieldsAdapters) reads them; its
 * texts spread the TextFields fragment (ValueFragment). The adapter hides the name of the content field.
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
