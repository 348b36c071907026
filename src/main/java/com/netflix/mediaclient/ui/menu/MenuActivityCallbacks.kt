package com.netflix.mediaclient.ui.menu

/** What the menu's host ([MenuActivity]) asks of the menu screen it shows. */
interface MenuActivityCallbacks {
    /** Connectivity changed: the screen updates what needs the network. */
    fun onNetworkChange()

    /** Reads the profile list again from what the user manager holds. */
    fun fetchProfilesList()

    /** Asks the server for the profile list again. */
    fun refreshProfilesList()

    fun showLoadingScreen()

    fun hideLoadingScreen()

    /** Whether closing now starts the game handle creation flow instead (the profile must create a handle). */
    fun willStartHandleCreationFlow(): Boolean
}
