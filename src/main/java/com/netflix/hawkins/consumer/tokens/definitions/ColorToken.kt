/*
 * Holds the labelled checkbox's colours by state, each an ARGB pair chosen by theme when resolved.
 */
package com.netflix.hawkins.consumer.tokens.definitions

/** Colours of the labelled checkbox, dark and light ARGB. */
enum class ColorToken(override val dark: Long, override val light: Long) :
    com.netflix.hawkins.consumer.tokens.color.ColorToken {
    /**
     * Alpha 0x33 keeps the ripple faint: white in dark, black in light.
     */
    Ripple(0x33FFFFFF, 0x33000000),
    AccentChecked(0xFF448EF4, 0xFF0071EB),
    /**
     * Same pair as AccentChecked; the two must be edited separately.
     */
    AccentUnchecked(0xFF448EF4, 0xFF0071EB),
    CheckboxChecked(0xFFFFFFFF, 0xFF141414),
    CheckboxUnchecked(0xFFB3B3B3, 0xFF6D6D6D),
    Checkmark(0xFF000000, 0xFFFFFFFF),
    CheckboxDisabledChecked(0x66FFFFFF, 0x61000000),
    CheckboxDisabledUnchecked(0x66FFFFFF, 0x61000000),
    LabelEnabled(0xFFFFFFFF, 0xFF141414),
    LabelDisabled(0x66FFFFFF, 0x61000000),
    ContentEnabled(0xFFB3B3B3, 0xFF6D6D6D),
    ContentDisabled(0x66FFFFFF, 0x61000000),
}
