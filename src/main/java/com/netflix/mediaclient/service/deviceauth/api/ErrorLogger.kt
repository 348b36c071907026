package com.netflix.mediaclient.service.deviceauth.api

import com.netflix.mediaclient.service.deviceauth.drm.ErrorReporter

/** Device auth's and MSL's error reports, under the name the MSL agent gives them. */
typealias ErrorLogger = ErrorReporter
