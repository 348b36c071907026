package com.netflix.nfgsdk.internal.qoe.core.capture.data

/** The data that a performance capture gathers. */
interface CaptureData
