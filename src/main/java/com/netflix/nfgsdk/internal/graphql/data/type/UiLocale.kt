package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The input of the player-by-handle lookup (NgpPlayerByHandle's $handle), with the one field its input
 * adapter (adapter/HandleInputAdapter.kt) writes.
 */
public class UiLocale(
  public val handle: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is UiLocale) return false

    if (handle != other.handle) return false

    return true
  }

  public override fun hashCode(): Int = handle.hashCode()

  public override fun toString(): String = "UiLocale(CompositeMetrics=$handle)"
}
