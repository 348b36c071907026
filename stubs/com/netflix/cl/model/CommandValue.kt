// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the commands that the
// compiled callers log, nothing more.
package com.netflix.cl.model

/** The command a logged selection carries. */
enum class CommandValue {
    SelectCommand,
    RefreshCommand,
    LearnMoreCommand,
    GameInstallCommand,
    GameLaunchCommand,
    ViewGameDetailsCommand,
    HideCommand,
    ShowCommand,
    ViewAccountMenuCommand,
    CloseCommand,
    CancelCommand,
    BlockPlayerCommand,
    UnblockPlayerCommand,
    SendFriendRequestCommand,
    AcceptFriendRequestCommand,
    DeclineFriendRequestCommand,
    ReportPlayerCommand,
    RemoveFriendCommand,
    WebViewAlertCloseCommand,
}
