package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Takes the discovery menu's events: its page's entities and paging, and its menu entries. */
/** A handler that drops every event, for the screens' previews. */
object FakeDiscoveryMenuFragmentEventHandler : DiscoveryMenuFragmentEventHandler {
    override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {}
}

interface DiscoveryMenuFragmentEventHandler {
    fun handleEvent(event: Event)

    sealed interface Event {
        /** A tap on an entity of the page. */
        class EntityClicked(val item: ServerElementEntityData, val context: Context) : Event

        /** An entity of the page shown. */
        class EntityImpression(val item: ServerElementEntityData) : Event

        /** A section scrolled to its end: its next entities. */
        class FetchMoreGamesForSection(val section: ServerElementSectionData) : Event

        /** The page scrolled to its end: its next sections. */
        class FetchMoreSection(val section: ServerElementPageData.PageData) : Event

        /** A tap on continue playing, from the collapsed bar or from the confirmed profile's card. */
        class OpenContinueToPlay(val fromConfirmedProfile: Boolean) : Event

        /** The confirmed profile's continue-playing card shown. */
        object OpenContinueToPlayImpression : Event

        /** A guest's tap on the upsell's sign-in. */
        object UpsellSignIn : Event

        /** A guest's tap on the upsell's membership button. */
        object UpsellRegister : Event

        /** The bottom menu's entries, each opening its screen as the in-game menu's do. */
        object OpenOnlineVisibility : Event
        object OpenGameHandle : Event
        object OpenProfileSelector : Event
        object OpenBlockedPlayers : Event
        object OpenAccountSetting : Event
        object OpenCommunityGuidelines : Event
        object OpenHelp : Event
        object OpenSignOut : Event
    }
}
