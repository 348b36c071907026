/*
 * Gives each text field colour token a dark and a light value, and keeps the field's container
 * shape in the companion object. Many entries repeat the same pair, so several states end up
 * looking alike.
 */
package com.netflix.hawkins.components.textfield.tokens

import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.design.base.tokens.CornerStyle

/** Colours of the text field, dark and light ARGB, and its container shape. */
enum class TextFieldTokens(override val dark: Long, override val light: Long) : ColorToken {
    FocusTextColor(0xFFFFFFFF, 0xFF141414),
    TextColor(0xFFFFFFFF, 0xFF141414),
    /**
     * Holds the same pair as TextColor, so disabled and enabled text share a colour wherever these
     * two entries are used.
     */
    DisabledTextColor(0xFFFFFFFF, 0xFF141414),
    ErrorTextColor(0xFFFFFFFF, 0xFF141414),
    /**
     * ContainerColor is the only container entry in this enum.
     */
    ContainerColor(0xFF2F2F2F, 0xFFF2F2F2),
    CaretColor(0xFFFFFFFF, 0xFF141414),
    ErrorCaretColor(0xFFEB3942, 0xFFC11119),
    FocusOutlineColor(0xFFFFFFFF, 0xFF141414),
    OutlineColor(0xFF808080, 0xFF808080),
    DisabledOutlineColor(0xFF808080, 0xFF808080),
    ErrorOutlineColor(0xFFEB3942, 0xFFC11119),
    FocusLeadingIconColor(0xFFFFFFFF, 0xFF141414),
    LeadingIconColor(0xFFB3B3B3, 0xFF6D6D6D),
    DisabledLeadingIconColor(0xFFB3B3B3, 0xFF6D6D6D),
    ErrorLeadingIconColor(0xFFEB3942, 0xFFC11119),
    FocusTrailingIconColor(0xFFFFFFFF, 0xFF141414),
    TrailingIconColor(0xFFB3B3B3, 0xFF6D6D6D),
    DisabledTrailingIconColor(0xFFB3B3B3, 0xFF6D6D6D),
    ErrorTrailingIconColor(0xFFEB3942, 0xFFC11119),
    FocusLabelColor(0xFFFFFFFF, 0xFF141414),
    LabelColor(0xFFB3B3B3, 0xFF6D6D6D),
    DisabledLabelColor(0xFFB3B3B3, 0xFF6D6D6D),
    ErrorLabelColor(0xFFEB3942, 0xFFC11119),
    /**
     * HintColor has a single pair, with no focus, disabled or error variant.
     */
    HintColor(0xFF808080, 0xFF808080),
    FocusSupportingTextColor(0xFFB3B3B3, 0xFF6D6D6D),
    SupportingTextColor(0xFFB3B3B3, 0xFF6D6D6D),
    DisabledSupportingTextColor(0xFFB3B3B3, 0xFF6D6D6D),
    ErrorSupportingTextColor(0xFFEB3942, 0xFFC11119),
    PrefixColor(0xFFB3B3B3, 0xFF6D6D6D),
    SuffixColor(0xFFB3B3B3, 0xFF6D6D6D);

    companion object {
        /**
         * The shape lives in the companion because each entry holds only a colour pair.
         */
        val ContainerShape = CornerStyle.CornerExtraSmallTop
    }
}
