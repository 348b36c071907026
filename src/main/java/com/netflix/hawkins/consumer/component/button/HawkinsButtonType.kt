package com.netflix.hawkins.consumer.component.button

/** The semantic type of a [HawkinsButton]; each has its own colour tokens. */
enum class HawkinsButtonType {
    Primary,
    Secondary,
    Tertiary,
    Supplemental,
    Brand,
}
