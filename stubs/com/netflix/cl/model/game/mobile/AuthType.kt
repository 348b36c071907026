/* Stand-in for the client-logging library's sign-in kinds (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game.mobile

@Suppress("EnumEntryName")
enum class AuthType {
    oAuth2, password, sso
}
