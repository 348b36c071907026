/*
 * Groups a list of gate locations, an int value and a PlayerAgeGate.
 */
package com.netflix.mediaclient.service.config

data class PlayerGateConfig(
  val locations: List<PlayerGateLocation>,
  val value: Int,
  val ageGate: PlayerAgeGate,
)
