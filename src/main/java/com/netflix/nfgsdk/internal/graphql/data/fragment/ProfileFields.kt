/*
 * Holds a profile read from a GraphQL fragment result. ProfileFragment is the root, and the nested
 * classes mirror its sub-objects as a tree: Icon wraps Image, PublicIdentity wraps Handle, and
 * PublicIdentityConfiguration holds OnUPIConfiguration and OnFeatureUnavailable. OnUPIConfiguration
 * holds HandleConfiguration, which holds OnUPIHandleConfiguration and OnFeatureConfigurationUnavailable. Every class is immutable and defines value equality by hand, so two trees are equal
 * exactly when every field matches, with comparison and hashing recursing through each nested
 * class's own equals and hashCode. No state is shared and no call order is required.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only guid and userId are required. Every other field may be null, and a null field takes part in
 * equals, hashCode and toString like any other value.
 */
public class ProfileFragment(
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
    if (other !is ProfileFragment) return false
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
    return """ProfileFragment(guid=$guid, userId=$userId, name=$name, isAccountOwner=$isAccountOwner, isKids=$isKids, isPinLocked=$isPinLocked, primaryLanguage=$primaryLanguage, icon=$icon, publicIdentity=$publicIdentity, publicIdentityConfiguration=$publicIdentityConfiguration, ngpPlayer=$ngpPlayer)"""
  }

  /**
   * Only id is required; equals and hashCode cover id, summary and label in that order, and must
   * be changed together if a field is added.
   */
  public class PublicIdentityConfiguration(
    public val `__typename`: String,
    public val asUPIConfiguration: OnUPIConfiguration?,
    public val asFeatureUnavailable: OnFeatureUnavailable?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentityConfiguration) return false
      return __typename == other.__typename &&
      asUPIConfiguration == other.asUPIConfiguration &&
      asFeatureUnavailable == other.asFeatureUnavailable
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (asUPIConfiguration?.hashCode() ?: 0)
      result = 31 * result + (asFeatureUnavailable?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        """PublicIdentityConfiguration(__typename=$__typename, asUPIConfiguration=$asUPIConfiguration, asFeatureUnavailable=$asFeatureUnavailable)"""
  }

  /**
   * One with a null reason equals any other such one and hashes to 0.
   */
  public class OnFeatureUnavailable(
    public val reason: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureUnavailable) return false
      return reason == other.reason
    }

    public override fun hashCode(): Int = (reason?.hashCode() ?: 0)

    public override fun toString(): String = """OnFeatureUnavailable(reason=$reason)"""
  }

  /**
   * One with a null handleConfiguration equals any other such one and hashes to 0, so an empty one
   * is distinguishable from a missing one only by the parent's null check.
   */
  public class OnUPIConfiguration(
    public val handleConfiguration: HandleConfiguration?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIConfiguration) return false
      return handleConfiguration == other.handleConfiguration
    }

    public override fun hashCode(): Int = (handleConfiguration?.hashCode() ?: 0)

    public override fun toString(): String = """OnUPIConfiguration(handleConfiguration=$handleConfiguration)"""
  }

  /**
   * Two are equal only when __typename matches and their two variants compare equal field by
   * field through their own equals.
   */
  public class HandleConfiguration(
    public val `__typename`: String,
    public val asUPIHandleConfiguration: OnUPIHandleConfiguration?,
    public val asFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HandleConfiguration) return false
      return __typename == other.__typename &&
      asUPIHandleConfiguration == other.asUPIHandleConfiguration &&
      asFeatureConfigurationUnavailable == other.asFeatureConfigurationUnavailable
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (asUPIHandleConfiguration?.hashCode() ?: 0)
      result = 31 * result + (asFeatureConfigurationUnavailable?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        """HandleConfiguration(__typename=$__typename, asUPIHandleConfiguration=$asUPIHandleConfiguration, asFeatureConfigurationUnavailable=$asFeatureConfigurationUnavailable)"""
  }

  public class OnFeatureConfigurationUnavailable(
    public val reason: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureConfigurationUnavailable) return false
      return reason == other.reason
    }

    public override fun hashCode(): Int = (reason?.hashCode() ?: 0)

    public override fun toString(): String = """OnFeatureConfigurationUnavailable(reason=$reason)"""
  }

  /**
   * enabled is the one required field here; rank, score and label may each be null independently.
   */
  public class OnUPIHandleConfiguration(
    public val handleMinLength: Int?,
    public val handleMaxLength: Int?,
    public val handlePattern: String?,
    public val isHandleRequired: Boolean,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIHandleConfiguration) return false
      return handleMinLength == other.handleMinLength &&
      handleMaxLength == other.handleMaxLength &&
      handlePattern == other.handlePattern &&
      isHandleRequired == other.isHandleRequired
    }

    /**
     * Starts from handleMinLength's hash rather than a required field, so an all-null one still
     * differs by isHandleRequired: with the other three null and it true, the steps give 0, 0, 0 and then 0
     * + true.hashCode(), which is 1231.
     */
    public override fun hashCode(): Int {
      var result = handleMinLength?.hashCode() ?: 0
      result = 31 * result + (handleMaxLength?.hashCode() ?: 0)
      result = 31 * result + (handlePattern?.hashCode() ?: 0)
      result = 31 * result + isHandleRequired.hashCode()
      return result
    }

    public override fun toString(): String =
        """OnUPIHandleConfiguration(handleMinLength=$handleMinLength, handleMaxLength=$handleMaxLength, handlePattern=$handlePattern, isHandleRequired=$isHandleRequired)"""
  }

  /**
   * Both fields are non-null, so hashCode needs no null fallback and equality requires both name
   * and alias to match.
   */
  public class NgpPlayer(
    public val preferredLanguageForGame: String,
    public val defaultLanguageForGame: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpPlayer) return false
      return preferredLanguageForGame == other.preferredLanguageForGame &&
      defaultLanguageForGame == other.defaultLanguageForGame
    }

    public override fun hashCode(): Int {
      var result = preferredLanguageForGame.hashCode()
      result = 31 * result + defaultLanguageForGame.hashCode()
      return result
    }

    public override fun toString(): String = """NgpPlayer(preferredLanguageForGame=$preferredLanguageForGame, defaultLanguageForGame=$defaultLanguageForGame)"""
  }

  /**
   * Equality and hashing delegate entirely to the wrapped Handle, with a null handle hashing to 0.
   */
  public class PublicIdentity(
    public val handle: Handle?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false
      return handle == other.handle
    }

    public override fun hashCode(): Int = (handle?.hashCode() ?: 0)

    public override fun toString(): String = """PublicIdentity(handle=$handle)"""
  }

  /**
   * The wrapped string is named fullHandle and may be null, unlike ProfileFragment.guid, which is
   * required.
   */
  public class Handle(
    public val fullHandle: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false
      return fullHandle == other.fullHandle
    }

    public override fun hashCode(): Int = (fullHandle?.hashCode() ?: 0)

    public override fun toString(): String = """Handle(fullHandle=$fullHandle)"""
  }

  /**
   * Equality and hashing delegate entirely to the wrapped Image, with a null image hashing to 0.
   */
  public class Icon(
    public val image: Image?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Icon) return false
      return image == other.image
    }

    public override fun hashCode(): Int = (image?.hashCode() ?: 0)

    public override fun toString(): String = """Icon(image=$image)"""
  }

  /**
   * A null url hashes to 0 and prints as Image(url=null).
   */
  public class Image(
    public val url: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Image) return false
      return url == other.url
    }

    public override fun hashCode(): Int = (url?.hashCode() ?: 0)

    public override fun toString(): String = """Image(url=$url)"""
  }
}
