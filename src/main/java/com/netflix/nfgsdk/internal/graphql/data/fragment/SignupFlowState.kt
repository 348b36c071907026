/*
 * A tree of immutable values for a signup flow. The root holds a key, a required Mode and an
 * optional Status. Status holds a LeaderboardEntry reason and an optional Alert. Alert holds an
 * optional title, text, error code and two actions, and their labels each wrap a __typename and a
 * ValueFragment. Every class overrides equals and hashCode over all of its fields, so two states
 * are equal only when the whole tree matches. Each hash folds the fields in declaration order with
 * multiplier 31 and uses 0 for a null field, so equal trees give equal hashes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry

/**
 * Fragment data. flowKey and mode are required and status is optional. Two instances are equal
 * when all three fields are equal.
 */
public class SignupFlowState(
  public val flowKey: String,
  public val mode: Mode,
  public val status: Status?
) : Fragment.Data {

  /**
   * status is compared with ==, so a null status equals only another null status, and mode
   * equality recurses into __typename and modeFields.
   */
  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is SignupFlowState -> false
    else -> flowKey == other.flowKey && mode == other.mode && status == other.status
  }

  /**
   * With flowKey hashing to 1, mode to 2 and a null status, h0 goes from 1 to 31+2 = 33 and then
   * to 33*31+0 = 1023.
   */
  public override fun hashCode(): Int {
    var h0 = 0
    h0 = h0 * 31 + flowKey.hashCode()
    h0 = h0 * 31 + mode.hashCode()
    h0 = h0 * 31 + (status?.hashCode() ?: 0)
    return h0
  }

  public override fun toString(): String = "SignupFlowState(set=$flowKey, CompositeMetrics=$mode, getMetric=$status)"

  public class Mode(
    public val __typename: String,
    public val modeFields: ModeFields
  ) {

    /**
     * Equal only when both __typename and modeFields match, and modeFields is compared by the
     * equality ModeFields defines.
     */
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Mode -> false
      else -> this.__typename == other.__typename && this.modeFields == other.modeFields
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + __typename.hashCode()
      h0 = h0 * 31 + modeFields.hashCode()
      return h0
    }

    public override fun toString(): String = "toString(diff=$__typename, CompositeMetrics=$modeFields)"

    public companion object {
      public const val ID: Int = 8
    }
  }

  /**
   * reason is always present. alert may be null and then adds 0 to the hash.
   */
  public class Status(
    public val reason: LeaderboardEntry,
    public val alert: Alert?
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Status -> false
      else -> this.reason == other.reason && this.alert == other.alert
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + reason.hashCode()
      h0 = h0 * 31 + (alert?.hashCode() ?: 0)
      return h0
    }

    public override fun toString(): String = "set(diff=$reason, set=$alert)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  /**
   * Every field may be null, so an Alert with nothing set is still a non-null value that equals
   * any other all-null Alert and hashes to 0.
   */
  public class Alert(
    public val title: Title?,
    public val text: AlertText?,
    public val errorCode: String?,
    public val dismissAction: DismissAction?,
    public val secondaryAction: SecondaryAction?
  ) {
    /**
     * All five fields are compared with ==, so a null matches only a null, and errorCode, a
     * String, is compared by content.
     */
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Alert -> false
      else -> this.title == other.title &&
          this.text == other.text &&
          this.errorCode == other.errorCode &&
          this.dismissAction == other.dismissAction && this.secondaryAction == other.secondaryAction
      }

    /**
     * Null fields still shift the total: with only errorCode set, hashing to e, h0 is 0, 0, e, 31e
     * and then 961e.
     */
    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + (title?.hashCode() ?: 0)
      h0 = h0 * 31 + (text?.hashCode() ?: 0)
      h0 = h0 * 31 + (errorCode?.hashCode() ?: 0)
      h0 = h0 * 31 + (dismissAction?.hashCode() ?: 0)
      h0 = h0 * 31 + (secondaryAction?.hashCode() ?: 0)
      return h0
    }

    public override fun toString(): String = "CompositeMetrics(putMetric=$title, getMetric=$text, " +
        "CompositeMetrics=$errorCode, set=$dismissAction, diff=$secondaryAction)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class SecondaryAction(
    public val label: SecondaryActionLabel?
  ) {
    /**
     * A null label equals only another null label.
     */
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is SecondaryAction -> false
      else -> this.label == other.label
    }

    /**
     * A null label hashes to 0 through Kotlin's nullable hashCode extension.
     */
    public override fun hashCode(): Int = label.hashCode()

    public override fun toString(): String = "setIsValid(CompositeMetrics=$label)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class DismissAction(
    public val label: DismissActionLabel?
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is DismissAction -> false
      else -> this.label == other.label
    }

    /**
     * A null label hashes to 0 through Kotlin's nullable hashCode extension.
     */
    public override fun hashCode(): Int = label.hashCode()

    public override fun toString(): String = "diff(putMetric=$label)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  /**
   * DismissActionLabel, AlertText, Title and SecondaryActionLabel share one shape: a __typename plus the TextFields fragment (ValueFragment). Each is
   * equal to another of its class only when both fields match.
   */
  public class DismissActionLabel(
    public val __typename: String,
    public val textFields: ValueFragment
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is DismissActionLabel -> false
      else -> this.__typename == other.__typename && this.textFields == other.textFields
    }

    /**
     * With __typename hashing to 2 and textFields to 3, this gives 31*2+3 = 65.
     */
    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + __typename.hashCode()
      h0 = h0 * 31 + textFields.hashCode()
      return h0
    }

    public override fun toString(): String = "putMetric(set=$__typename, getMetric=$textFields)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class AlertText(
    public val __typename: String,
    public val textFields: ValueFragment
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is AlertText -> false
      else -> this.__typename == other.__typename && this.textFields == other.textFields
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + __typename.hashCode()
      h0 = h0 * 31 + textFields.hashCode()
      return h0
    }

    public override fun toString(): String = "equals(CompositeMetrics=$__typename, putMetric=$textFields)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class Title(
    public val __typename: String,
    public val textFields: ValueFragment
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Title -> false
      else -> this.__typename == other.__typename && this.textFields == other.textFields
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + __typename.hashCode()
      h0 = h0 * 31 + textFields.hashCode()
      return h0
    }

    public override fun toString(): String = "isValid(set=$__typename, CompositeMetrics=$textFields)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public class SecondaryActionLabel(
    public val __typename: String,
    public val textFields: ValueFragment
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is SecondaryActionLabel -> false
      else -> this.__typename == other.__typename && this.textFields == other.textFields
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + __typename.hashCode()
      h0 = h0 * 31 + textFields.hashCode()
      return h0
    }

    public override fun toString(): String = "getMetric(set=$__typename, getMetric=$textFields)"

    public companion object {
      public const val ID: Int = 0
    }
  }

  public companion object {
    private var ID: Int = 0
  }
}
