/*
 * Reads the SDK config with NgpSdkConfig, after seeding the discovery state with an entitlement
 * flag, an unsupported SDK version and a gate location. The seeded values come back as typed
 * fields next to the server's fixed defaults, and the SDK version sent in the query input controls
 * isSsoDisabled. A sampling config missing a percentage is rejected while parsing.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeDiscovery
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK config: NgpSdkConfig through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpSdkConfigQueryTest {
    private val server = GamesGraphQlServer().start()
    /**
     * The discovery state is what the tests seed; the config route builds each reply from it.
     */
    private val state = server.routeDiscovery()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theConfigComesWithItsFlagsEntitlementsAndGateAndFollowsTheSdkVersionSent() = runBlocking {
        // Setting GUEST to false shows up as the GUEST entitlement's enabled flag.
        state.entitlements["GUEST"] = false
        // Listing 1.0.0 as unsupported is what turns SSO off for a client that reports that
        // version.
        state.unsupportedSdkVersions += "1.0.0"
        state.gateLocations += "APP_OPEN"
        // The SDK version goes in through the input's optional field; 2.0.0 is not in the
        // unsupported list.
        val config = client.query(NgpSdkConfigQuery(LeaderboardOption(sdkVersion = Optional.present("2.0.0"))))
            .dataAssertNoErrors.ngpSdkConfig
        // These values were not seeded, so they are the server's defaults: the home experience,
        // post-login navigation, a 100 percent navigation sample rate and a minimum age of 13.
        assertEquals(NetflixTraceStatus.DISCOVERY_HOME, config.ngpHomeExperience)
        assertEquals(ApiBase.NONE, config.ngpPostLoginNavigation)
        assertEquals(100, config.appQoeConfig!!.navigationLevelTrackingSamplePercentage)
        assertEquals(false, config.ngpFeatureEntitlements!!.entitlements!!
            .single { it.namespace == PlatformErrorReporter.GUEST }.enabled)
        assertEquals(listOf(UserInput.APP_OPEN), config.ngpPlayerGateConfig!!.gateLocations)
        assertEquals(13, config.ngpPlayerGateConfig!!.playerAgeGate!!.minimumAllowedAgeYears)
        assertFalse(config.androidSdkConfig!!.isSsoDisabled!!)

        // The same query sent with 1.0.0 gets isSsoDisabled set to true.
        val old = client.query(NgpSdkConfigQuery(LeaderboardOption(sdkVersion = Optional.present("1.0.0"))))
            .dataAssertNoErrors.ngpSdkConfig
        assertTrue(old.androidSdkConfig!!.isSsoDisabled!!)
    }

    @Test
    fun aSamplingConfigWithoutOneOfItsPercentagesIsRejected() {
        // The sampling object has only the CPU percentage, so the adapter fails on the navigation
        // percentage it needs.
        server.route("NgpSdkConfig") {
            JSONObject().put("ngpSdkConfig", JSONObject().put("appQoeConfig", JSONObject().put("cpuTrackingSamplePercentage", 5)))
        }
        // A null input is enough here, since the replaced route ignores the request.
        assertThrows(ApolloException::class.java) { runBlocking { client.query(NgpSdkConfigQuery(null)) } }
    }
}
