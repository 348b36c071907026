/*
 * Checks the section-edge and menu-page queries against a catalogue of two games: Tile Town tagged
 * Puzzle, and Word Quest tagged Puzzle and Words. The server derives sections from that catalogue:
 * one per tag, an all-games section and a continue-playing section fed by state.played. It pages
 * each section's entities with string cursors. Every query here asks for box art at width 200 and
 * the app icon at width 64. The last test replaces the section-edge route with a section lacking
 * its id.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeGames
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discovery menu's Pinot page operations through GraphQLClient against the games GraphQL stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class PinotPageQueriesTest {
    private val server = GamesGraphQlServer().start()
    /**
     * The catalogue is filled once per test instance, and the insertion order fixes the order of
     * entities in each section.
     */
    private val state = server.routeGames().apply {
        add(GameState.Game(5, "Tile Town", mapOf("BOXSHOT" to "box-5", "APP_ICON" to "icon-5"), tags = listOf("Puzzle")))
        add(GameState.Game(7, "Word Quest", mapOf("BOXSHOT" to "box-7"), tags = listOf("Puzzle", "Words")))
    }
    private val client = GraphQLClient(server.url)
    /**
     * The image requests passed to every query; their widths end up in the returned art URLs, as
     * in /art/box-5?width=200.
     */
    private val boxart = ImageParamsInput("BOXSHOT", width = 200)
    private val appIcon = ImageParamsInput("APP_ICON", width = 64)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aSectionEdgeByItsIdHoldsItsGamesAsEntityTreatmentsFromTheCursor() = runBlocking {
        // A null cursor starts at the first entity; edge-tag-Puzzle names the edge of the section
        // built for the Puzzle tag.
        val edge = client.query(PinotSectionEdgeByIdQuery(null, "edge-tag-Puzzle", boxart, appIcon))
            .dataAssertNoErrors.pinotSectionEdgeById!!.pinotSectionEdgeFragment
        val section = edge.node!!.section!!
        assertEquals("Puzzle", section.displayString)
        assertEquals("PinotStandardSectionTreatment", section.sectionTreatment!!.typename)
        val connection = section.gallery!!.entities!!.fields
        // Both games carry the Puzzle tag, so the count is 2, and the first edge is Tile Town by
        // catalogue order.
        assertEquals(2, connection.totalCount)
        val treatment = connection.edges!!.first().node!!.nodeData.standardBoxshotEntityTreatment!!
        assertEquals("Tile Town", treatment.unifiedEntity!!.entityFragment.onGame!!.title)
        assertEquals("/art/box-5?width=200", treatment.contextualArtwork!!.verticalArtwork!!.snapshotFragment.url)

        // Cursor 0 points at the first entity of all games, game 5, so the page after it holds
        // only game 7.
        val next = client.query(PinotSectionEdgeByIdQuery("0", "edge-all-games", boxart, appIcon))
            .dataAssertNoErrors.pinotSectionEdgeById!!.pinotSectionEdgeFragment.node!!.section!!.carousel!!.entities!!.connection
        assertEquals(7, next.edges!!.single().node!!.nodeData.boxShotEntityTreatment!!.unifiedEntity!!.artworkFields.onGame!!.gameId)
        // An unknown edge id gives null for the field, not a GraphQL error.
        assertNull(client.query(PinotSectionEdgeByIdQuery(null, "edge-unknown", boxart, appIcon)).dataAssertNoErrors.pinotSectionEdgeById)
    }

    @Test
    fun theMenuPageHoldsTheCatalogueSectionsPagedByRows() = runBlocking {
        // Marking game 5 as played makes the server put a Continue playing section at the top of
        // the page.
        state.played += 5
        val page = client.query(GamesSdkMenuPageQuery(null, null, boxart, appIcon)).dataAssertNoErrors.pinotGamesSdkHomePage!!.fragment!!
        assertEquals("games-sdk-home", page.pinotSectionListPageSummary.id)
        val sections = page.sections!!.edges!!.map { it.pinotSectionEdge!!.node!!.section!! }
        // Sections come in this order: continue playing, all games, then the tag sections Puzzle
        // and Words.
        assertEquals(listOf("Continue playing", "All games", "Puzzle", "Words"), sections.map { it.displayString })
        // From here the local appIcon is the entity treatment; it shadows the class's image
        // request of the same name.
        val appIcon = sections[0].list!!.entities!!.fields.edges!!.single().node!!.nodeData.appIconEntityTreatment!!
        assertEquals("Tile Town", appIcon.unifiedEntity!!.game!!.title)
        assertEquals("/art/icon-5?width=64", appIcon.contextualArtwork!!.icon!!.fragments.url)
        // Pressing the icon leads to the game's display page, whose id is the game's unified id.
        assertEquals("Game:5", appIcon.onPress!!.fragments.onNavigateToDisplayPageAction!!.id)
    }

    @Test
    fun aSectionWithoutItsIdIsRejected() {
        // The section has its typename and sectionId but no id, which the selection requires, so
        // parsing throws.
        server.route("PinotSectionEdgeById") {
            JSONObject().put("pinotSectionEdgeById", JSONObject().put("__typename", "PinotSectionEdge").put("id", "edge-1").put("cursor", "0")
                .put("node", JSONObject().put("__typename", "PinotCarouselSection").put("sectionId", "all-games")))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.query(PinotSectionEdgeByIdQuery(null, "edge-1", boxart, appIcon)) } }
    }
}
