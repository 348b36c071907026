/*
 * Holds an optional image key and URL as a value object. Equality, hashing and the text form all
 * use both fields, so two instances with the same pair, nulls included, are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class BasicImage(
  public val key: kotlin.String?,
  public val url: kotlin.String?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if(this === other) return true

    if(other !is BasicImage) return false

    if(this.key != other.key) return false

    if(this.url != other.url) return false

    return true
  }

  public override fun hashCode(): Int {
    var result: Int = this.key?.hashCode() ?: 0

    // With key null and url "a", result starts at 0 and becomes 31*0 + 97 = 97, because a null
    // field contributes 0.
    result = 31 * result + (this.url?.hashCode() ?: 0)

    return result
  }

  public override fun toString(): String {
    var result: String = ""

    result += "BasicImage("

    result += "key=${this.key}"

    result += ", "

    result += "url=${this.url}"

    result += ")"

    return result
  }
}
