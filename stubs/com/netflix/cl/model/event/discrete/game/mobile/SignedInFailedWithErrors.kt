/* Stand-in for the client-logging library's failed sign-in event (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.game.mobile.AuthType

data class SignedInFailedWithErrors(val errorDetails: ErrorDetails, val authType: AuthType)
