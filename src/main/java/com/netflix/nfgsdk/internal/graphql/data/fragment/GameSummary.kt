/*
 * Holds one game's summary fragment as a value: ids, an optional title, an optional list of
 * optional tags, and two required nested fragments. Equality compares all seven properties, and
 * the hash folds the same seven in the same order with the multiplier 31, so equal summaries
 * always get equal hashes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class GameSummary(
  val __typename: String,
  val gameId: Int,
  val unifiedEntityId: String,
  val title: String?,
  val tags: List<Tag?>?,
  val gameInfo: GameContentAdvisory,
  val gameMetadata: GameWithSubGame,
) : Fragment.Data {

  class Tag(
    val displayName: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tag) return false

      if (displayName != other.displayName) return false

      return true
    }

    override fun hashCode(): Int {
      // A tag with a null displayName hashes to 0, matching the equals rule that two null names
      // are equal.
      return displayName?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "putMetric(getMetric=$displayName)"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameSummary) return false

    if (__typename != other.__typename) return false
    if (gameId != other.gameId) return false
    if (unifiedEntityId != other.unifiedEntityId) return false
    if (title != other.title) return false
    // List equality compares tags element by element through Tag.equals, so null entries and order
    // both count.
    if (tags != other.tags) return false
    if (gameInfo != other.gameInfo) return false
    if (gameMetadata != other.gameMetadata) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + gameId.hashCode()
    result = 31 * result + unifiedEntityId.hashCode()
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (tags?.hashCode() ?: 0)
    result = 31 * result + gameInfo.hashCode()
    result = 31 * result + gameMetadata.hashCode()
    return result
  }

  override fun toString(): String {
    return "GameSummary(__typename=$__typename, gameId=$gameId, unifiedEntityId=$unifiedEntityId, title=$title, tags=$tags, gameInfo=$gameInfo, gameMetadata=$gameMetadata)"
  }
}
