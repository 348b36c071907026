package com.netflix.hawkins.consumer.component.text

/** What a Hawkins text shows: here, markdown (headings, emphasis and links). */
sealed interface HawkinsTextContent {
    data class Markdown(val markdown: String) : HawkinsTextContent
}
