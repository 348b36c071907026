package com.netflix.mediaclient

/** Gives a class (or its companion) the tag that its log lines carry. */
open class LogTag(val logTag: String)
