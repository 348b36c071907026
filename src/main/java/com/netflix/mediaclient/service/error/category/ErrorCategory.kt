package com.netflix.mediaclient.service.error.category

/** The area an error report belongs to. */
@Suppress("EnumEntryName")
enum class ErrorCategory {
    msl
}
