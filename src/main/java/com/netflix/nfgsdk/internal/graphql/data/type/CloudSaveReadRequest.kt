/*
 * Holds three required values with no defaults, compared field by field. Because none of the
 * fields is Optional, every value must be supplied at construction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

class CloudSaveReadRequest(
    val statDefinitionName: String,
    val statValue: Int,
    val idempotentKey: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CloudSaveReadRequest) return false
    if (statDefinitionName != other.statDefinitionName) return false
    if (statValue != other.statValue) return false
    if (idempotentKey != other.idempotentKey) return false
    return true
  }

  /**
   * Worked example: if the name hash is 1 and statValue is 2, the running result is 31*1+2 = 33,
   * and the final hash is 31*33 plus the key's hash. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = statDefinitionName.hashCode()
    result = 31 * result + statValue.hashCode()
    result = 31 * result + idempotentKey.hashCode()
    return result
  }

  override fun toString(): String = "NGPStat_SubmitStatValueAsIntInput(statDefinitionName=${statDefinitionName}, statValue=${statValue}, idempotentKey=${idempotentKey})"
}
