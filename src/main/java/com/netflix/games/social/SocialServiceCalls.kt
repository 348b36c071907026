package com.netflix.games.social

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi

// The members the social service calls on the user agent, handing on to the platform's parts that hold them.

/** The SDK's UI, whose social panels the service opens. */
internal fun UserAgent.socialUi(): SdkUiApi = getPlatformClientContext().getUiController()

/** The SDK's UI opens the social panels itself. */
internal fun SdkUiApi.panelLauncher(): SdkUiApi = this

/** The GraphQL client that the player's requests go through. */
internal fun UserAgent.credentials() = graphQlClient
