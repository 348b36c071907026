/*
 * Models a source as either a Literal fixed string or a Stored nullable string, with both compared
 * and hashed by that string.
 */
package com.netflix.hawkins.consumer.component.source

sealed class Source {
  data class Literal(val value: String) : Source() {
    override fun toString(): String = "putMetric(diff=" + value + ")"
  }

  class Stored
  protected constructor() : Source() {
    // Not assigned by any constructor.
    private var value: String? = null

    fun value(): String? = value

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Stored) {
        return false
      }
      if (value != other.value) {
        return false
      }
      return true
    }

    // A null value hashes to 0, so two Stored instances whose value is null are equal and hash
    // alike.
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "CompositeMetrics(set=" + value + ")"
  }
}
