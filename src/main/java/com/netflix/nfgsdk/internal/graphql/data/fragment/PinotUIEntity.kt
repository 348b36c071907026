/*
 * Holds a GraphQL UI entity, its __typename and four optional treatments, and offers shortcuts
 * into their nested fragments. unifiedEntity tries the app icon treatment first, then box shot,
 * then standard boxshot, and falls through whenever any link in a chain is null, so the play-game
 * billboard treatment is never consulted. Equality, hashing and toString cover all five
 * properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class PinotUIEntity(
  val typename: String,
  val appIconEntityTreatment: PinotAppIconEntityTreatment?,
  val boxShotEntityTreatment: PinotBoxShotEntityTreatment?,
  val standardBoxshotEntityTreatment: PinotStandardBoxshotEntityTreatment?,
  val playGameBillboardEntityTreatment: PinotPlayGameBillboardEntityTreatment?
) : Fragment.Data {
  fun typename(): String = typename

  /** The app icon's action on a press. */
  fun action(): CompositeMetricsCollectorBuilder? = appIconEntityTreatment?.onPress?.fragments

  /** The unified entity (a game's id and title) of whichever treatment this is. */
  fun unifiedEntity(): UnifiedEntityFragment? =
    appIconEntityTreatment?.unifiedEntity?.fragments ?: boxShotEntityTreatment?.unifiedEntity?.artworkFields
      ?: standardBoxshotEntityTreatment?.unifiedEntity?.entityFragment

  /**
   * Treatments are compared with their own equals, so two entities built from equal but separate
   * treatment objects are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotUIEntity) return false
    if (typename != other.typename) return false
    if (appIconEntityTreatment != other.appIconEntityTreatment) return false
    if (boxShotEntityTreatment != other.boxShotEntityTreatment) return false
    if (standardBoxshotEntityTreatment != other.standardBoxshotEntityTreatment)
        return false
    if (playGameBillboardEntityTreatment != other.playGameBillboardEntityTreatment)
        return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // A null treatment hashes to 0 through Kotlin's nullable hashCode. With all four null, the
    // result is typename.hashCode() * 923521, which is 31 to the fourth power.
    result = 31 * result + appIconEntityTreatment.hashCode()
    result = 31 * result + boxShotEntityTreatment.hashCode()
    result = 31 * result + standardBoxshotEntityTreatment.hashCode()
    result = 31 * result + playGameBillboardEntityTreatment.hashCode()
    return result
  }

  /**
   * The fields are printed under __typename and pinot-prefixed labels rather than the property
   * names.
   */
  override fun toString(): String =
      "PinotUIEntity(__typename=$typename, pinotAppIconEntityTreatment=$appIconEntityTreatment" +
      ", pinotBoxShotEntityTreatment=$boxShotEntityTreatment" +
      ", pinotStandardBoxshotEntityTreatment=$standardBoxshotEntityTreatment" +
      ", pinotPlayGameBillboardEntityTreatment=$playGameBillboardEntityTreatment)"
}
