package com.netflix.mediaclient

/** Another name its users give [LogTag]: a class that carries the tag of its log lines. */
typealias Logger = LogTag
