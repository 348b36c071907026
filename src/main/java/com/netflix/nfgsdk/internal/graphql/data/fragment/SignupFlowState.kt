package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry

/**
 * Fragment data. id and caption are required and leaderboard is optional. Two instances are equal
 * when all three fields are equal.
 */
public class SignupFlowState(
  public val id: String,
  public val caption: Caption,
  public val leaderboard: Leaderboard?
) : Fragment.Data {

  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is SignupFlowState -> false
    else -> id == other.id && caption == other.caption && leaderboard == other.leaderboard
  }

  /**
   * Fields are folded in declaration order with h = h*31 + field hash. A null leaderboard adds 0.
   */
  public override fun hashCode(): Int {
    var h0 = 0
    h0 = h0 * 31 + id.hashCode()
    h0 = h0 * 31 + caption.hashCode()
    h0 = h0 * 31 + (leaderboard?.hashCode() ?: 0)
    return h0
  }

  public override fun toString(): String = "SignupFlowState(set=$id, CompositeMetrics=$caption, getMetric=$leaderboard)"

  public class Caption(
    public val name: String,
    public val mode: ModeFields
  ) {

    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Caption -> false
      else -> this.name == other.name && this.mode == other.mode
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + name.hashCode()
      h0 = h0 * 31 + mode.hashCode()
      return h0
    }

    public override fun toString(): String = "toString(diff=$name, CompositeMetrics=$mode)"

    public companion object {
      public const val ID: Int = 8
    }
  }

  /**
   * entry is always present. _profile may be null and then adds 0 to the hash.
   */
  public class Leaderboard(
    public val entry: LeaderboardEntry,
    public val _profile: Profile?
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Leaderboard -> false
      else -> this.entry == other.entry && this._profile == other._profile
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + entry.hashCode()
      h0 = h0 * 31 + (_profile?.hashCode() ?: 0)
      return h0
    }

    public override fun toString(): String = "set(diff=$entry, set=$_profile)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  /**
   * Every field is optional. equals compares all five fields, and hashCode folds them in the same
   * order with a null counting as 0.
   */
  public class Profile(
    public val _status: Status?,
    public val _banner: Banner?,
    public val _caption: String?,
    public val _avatar: Avatar?,
    public val _validity: Validity?
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Profile -> false
      else -> this._status == other._status &&
          this._banner == other._banner &&
          this._caption == other._caption &&
          this._avatar == other._avatar && this._validity == other._validity
      }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + (_status?.hashCode() ?: 0)
      h0 = h0 * 31 + (_banner?.hashCode() ?: 0)
      h0 = h0 * 31 + (_caption?.hashCode() ?: 0)
      h0 = h0 * 31 + (_avatar?.hashCode() ?: 0)
      h0 = h0 * 31 + (_validity?.hashCode() ?: 0)
      return h0
    }

    public override fun toString(): String = "CompositeMetrics(putMetric=$_status, getMetric=$_banner, " +
        "CompositeMetrics=$_caption, set=$_avatar, diff=$_validity)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class Validity(
    public val _footer: Footer?
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Validity -> false
      else -> this._footer == other._footer
    }

    /**
     * A null _footer hashes to 0 through Kotlin's nullable hashCode extension.
     */
    public override fun hashCode(): Int = _footer.hashCode()

    public override fun toString(): String = "setIsValid(CompositeMetrics=$_footer)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class Avatar(
    public val _header: Header?
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Avatar -> false
      else -> this._header == other._header
    }

    /**
     * A null _header hashes to 0 through Kotlin's nullable hashCode extension.
     */
    public override fun hashCode(): Int = _header.hashCode()

    public override fun toString(): String = "diff(putMetric=$_header)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  /**
   * Header, Banner, Status and Footer share one shape: a name plus ProfileItemFields. Each is
   * equal to another of its class only when both fields match.
   */
  public class Header(
    public val name: String,
    public val file: ProfileItemFields
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Header -> false
      else -> this.name == other.name && this.file == other.file
    }

    /**
     * With name hashing to 2 and file to 3, this gives 31*2+3 = 65.
     */
    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + name.hashCode()
      h0 = h0 * 31 + file.hashCode()
      return h0
    }

    public override fun toString(): String = "putMetric(set=$name, getMetric=$file)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class Banner(
    public val name: String,
    public val file: ProfileItemFields
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Banner -> false
      else -> this.name == other.name && this.file == other.file
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + name.hashCode()
      h0 = h0 * 31 + file.hashCode()
      return h0
    }

    public override fun toString(): String = "equals(CompositeMetrics=$name, putMetric=$file)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class Status(
    public val name: String,
    public val file: ProfileItemFields
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Status -> false
      else -> this.name == other.name && this.file == other.file
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + name.hashCode()
      h0 = h0 * 31 + file.hashCode()
      return h0
    }

    public override fun toString(): String = "isValid(set=$name, CompositeMetrics=$file)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class Footer(
    public val name: String,
    public val file: ProfileItemFields
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Footer -> false
      else -> this.name == other.name && this.file == other.file
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + name.hashCode()
      h0 = h0 * 31 + file.hashCode()
      return h0
    }

    public override fun toString(): String = "getMetric(set=$name, getMetric=$file)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public companion object {
    private var ID: Int = 0
  }
}
