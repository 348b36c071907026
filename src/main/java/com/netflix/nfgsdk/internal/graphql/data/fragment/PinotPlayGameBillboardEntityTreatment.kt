/*
 * Holds a billboard treatment made of three optional parts: a display string, logging data with an
 * impression token, and a list of buttons that may itself contain nulls. Equality, hashing and
 * text output all cover every field. The nested Impression and Button types follow the same value
 * rules, so comparing two treatments also compares each button's PinotButton.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class PinotPlayGameBillboardEntityTreatment(
  public val displayString: kotlin.String?,
  public val loggingData: Impression?,
  public val buttons: List<Button?>?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if(this === other) return true

    if(other !is PinotPlayGameBillboardEntityTreatment) return false

    if(this.displayString != other.displayString) return false

    if(this.loggingData != other.loggingData) return false

    // List equality needs the same length and the same order, and null slots must line up with
    // null slots.
    if(this.buttons != other.buttons) return false

    return true
  }

  public override fun hashCode(): Int {
    // Each null field contributes 0, so an instance with all three fields null hashes to 0.
    var result: Int = this.displayString?.hashCode() ?: 0

    result = 31 * result + (this.loggingData?.hashCode() ?: 0)

    result = 31 * result + (this.buttons?.hashCode() ?: 0)

    return result
  }

  public override fun toString(): String {
    var result: String = ""

    // Null fields print as the text null, for example
    // PinotPlayGameBillboardEntityTreatment(displayString=null, loggingData=null, buttons=null).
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
   * Wraps one optional string; its hash is 0 when `impressionToken` is null.
   */
  class Impression(
    public val impressionToken: kotlin.String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if(this === other) return true

      if(other !is Impression) return false

      if(this.impressionToken != other.impressionToken) return false

      return true
    }

    public override fun hashCode(): Int {
      // Returns the token's own hashCode directly, so an Impression hashes the same as its token
      // string, or 0 when the token is null.
      return this.impressionToken?.hashCode() ?: 0
    }

    public override fun toString(): String {
      var result: String = ""

      result += "getMetric("

      result += "set=${this.impressionToken}"

      result += ")"

      return result
    }
  }

  /**
   * `__typename` and `buttonFragment` are both required; equality needs both to match, and
   * `buttonFragment` compares through PinotButton's own equals.
   */
  class Button(
    public val __typename: kotlin.String,
    public val buttonFragment: PinotButton,
  ) {
    public override fun equals(other: Any?): Boolean {
      if(this === other) return true

      if(other !is Button) return false

      if(this.__typename != other.__typename) return false

      if(this.buttonFragment != other.buttonFragment) return false

      return true
    }

    public override fun hashCode(): Int {
      // With __typename "A" (hash 65), the result is 31*65 plus the buttonFragment hash, which is
      // 2015 plus that hash.
      var result: Int = this.__typename.hashCode()

      result = 31 * result + this.buttonFragment.hashCode()

      return result
    }

    public override fun toString(): String {
      var result: String = ""

      result += "set("

      result += "set=${this.__typename}"

      result += ", "

      result += "CompositeMetrics=${this.buttonFragment}"

      result += ")"

      return result
    }
  }
}
