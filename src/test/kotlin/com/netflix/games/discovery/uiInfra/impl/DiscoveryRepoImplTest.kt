package com.netflix.games.discovery.uiInfra.impl

import com.netflix.mediaclient.ui.menu.MenuTestPlatform
import com.netflix.nfgsdk.standin.GameState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiscoveryRepoProvider

/** The discovery repository that DiscoveryRepoProvider hands out over the started platform, on the games stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryRepoImplTest {
    private val platform = MenuTestPlatform()

    @After
    fun stop() = platform.stop()

    @Test
    fun theMenuPageHoldsTheCatalogueAndASectionGivesItsNextEntities() {
        platform.games.add(GameState.Game(5, "Tile Town", mapOf("GAME_ART_VERTICAL" to "box-5")))
        platform.games.add(GameState.Game(7, "Word Quest", mapOf("GAME_ART_VERTICAL" to "box-7")))
        platform.start()
        val repo = DiscoveryRepoProvider.discoveryRepo

        val page = platform.await { repo.fetchPage("home") }.pinotGamesSdkHomePage!!.fragment!!
        val allGames = page.sections!!.edges!!.single().pinotSectionEdge!!
        val boxShots = allGames.node!!.section!!.carousel!!.entities!!.connection.edges!!.map { it.node!!.nodeData.boxShotEntityTreatment!! }
        assertEquals(listOf("Tile Town", "Word Quest"), boxShots.map { it.unifiedEntity!!.artworkFields.onGame!!.title })
        assertEquals("box-5", boxShots.first().contextualArtwork!!.verticalArtwork!!.snapshotFields.key)

        val next = platform.await { repo.fetchMoreEntities(allGames.id, "0") }.carousel!!.entities!!.connection
        assertEquals(7, next.edges!!.single().node!!.nodeData.boxShotEntityTreatment!!.unifiedEntity!!.artworkFields.onGame!!.gameId)
    }
}
