package com.netflix.mediaclient.ui.auth.oauth2

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The OAuth2 web login's start: with no platform to give a user agent, no login URL is asked for. */
@RunWith(RobolectricTestRunner::class)
class OAuth2LoginFlowTest {
    @Test
    fun withoutAPlatformTheFlowEndsAsNotCreated() {
        NetflixPlatformProvider.netflixPlatformProperty = null
        assertEquals(OAuth2LoginFlow.Result(StatusCode.NGP_PLATFORM_NOT_CREATED), runBlocking { OAuth2LoginFlow().execute() })
    }
}
