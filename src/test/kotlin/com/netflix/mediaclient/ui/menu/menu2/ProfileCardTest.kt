/*
 * Composes the profile card from a profile built out of a GraphQL fragment plus an
 * online-visibility wrapper, then checks its texts, its visibility indicator tags and the content
 * description for the whole card. Each test goes through show, which sets fresh content with the
 * card inside an image repository provider built from the rule's activity. That is why the rule
 * here is the Android compose rule over ComponentActivity, which supplies an activity, rather than
 * the plain compose rule.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileCardTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Only the guid, ucid and name are given and every other fragment field is null; the handle is
     * set after construction, so one builder covers both the with-handle and no-handle cases.
     */
    private fun profile(handle: String?) =
        UserProfileImpl(ProfileFragment("guid-1", "ucid-1", "Ana", null, null, null, null, null, null, null, null))
            .apply { fullHandle = handle }

    private fun show(handle: String?, visibility: OnlineVisibilitySettingWrapper?) = compose.setContent {
        // ImageRepository.forActivity needs the rule's launched activity, so this must run inside
        // setContent after the rule has started it.
        ImageRepositoryProvider(ImageRepository.forActivity(compose.activity)) { ProfileCard(profile(handle), visibility) }
    }

    @Test
    fun theCardShowsTheProfileItsHandleAndWhatFriendsSeeItPlaying() {
        // A ByName wrapper carrying a game name should give the status text "Playing " plus that
        // name and the friends-only indicator.
        show("ana#1234", OnlineVisibilitySettingWrapper.ByName("Space Race"))

        compose.onNodeWithText("Ana").assertExists()
        compose.onNodeWithText("ana#1234").assertExists()
        compose.onNodeWithText("Playing Space Race").assertExists()
        compose.onNodeWithTag(TEST_TAG_ONLY_FRIENDS_INDICATOR).assertExists()
        // The description joins the name and the handle; the no-handle test below expects the
        // handle clause to be dropped.
        compose.onNodeWithTag(TEST_TAG_MENU_2_SCREEN_PROFILE_CARD)
            .assertContentDescriptionEquals("Profile Ana, game handle ana#1234")
    }

    @Test
    fun aProfileSeenOnlyByItselfShowsAppearingOfflineAndWithoutHandleIsAnnouncedByName() {
        // Unspecified visibility reads as appearing offline with the only-you indicator, and the
        // friends-only indicator must be absent, so the two indicators are exclusive here.
        show(null, OnlineVisibilitySettingWrapper.Unspecified)

        compose.onNodeWithText("Appearing offline").assertExists()
        compose.onNodeWithTag(TEST_TAG_ONLY_YOU_INDICATOR).assertExists()
        compose.onNodeWithTag(TEST_TAG_ONLY_FRIENDS_INDICATOR).assertDoesNotExist()
        compose.onNodeWithTag(TEST_TAG_MENU_2_SCREEN_PROFILE_CARD).assertContentDescriptionEquals("Profile Ana")
    }

    @Test
    fun friendsSeeThePlainPlayingStatusWhenNoGameIsNamed() {
        show("ana#1234", OnlineVisibilitySettingWrapper.ByName(null))
        // onNodeWithText matches the whole text by default, so this proves a null game name yields
        // exactly "Playing" with nothing appended.
        compose.onNodeWithText("Playing").assertExists()
    }
}
