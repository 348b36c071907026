/*
 * Holds a profile read from a GraphQL fragment result. ProfileFields is the root, and the nested
 * classes mirror its sub-objects as a tree: Icon wraps Url, PublicIdentity wraps Guid, and
 * PublicIdentityConfiguration holds Summary and Label. Summary holds Details, which holds Stats
 * and Tag. Every class is immutable and defines value equality by hand, so two trees are equal
 * exactly when every field matches, with comparison and hashing recursing through each nested
 * class's own equals and hashCode. No state is shared and no call order is required.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only guid and userId are required. Every other field may be null, and a null field takes part in
 * equals, hashCode and toString like any other value.
 */
public class ProfileFields(
  /**
   * User profile ID
   */
  public val guid: String,
  public val userId: String,
  public val name: String?,
  public val isAccountOwner: Boolean?,
  public val isKids: Boolean?,
  public val isPinLocked: Boolean?,
  public val primaryLanguage: String?,
  public val icon: Icon?,
  public val publicIdentity: PublicIdentity?,
  public val publicIdentityConfiguration: PublicIdentityConfiguration?,
  public val ngpPlayer: NgpPlayer?,
) : Fragment.Data {
  /**
   * Compares all eleven fields in declaration order with ==, which is null-safe and calls the
   * nested classes' equals, so equality is structural over the whole tree rather than by identity;
   * the identity check only short-circuits the same-instance case.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileFields) return false
    return guid == other.guid &&
    userId == other.userId &&
    name == other.name &&
    isAccountOwner == other.isAccountOwner &&
    isKids == other.isKids &&
    isPinLocked == other.isPinLocked &&
    primaryLanguage == other.primaryLanguage &&
    icon == other.icon &&
    publicIdentity == other.publicIdentity &&
    publicIdentityConfiguration == other.publicIdentityConfiguration &&
    ngpPlayer == other.ngpPlayer
  }

  /**
   * Folds the fields in the same order as equals, multiplying by 31 before adding each field's
   * hash and using 0 for nulls, so equal objects always hash equally; Int overflow simply wraps.
   * Example: with guid hash g, userId hash u and every other field null, the result is (31 * g +
   * u) multiplied by 31 nine more times.
   */
  public override fun hashCode(): Int {
    var result = guid.hashCode()
    result = 31 * result + userId.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (isAccountOwner?.hashCode() ?: 0)
    result = 31 * result + (isKids?.hashCode() ?: 0)
    result = 31 * result + (isPinLocked?.hashCode() ?: 0)
    result = 31 * result + (primaryLanguage?.hashCode() ?: 0)
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (publicIdentity?.hashCode() ?: 0)
    result = 31 * result + (publicIdentityConfiguration?.hashCode() ?: 0)
    result = 31 * result + (ngpPlayer?.hashCode() ?: 0)
    return result
  }

  /**
   * Nested values print through their own toString, so the output shows the full tree, with null
   * fields rendered as the text null.
   */
  public override fun toString(): String {
    return """ProfileFields(guid=$guid, userId=$userId, name=$name, isAccountOwner=$isAccountOwner, isKids=$isKids, isPinLocked=$isPinLocked, primaryLanguage=$primaryLanguage, icon=$icon, publicIdentity=$publicIdentity, publicIdentityConfiguration=$publicIdentityConfiguration, ngpPlayer=$ngpPlayer)"""
  }

  /**
   * Only id is required; equals and hashCode cover id, summary and label in that order, and must
   * be changed together if a field is added.
   */
  public class PublicIdentityConfiguration(
    public val id: String,
    public val summary: Summary?,
    public val label: Label?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentityConfiguration) return false
      return id == other.id &&
      summary == other.summary &&
      label == other.label
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (summary?.hashCode() ?: 0)
      result = 31 * result + (label?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        """PublicIdentityConfiguration(id=$id, summary=$summary, label=$label)"""
  }

  /**
   * A Label whose value is null equals any other such Label and hashes to 0.
   */
  public class Label(
    public val value: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Label) return false
      return value == other.value
    }

    public override fun hashCode(): Int = (value?.hashCode() ?: 0)

    public override fun toString(): String = """Label(value=$value)"""
  }

  /**
   * A Summary with null details equals any other such Summary and hashes to 0, so an empty Summary
   * is distinguishable from a missing one only by the parent's null check.
   */
  public class Summary(
    public val details: Details?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Summary) return false
      return details == other.details
    }

    public override fun hashCode(): Int = (details?.hashCode() ?: 0)

    public override fun toString(): String = """Summary(details=$details)"""
  }

  /**
   * Two Details are equal only when id matches and their Stats and Tag compare equal field by
   * field through their own equals.
   */
  public class Details(
    public val id: String,
    public val stats: Stats?,
    public val tag: Tag?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Details) return false
      return id == other.id &&
      stats == other.stats &&
      tag == other.tag
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (stats?.hashCode() ?: 0)
      result = 31 * result + (tag?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        """Details(id=$id, stats=$stats, tag=$tag)"""
  }

  public class Tag(
    public val value: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tag) return false
      return value == other.value
    }

    public override fun hashCode(): Int = (value?.hashCode() ?: 0)

    public override fun toString(): String = """Tag(value=$value)"""
  }

  /**
   * enabled is the one required field here; rank, score and label may each be null independently.
   */
  public class Stats(
    public val rank: Int?,
    public val score: Int?,
    public val label: String?,
    public val enabled: Boolean,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Stats) return false
      return rank == other.rank &&
      score == other.score &&
      label == other.label &&
      enabled == other.enabled
    }

    /**
     * Starts from rank's hash rather than a required field, so an all-null Stats still differs by
     * enabled: with rank, score and label null and enabled true, the steps give 0, 0, 0 and then 0
     * + true.hashCode(), which is 1231.
     */
    public override fun hashCode(): Int {
      var result = rank?.hashCode() ?: 0
      result = 31 * result + (score?.hashCode() ?: 0)
      result = 31 * result + (label?.hashCode() ?: 0)
      result = 31 * result + enabled.hashCode()
      return result
    }

    public override fun toString(): String =
        """Stats(rank=$rank, score=$score, label=$label, enabled=$enabled)"""
  }

  /**
   * Both fields are non-null, so hashCode needs no null fallback and equality requires both name
   * and alias to match.
   */
  public class NgpPlayer(
    public val name: String,
    public val alias: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpPlayer) return false
      return name == other.name &&
      alias == other.alias
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + alias.hashCode()
      return result
    }

    public override fun toString(): String = """NgpPlayer(name=$name, alias=$alias)"""
  }

  /**
   * Equality and hashing delegate entirely to the wrapped Guid, with a null guid hashing to 0.
   */
  public class PublicIdentity(
    public val guid: Guid?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false
      return guid == other.guid
    }

    public override fun hashCode(): Int = (guid?.hashCode() ?: 0)

    public override fun toString(): String = """PublicIdentity(guid=$guid)"""
  }

  /**
   * The wrapped string is itself named guid and may be null, unlike ProfileFields.guid, which is
   * required.
   */
  public class Guid(
    public val guid: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Guid) return false
      return guid == other.guid
    }

    public override fun hashCode(): Int = (guid?.hashCode() ?: 0)

    public override fun toString(): String = """Guid(guid=$guid)"""
  }

  /**
   * Equality and hashing delegate entirely to the wrapped Url, with a null url hashing to 0.
   */
  public class Icon(
    public val url: Url?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Icon) return false
      return url == other.url
    }

    public override fun hashCode(): Int = (url?.hashCode() ?: 0)

    public override fun toString(): String = """Icon(url=$url)"""
  }

  /**
   * A null value hashes to 0 and prints as Url(value=null).
   */
  public class Url(
    public val `value`: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Url) return false
      return value == other.value
    }

    public override fun hashCode(): Int = (value?.hashCode() ?: 0)

    public override fun toString(): String = """Url(value=$value)"""
  }
}
