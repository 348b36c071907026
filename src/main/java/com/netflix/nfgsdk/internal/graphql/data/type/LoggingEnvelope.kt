/*
 * Holds one required player id, and its toString prints the value under the
 * NGPPlayerPrivacy_RemovePlayerBlockInput label.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class LoggingEnvelope(
  val playerId: String,
) {
  override fun toString(): String = "NGPPlayerPrivacy_RemovePlayerBlockInput(playerId=$playerId)"
}
