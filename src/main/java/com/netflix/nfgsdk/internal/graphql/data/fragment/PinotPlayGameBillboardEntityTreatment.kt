package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every field is optional, and two null fields count as equal.
 */
public class PinotPlayGameBillboardEntityTreatment(
  public val displayString: kotlin.String?,
  public val loggingData: LoggingData?,
  public val buttons: List<Button>?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if(this === other) return true

    if(other !is PinotPlayGameBillboardEntityTreatment) return false

    if(this.displayString != other.displayString) return false

    if(this.loggingData != other.loggingData) return false

    // A null buttons list and an empty list compare unequal.
    if(this.buttons != other.buttons) return false

    return true
  }

  public override fun hashCode(): Int {
    // Each null field adds 0, so with all three null the hash is (31 * 0 + 0) * 31 + 0 = 0.
    var result: Int = this.displayString?.hashCode() ?: 0

    result = 31 * result + (this.loggingData?.hashCode() ?: 0)

    result = 31 * result + (this.buttons?.hashCode() ?: 0)

    return result
  }

  public override fun toString(): String {
    var result: String = ""

    result += "PinotPlayGameBillboardEntityTreatment("

    result += "displayString=${this.displayString}"

    result += ", "

    result += "loggingData=${this.loggingData}"

    result += ", "

    result += "buttons=${this.buttons}"

    result += ")"

    return result
  }

  /**
   * Wraps one optional string; its hash is 0 when `value` is null.
   */
  class LoggingData(
    public val value: kotlin.String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if(this === other) return true

      if(other !is LoggingData) return false

      if(this.value != other.value) return false

      return true
    }

    public override fun hashCode(): Int {
      return this.value?.hashCode() ?: 0
    }

    public override fun toString(): String {
      var result: String = ""

      result += "getMetric("

      result += "set=${this.value}"

      result += ")"

      return result
    }
  }

  /**
   * `label` and `action` are both required; equality needs both to match, and `action` compares
   * through ButtonAction's own equals.
   */
  class Button(
    public val label: kotlin.String,
    public val action: ButtonAction,
  ) {
    public override fun equals(other: Any?): Boolean {
      if(this === other) return true

      if(other !is Button) return false

      if(this.label != other.label) return false

      if(this.action != other.action) return false

      return true
    }

    public override fun hashCode(): Int {
      var result: Int = this.label.hashCode()

      result = 31 * result + this.action.hashCode()

      return result
    }

    public override fun toString(): String {
      var result: String = ""

      result += "set("

      result += "set=${this.label}"

      result += ", "

      result += "CompositeMetrics=${this.action}"

      result += ")"

      return result
    }
  }
}
