/*
 * Holds one achievement definition from a GraphQL fragment result as an immutable value with
 * hand-written structural equality. equals, hashCode and toString all walk the same seven fields
 * in declaration order, so any change to the field list must be made in all three.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class AchievementDetails(
  public val title: String,
  public val lockedDescription: String,
  public val lockedIconUrl: Any?,
  public val unlockedDescription: String,
  public val unlockedIconUrl: Any?,
  public val createdAt: Any?,
  public val lockedSortOrder: Int?,
) : Fragment.Data {
  /**
   * The three Any? fields compare by whatever equals their runtime objects define, so the result
   * depends on the types stored there.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementDetails) return false
    return title == other.title &&
    lockedDescription == other.lockedDescription &&
    lockedIconUrl == other.lockedIconUrl &&
    unlockedDescription == other.unlockedDescription &&
    unlockedIconUrl == other.unlockedIconUrl &&
    createdAt == other.createdAt &&
    lockedSortOrder == other.lockedSortOrder
  }

  /**
   * Uses 0 for each null field. For example, with every nullable field null, the result is ((31 *
   * titleHash + lockedDescriptionHash) * 31 * 31 + unlockedDescriptionHash) * 31 * 31 * 31.
   */
  public override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + lockedDescription.hashCode()
    result = 31 * result + (lockedIconUrl?.hashCode() ?: 0)
    result = 31 * result + unlockedDescription.hashCode()
    result = 31 * result + (unlockedIconUrl?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + (lockedSortOrder?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      """AchievementDefinition(title=$title, lockedDescription=$lockedDescription, lockedIconUrl=$lockedIconUrl, unlockedDescription=$unlockedDescription, unlockedIconUrl=$unlockedIconUrl, createdAt=$createdAt, lockedSortOrder=$lockedSortOrder)"""
}
