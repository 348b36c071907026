/*
 * Starts the example game with two catalogued games, then reads the home page and one follow-up
 * page through the repository that DiscoveryRepoProvider exposes. The catalogue is filled before
 * start.start(), and stop() runs after each test.
 */
package com.netflix.games.discovery.uiInfra.impl

import com.netflix.example.ExampleStart
import com.netflix.nfgsdk.standin.GameState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiscoveryRepoProvider

/** The discovery repository that DiscoveryRepoProvider hands out from the start, on the games stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryRepoImplTest {
    private val start = ExampleStart()

    @After
    fun stop() = start.stop()

    @Test
    fun theMenuPageHoldsTheCatalogueAndASectionGivesItsNextEntities() {
        // Each GAME_ART_VERTICAL key comes back as the vertical artwork snapshot key, checked
        // below for "box-5".
        start.games.add(GameState.Game(5, "Tile Town", mapOf("GAME_ART_VERTICAL" to "box-5")))
        start.games.add(GameState.Game(7, "Word Quest", mapOf("GAME_ART_VERTICAL" to "box-7")))
        start.start()
        val repo = DiscoveryRepoProvider.discoveryRepo

        // start.await gives back the result of the repository call. The page holds a single
        // section, whose carousel lists every catalogued game.
        val page = start.await { repo.fetchPage("home") }.pinotGamesSdkHomePage!!.fragment!!
        val allGames = page.sections!!.edges!!.single().pinotSectionEdge!!
        val boxShots = allGames.node!!.section!!.carousel!!.entities!!.connection.edges!!.map { it.node!!.nodeData.boxShotEntityTreatment!! }
        assertEquals(listOf("Tile Town", "Word Quest"), boxShots.map { it.unifiedEntity!!.artworkFields.onGame!!.title })
        assertEquals("box-5", boxShots.first().contextualArtwork!!.verticalArtwork!!.snapshotFields.key)

        // Cursor "0" names the first edge, Tile Town, so the next page holds only Word Quest, id
        // 7.
        val next = start.await { repo.fetchMoreEntities(allGames.id, "0") }.carousel!!.entities!!.connection
        assertEquals(7, next.edges!!.single().node!!.nodeData.boxShotEntityTreatment!!.unifiedEntity!!.artworkFields.onGame!!.gameId)
    }
}
