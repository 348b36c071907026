// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the screen names
// that the compiled callers log or pass on, nothing more.
package com.netflix.cl.model

/** A screen or control of the SDK's UI, as the client log names it. */
enum class AppView {
    UNKNOWN,
    gameSocialFriendsList,
    gameSocialBlockedPlayersList,
    gameSocialFindFriends,
    privacySettings,
    boxArt,
    gameDetails,
    gameInstallButton,
    gameLaunchButton,
    profilesGate,
    createPublicHandle,
    editPublicHandle,
    submitButton,
    learnMoreButton,
    requestAutoGenHandleButton,
    gameNetflixAccessButton,
    login,
    loginWebView,
    netflixGameUi,
    netflixGameMenu,
    errorDialog,
    confirmButton,
    limitedAccessEnd,
    achievementsList,
    accountSettings,
    help,
    communityGuideline,
    guestSignInButton,
    guestStartMembershipButton,
    webView,
}
