package com.netflix.mediaclient

/** The other name its users give [LogTag]: a class that carries the tag of its log lines. */
typealias Loggable = LogTag
