package com.netflix.hawkins.consumer.component.sheet

/** Data model for a header in a sheet. */
data class SheetHeader(val text: String, val textAlignment: TextAlignment) {
  enum class TextAlignment {
    Start,
    Center
  }

  /**
   * Prefixes the class name with "Hawkins" instead of using the default data class format.
   */
  override fun toString(): String = "HawkinsSheetHeader(text=$text, textAlignment=$textAlignment)"
}
