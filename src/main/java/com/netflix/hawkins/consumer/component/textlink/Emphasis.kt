package com.netflix.hawkins.consumer.component.textlink

/** Represents the emphasis for text links. */
public enum class Emphasis {
  /**
   * Each value maps to its own link color tokens.
   */
  Primary,
  Secondary
}
