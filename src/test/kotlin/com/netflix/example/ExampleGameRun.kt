package com.netflix.example

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.AchievementsState
import com.netflix.nfgsdk.standin.SignupState
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeAchievements
import com.netflix.nfgsdk.standin.routeDiscovery
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeGames
import com.netflix.nfgsdk.standin.routeLeaderboards
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.routePlayerIdentity
import com.netflix.nfgsdk.standin.routePlayersById
import com.netflix.nfgsdk.standin.routeSignup
import com.netflix.nfgsdk.standin.routeSocial
import com.netflix.nfgsdk.standin.routeSocialPlayers
import com.netflix.nfgsdk.standin.routeSso
import com.netflix.nfgsdk.standin.routeUser
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Runs the example game: `mvn -B -o test -Dtest=ExampleGameRun`. Prints each agent, and a PNG of each screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleGameRun {
    @Test
    fun run() {
        // The SDK setting points the GraphQL client at the stand-in games server on this machine.
        val server = GamesGraphQlServer().apply { routeAchievements(AchievementsState(routeOperations())); routeLeaderboards(); routePlayersById(routeSocialPlayers(routeFriendship(routeSocial()))); routeGames(); routeDiscovery(); routeUser(); routePlayerIdentity(); routeSignup(SignupState(routeAccount())); routeSso(); start() }
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE)
            .edit().putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val activity = Robolectric.buildActivity(ExampleGameActivity::class.java).setup().get()
        val platform = activity.platform
        val end = System.currentTimeMillis() + 10_000
        while (!platform.isInitialized() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        println("Example game: the SDK's platform started, ${platform.agents.size} agents registered")
        if (platform.agents.isEmpty()) println("  (no agent has joined the start yet)")
        platform.agents.forEach {
            val status = platform.agentStatuses[it.getAgentName()]
            println("  agent ${it.getAgentName()}: " + if (it.isInitSucceeded()) "came up" else "failed, $status")
        }
        screenshot(activity.window.decorView, "example-game")
        server.stop()
        assertTrue(platform.isInitialized())
    }

    private fun screenshot(view: View, name: String) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screen written to $file")
    }
}
