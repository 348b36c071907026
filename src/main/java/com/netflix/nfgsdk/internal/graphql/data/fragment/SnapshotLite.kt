/*
 * Identifies a snapshot by a required id and a creation timestamp typed as Any. Equality, hashing
 * and the text form are all based on both values.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class SnapshotLite(
  public val id: kotlin.String,
  public val createTimestamp: Any,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if(this === other) return true

    if(other !is SnapshotLite) return false

    if(this.id != other.id) return false

    // createTimestamp is typed Any, so this comparison and the hash below depend on whatever
    // equals and hashCode its runtime class provides.
    if(this.createTimestamp != other.createTimestamp) return false

    return true
  }

  public override fun hashCode(): Int {
    var result: Int = this.id.hashCode()

    result = 31 * result + this.createTimestamp.hashCode()

    return result
  }

  public override fun toString(): String {
    var result: String = ""

    result += "SnapshotLite("

    result += "id=${this.id}"

    result += ", "

    result += "createTimestamp=${this.createTimestamp}"

    result += ")"

    return result
  }
}
