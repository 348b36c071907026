package com.netflix.mediaclient.service.msl

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.drm.CryptoConfig
import com.netflix.mediaclient.service.deviceauth.errors.ErrorHandler
import com.netflix.mediaclient.service.user.UserAgent

/** The MSL context of the SDK: the app, its user and the agent whose state it carries, its errors' handler, its crypto. */
class AppMslContext(
    val context: Context,
    val userAgent: UserAgent,
    val statefulAgent: com.netflix.mediaclient.service.core.CompositeMetrics,
    val errorHandler: ErrorHandler,
    val crypto: CryptoConfig
) : com.netflix.msl.client.c.isValid
