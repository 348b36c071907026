/*
 * Builds a DiscoveryRepo input several levels deep from the generated input types, serializes it
 * with DiscoveryRepoAdapter and compares the result with an expected JSON string. Every argument
 * is wrapped in Optional.present, so present(null) fields are written as explicit nulls. The
 * adapter writes each field under its wire name, which differs from the Kotlin parameter name:
 * RunType, for example, comes out as base and number.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Companion.present
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.DiscoveryRepoAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

/** The menu page's options: the Pinot capabilities tree is written under its wire names, down to the treatments' action kinds. */
class CapabilitiesInputTest {
    @Test
    fun thePageCapabilitiesAreWrittenThroughEveryLevelUnderTheirWireNames() {
        // Serialized as an object that holds the two action values under items, each written as
        // its bare string.
        val actions = RunTest(present(listOf(LegacyNetflixAccessTokenGetEnd("PLAY"), LegacyNetflixAccessTokenGetEnd("SHARE"))))
        val entities = Presentation(
            pinotAppIcon = present(BridgeMessageReceived(present(actions), present(listOf(LegacyNetflixAccessTokenGetEnd("PLAY"))))),
            pinotStandardBoxshot = present(PinotStandardBoxshot(present(actions))),
            pinotAwardsBillboard = present(BridgeMessageSent(present(null), present(Session()))),
        )
        val sections = ProfileGuid(
            pinotEmpty = present(RenderNavigationLevel(present(RunType(present(entities), present(20))))),
            pinotBanner = present(null),
        )
        val options = DiscoveryRepo(
            present(Initialization(present(FriendshipStatusAsync(
                identity = present(ProfileIdentity(selectProfileCommand = present(SelectProfileCommand(present(ErrorReason(present(sections))))))),
                count = present(5), enabled = present(true),
            )))),
            "/games/menu",
        )

        // obj() adapts the input-object adapter for writing, and buildJsonString collects the
        // writer's output as one compact string.
        val json = buildJsonString { DiscoveryRepoAdapter.obj().toJson(this, CustomScalarAdapters.Empty, options) }

        // The string is compared as a whole, so field order matters: pinotBanner is written before
        // pinotEmpty even though it is passed second, and count and enabled follow identity.
        val expected = """{"pageCapabilities":{"base":{"identity":{"selectProfileCommand":{"base":{"profileGuid":{
            "pinotBanner":null,"pinotEmpty":{"base":{"presentation":{
              "pinotAppIcon":{"base":{"items":["PLAY","SHARE"]},"accessTokens":["PLAY"]},
              "pinotAwardsBillboard":{"base":null,"capabilitiesByButton":{}},
              "pinotStandardBoxshot":{"base":{"items":["PLAY","SHARE"]}}},"number":20}}}}}},
            "count":5,"enabled":true}},"path":"/games/menu"}"""
        // Stripping all whitespace lets the expected literal span several lines; this only works
        // because no expected value contains whitespace.
        assertEquals(expected.replace(Regex("\\s"), ""), json)
    }
}
