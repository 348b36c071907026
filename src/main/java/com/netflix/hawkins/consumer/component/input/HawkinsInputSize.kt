/*
 * Lists the two sizes an input can take: Standard and Small.
 */
package com.netflix.hawkins.consumer.component.input

public enum class HawkinsInputSize {
  Standard,
  Small,
}
