package com.netflix.mediaclient.service.error.types

import com.netflix.mediaclient.service.error.category.ErrorCategory

/** The error categories under the name the MSL agent uses. */
typealias CompositeMetrics = ErrorCategory
