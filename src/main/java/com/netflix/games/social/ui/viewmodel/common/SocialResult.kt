package com.netflix.games.social.ui.viewmodel.common

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult

/** The outcome of a social request as a social view model is told it. */
class SocialResult(val result: NetflixResult<SocialOperationResult>)
