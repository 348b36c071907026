package com.netflix.hawkins.consumer.tokens.typography

/** The semantic text styles under the name the page sections use. */
typealias HawkinsTypography = com.netflix.hawkins.consumer.tokens.semantic.TypographyToken
