/*
 * Declares a two-value enum whose constants are Dark and Light.
 */
package com.netflix.hawkins.consumer.tokens

public enum class MetricMode {
  Dark,
  Light,
}
