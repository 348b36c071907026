package com.netflix.mediaclient.service

/** The kinds of diagnostic debug event that StatusReporter sends. */
enum class DebugEventType(private val value: String) {
    Logout("logout"),
    SdkInit("sdkInit");

    fun getValue(): String = value
}
