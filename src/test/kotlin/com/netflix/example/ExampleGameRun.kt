/*
 * Drives one long test through ExampleStart: it starts the SDK, seeds the games server with an
 * account, achievements and friends, signs in through the SDK's screens, then calls the game's
 * cloud-save, achievement and access jobs and prints each result. call waits for a callback-style
 * result and start.await for a suspending one; both run the main looper until the result arrives.
 * After each screen is opened, screen picks up the activity that was started, waits until it has
 * loaded and shows the expected text, writes a PNG, and tears the activity down, so the next
 * screen begins with no earlier one still running.
 */
package com.netflix.example

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.content.ContextWrapper
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import com.netflix.cl.model.AppView
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.social.FindFriendsActivity
import com.netflix.games.social.ui.navigation.SocialUi
import com.netflix.games.social.ui.webview.SocialWebViewActivity
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.StatusBundle
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.saveSlot
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the example game: `mvn -B -o test -Dtest=ExampleGameRun`. The SDK starts on the games stand-in and the
 * device's Widevine stand-in; a player signs in through the SDK's screens; the game calls each of its jobs through
 * `NetflixGames.getInstance()` and prints the results; each SDK screen is opened once and written as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleGameRun {
    /**
     * Created empty because Robolectric builds the activities itself; the rule only finds Compose
     * nodes in whatever screen is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val start = ExampleStart()

    /**
     * JUnit runs this even when the test fails, so the process-wide state is reset either way.
     */
    @After
    fun stop() = start.stop()

    @Test
    fun run() {
        start.start()
        val platform = start.platform
        println("Example game: the SDK's platform started, ${platform.agents.size} agents registered")
        platform.agents.forEach {
            println("  agent ${it.getAgentName()}: " + if (it.isInitSucceeded()) "came up" else "failed, ${platform.agentStatuses[it.getAgentName()]}")
        }
        // The game's own screen, drawn before any SDK screen opens.
        screenshot(start.game.window.decorView, "example-game")

        // The stand-in holds the player's account and the game's achievements.
        start.addAccount("ann@example.com", "secret-1", AccountState.Profile("p-1", "Ann", handle = "ann_1"),
            AccountState.Profile("p-2", "Bo", handle = "bo_2"))
        // The map's keys are the ids that unlockAchievement receives below.
        val achievements = start.achievements.operations.achievements
        achievements["first_steps"] = GamesOperationState.Achievement("First steps", "Finish the tutorial")
        achievements["collector"] = GamesOperationState.Achievement("Collector", "Find ten gems")
        achievements["explorer"] = GamesOperationState.Achievement("Explorer", "Visit every island")
        // Ann's friends on the stand-in are Cy (online) and Di; she has blocked Ed.
        val social = start.social
        // Each pair is a player id and its handle; p-1 and its handle match the first profile of
        // the account added above, the profile that signs in.
        listOf("p-1" to "ann_1", "p-3" to "cy_3", "p-4" to "di_4", "p-5" to "ed_5").forEach { (id, handle) -> social.addPlayer(id, handle) }
        // An invitation followed by its acceptance makes p-3 and p-4 friends of p-1; p-5 is only
        // blocked, never a friend.
        listOf("p-3", "p-4").forEach { social.sendInvitation("p-1", it); social.acceptInvitation("p-1", it) }
        // Only p-3 is online, which the menu screen's check for one friend online depends on.
        social.players["p-3"]!!.presence = "ONLINE"
        social.blocks["p-1"] = mutableMapOf("p-5" to "2026-12-01T10:00:00Z")

        val games = NetflixGames.getInstance()
        // Blocks until the SDK's screens close; each screen's view reaches screenshot under the
        // name that signIn gives it.
        val access = start.signIn(compose, "ann@example.com", "secret-1", "Ann") { name, view -> screenshot(view, name) }
        println("Player access (signed in through the SDK's screens): ${access.data ?: access.error}")

        // Cloud save.
        val blobs = games.blobStoreApi!!
        // Each cloud-save line waits on call and prints the whole NetflixResult, whether it holds
        // data or an error.
        println("Cloud save: write slot-1: " + call<WritePlayerBlobResult> { blobs.writePlayerBlob("slot-1", BlobContainer("level 3".toByteArray()), it) })
        println("Cloud save: write slot-2: " + call<WritePlayerBlobResult> { blobs.writePlayerBlob("slot-2", BlobContainer("level 5".toByteArray()), it) })
        println("Cloud save: read slot-1: " + call<ReadPlayerBlobResult> { blobs.readPlayerBlob("slot-1", it) })
        println("Cloud save: read slot-2: " + call<ReadPlayerBlobResult> { blobs.readPlayerBlob("slot-2", it) })
        println("Cloud save: list: " + call<List<String>> { blobs.getPlayerBlobs(it) })
        println("Cloud save: delete slot-2: " + call<DeletePlayerBlobResult> { blobs.deletePlayerBlob("slot-2", it) })
        // Another device saves slot-3 after the game did: the game's next save meets it, and the game keeps its own.
        println("Cloud save: write slot-3: " + call<WritePlayerBlobResult> { blobs.writePlayerBlob("slot-3", BlobContainer("level 6".toByteArray()), it) })
        // saveSlot takes the content as Base64 text, so the bytes are encoded here.
        start.achievements.operations.saveSlot("slot-3", Base64.getEncoder().encodeToString("level 7 (other device)".toByteArray()))
        // The server now holds a slot-3 the game has not seen, so this write meets it; the result
        // is printed as it comes.
        println("Cloud save: write slot-3 again: " + call<WritePlayerBlobResult> { blobs.writePlayerBlob("slot-3", BlobContainer("level 8".toByteArray()), it) })
        println("Cloud save: resolve slot-3 keeping the local save: " + call<Unit> { blobs.resolveConflict("slot-3", ConflictResolution.KEEP_LOCAL, it) })
        println("Cloud save: read slot-3: " + call<ReadPlayerBlobResult> { blobs.readPlayerBlob("slot-3", it) })

        // Achievements.
        val achievementApi = games.achievementApi!!
        // start.await runs the suspending call on the IO dispatcher and idles the main looper
        // until it completes.
        println("Achievements: list: " + start.await { achievementApi.fetchAchievements() })
        println("Achievements: unlock first_steps: " + start.await { achievementApi.unlockAchievement("first_steps") })
        println("Achievements: unlock collector: " + start.await { achievementApi.unlockAchievement("collector") })
        // Launched without waiting: the panel opens as an activity, and screen then picks that
        // activity up from the started intents.
        CoroutineScope(Dispatchers.IO).launch { achievementApi.showAchievementsPanel() }
        screen("achievements")
        println("Player access again: " + call<PlayerAccessInfo> { games.accessApi!!.requestPlayerAccess(it) }.let { it.data ?: it.error })

        // The SDK's other screens, each opened as the game or the menu opens it.
        games.accessApi!!.presentUpgradeMembership()
        // The second argument is text that must show before the screenshot; without it, only the
        // loading indicator's absence is checked.
        screen("menu", "1 friend online")
        ProfilesGateActivity.startProfilesGatesActivityForResult(start.game, sessionKey = "exampleProfiles")
        screen("profiles-gate-from-menu", "Bo")
        IdentityActivity.startIdentityCreationActivity(start.game, false, AppView.login, "exampleHandle")
        screen("handle")
        SocialUi.openFriends(start.game)
        screen("friends", "cy_3")
        FindFriendsActivity.start(start.game)
        screen("find-friends")
        SocialUi.openBlockedPlayers(start.game)
        screen("blocked-players", "ed_5")
        SocialUi.openOnlineVisibility(start.game)
        screen("online-visibility")
        SocialWebViewActivity.launchFriendsList(start.game)
        screen("social-web-panel", "Something went wrong")
        // The bundle carries a NETWORK_FAILURE status for the error screen to show.
        SdkErrorActivity.startSdkErrorActivity(start.game, Bundle().also { StatusBundle.writeTo(CommonStatus.NETWORK_FAILURE, it) }, "exampleError")
        screen("error")
        // The platform is expected to stay initialized through every screen opened and closed
        // above.
        assertTrue(platform.isInitialized())
    }

    /** Runs a game call with a callback and waits for its result. */
    private fun <T> call(block: (Callback<T>) -> Unit): NetflixResult<T> {
        // A blocking queue because the callback may be called from a thread other than the test's.
        val results = LinkedBlockingQueue<NetflixResult<T>>()
        block(object : Callback<T> {
            override fun onResult(result: NetflixResult<T>) {
                results.add(result)
            }
        })
        // idleUntil returns after 60 s even with no result, and poll then gives null, so the error
        // result with -1 is returned instead of an exception.
        start.idleUntil { results.isNotEmpty() }
        return results.poll() ?: NetflixResult.withError(-1, "no result")
    }

    /** Shows the SDK screen that was just started, once its loading indicator is gone and it [shows] its data, writes it as [name].png, and closes it. */
    private fun screen(name: String, shows: String? = null) {
        var started: Intent? = null
        // nextStartedActivity removes each intent it returns, so the first non-null one is kept in
        // started before the loop ends.
        start.idleUntil { shadowOf(start.app).nextStartedActivity?.also { started = it } != null }
        val intent = checkNotNull(started) { "$name: no screen started" }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        // Two seconds of looper time let delayed posts, such as a first load, run before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Matches Compose's indeterminate progress indicator, taken here as the screen still
        // loading.
        val loading = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        // The screen's own dialog: an AppCompat dialog has no owner activity, but its context wraps the activity.
        val ownDialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && generateSequence(it.context) { c -> (c as? ContextWrapper)?.baseContext }.any { c -> c === controller.get() } } }
        // fetchSemanticsNodes(false) does not demand a Compose root, so View-only screens pass
        // through; the text may be found in Compose nodes, in the activity's views, or in its
        // dialog's views.
        val shown = { compose.onAllNodes(loading).fetchSemanticsNodes(false).isEmpty() && (shows == null ||
            compose.onAllNodesWithText(shows).fetchSemanticsNodes(false).isNotEmpty() ||
            listOfNotNull(controller.get().window.decorView, ownDialog()?.window?.decorView)
                .any { view -> ArrayList<View>().also { view.findViewsWithText(it, shows, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }) }
        start.idleUntil(shown)
        // idleUntil does not fail on timeout, so this check turns a screen that never loaded into
        // an error naming it.
        check(shown()) { "$name: still loading, or \"$shows\" not shown" }
        val dialog = ownDialog()
        // A showing dialog has its own window, so its decor view is drawn in place of the
        // activity's.
        screenshot(dialog?.window?.decorView ?: controller.get().window.decorView, name)
        controller.get().finish()
        // Taking the activity down to destroyed ends this screen before the next one is looked
        // for.
        controller.pause().stop().destroy()
    }

    private fun screenshot(view: View, name: String) {
        // The path is relative to the working directory; mkdirs creates target/screens when it is
        // missing.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        // Unlike ExampleStart.screenshot, a failure to draw is printed and does not fail the test.
        runCatching {
            // Exact 720 by 1280 measure specs give every screen the same size, whatever the
            // window's own size.
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 720, 1280)
            val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so Android ignores the quality value of 100.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.onSuccess { println("  screen $name written to $file") }.onFailure { println("  screen $name could not be drawn: $it") }
    }
}
