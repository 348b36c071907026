package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class PinotUIEntity(
  val typename: String,
  val pinotAppIconEntityTreatment: PinotAppIconEntityTreatment?,
  val pinotBoxShotEntityTreatment: PinotBoxShotEntityTreatment?,
  val pinotStandardBoxshotEntityTreatment: PinotStandardBoxshotEntityTreatment?,
  val pinotPlayGameBillboardEntityTreatment: PinotPlayGameBillboardEntityTreatment?
) : Fragment.Data {
  /**
   * Two entities are equal only when typename matches and each of the four treatments is null in
   * both or equal in both.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotUIEntity) return false
    if (typename != other.typename) return false
    if (pinotAppIconEntityTreatment != other.pinotAppIconEntityTreatment) return false
    if (pinotBoxShotEntityTreatment != other.pinotBoxShotEntityTreatment) return false
    if (pinotStandardBoxshotEntityTreatment != other.pinotStandardBoxshotEntityTreatment)
        return false
    if (pinotPlayGameBillboardEntityTreatment != other.pinotPlayGameBillboardEntityTreatment)
        return false
    return true
  }

  /**
   * A null treatment adds 0, so an entity with only typename hashes to typename.hashCode() * 31^4,
   * that is times 923521, with ordinary Int overflow wrapping.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + pinotAppIconEntityTreatment.hashCode()
    result = 31 * result + pinotBoxShotEntityTreatment.hashCode()
    result = 31 * result + pinotStandardBoxshotEntityTreatment.hashCode()
    result = 31 * result + pinotPlayGameBillboardEntityTreatment.hashCode()
    return result
  }

  override fun toString(): String =
      "PinotUIEntity(__typename=$typename, pinotAppIconEntityTreatment=$pinotAppIconEntityTreatment" +
      ", pinotBoxShotEntityTreatment=$pinotBoxShotEntityTreatment" +
      ", pinotStandardBoxshotEntityTreatment=$pinotStandardBoxshotEntityTreatment" +
      ", pinotPlayGameBillboardEntityTreatment=$pinotPlayGameBillboardEntityTreatment)"
}
