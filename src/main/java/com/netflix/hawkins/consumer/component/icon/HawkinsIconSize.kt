package com.netflix.hawkins.consumer.component.icon

/** The four sizes each Hawkins icon is drawn in; each has its own drawable. */
enum class HawkinsIconSize {
    Small,
    Standard,
    Large,
    Jumbo,
}
