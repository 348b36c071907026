/*
 * Fragment data wrapping a required Friendship whose only field is a ContextType status. equals
 * and hashCode delegate down to that status, so the whole value compares by status alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.ContextType

public class StatefulSystemMetricsCollector(
  public val friendship: Friendship
) : Fragment.Data {

  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is StatefulSystemMetricsCollector -> false
    else -> this.friendship == other.friendship
    }

  /**
   * friendship is non-nullable, so this is always Friendship's hash, which is status.hashCode().
   */
  public override fun hashCode(): Int = friendship.hashCode()

  public override fun toString(): String = "FriendshipFields(friendship=$friendship)"

  /**
   * Two Friendship values are equal exactly when their status values are equal.
   */
  public class Friendship(
    public val status: ContextType
  ) {

    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Friendship -> false
      else -> this.status == other.status
      }

    public override fun hashCode(): Int = status.hashCode()

    public override fun toString(): String = "getMetric(putMetric=$status)"
  }
}
