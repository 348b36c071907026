/*
 * Wraps a list of social-evidence entries, each holding one InGameEventBase type, as fragment data
 * with equality based on contents.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase

class SocialEvidenceFragment(
  val socialEvidence: List<SocialEvidence>
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SocialEvidenceFragment) return false
    // List equality depends on order and calls SocialEvidence.equals for each element; two empty
    // lists are equal.
    if (socialEvidence != other.socialEvidence) return false
    return true
  }

  override fun hashCode(): Int = socialEvidence.hashCode()

  override fun toString(): String = "SocialEvidenceFields(socialEvidence=$socialEvidence)"

  class SocialEvidence(
    val type: InGameEventBase
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SocialEvidence) return false
      // type is compared by reference, so two entries match only when they hold the same instance.
      if (type !== other.type) return false
      return true
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "diff(diff=$type)"
  }
}
