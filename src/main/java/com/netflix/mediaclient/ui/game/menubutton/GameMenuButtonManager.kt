package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter as isValid
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindowBottomAligned
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindowTopAligned
import com.netflix.mediaclient.ui.impl.SdkUICL
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manages the Game Menu Button display. It handles various ways to show and hide the
 * button from the screen. It uses instances of [GameMenuButtonPopupWindow] to display the
 * popup window to the actual screen according to the [Location].
 *
 * An [Activity] can have at most one corresponding [GameMenuButtonPopupWindow].
 *
 * Activity lifecycle callbacks are registered on the application. If the activity associated
 * with a popup window is finishing or destroyed, the corresponding popup window gets removed
 * from the screen.
 */
class GameMenuButtonManager(
    private val sdkUILogger: SdkUICL,
    application: Application,
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob() + CoroutineName("GameMenuButtonManager"),
) : GameMenuButtonInfoProvider, CoroutineScope {
    // Each activity can have only one GameMenuButtonPopupWindow at a time. This data class
    // holds that popup window together with its state.
    internal data class GamesMenuPopupWindowHolder(
        val gameMenuButtonPopupWindow: GameMenuButtonPopupWindow,
        val isShowing: Boolean,
        val location: Location,
    )

    // passed to the popup window when it is shown
    private var userAgent: UserAgent? = null

    // Holds the GameMenuButtonPopupWindow per Activity.
    // Key is the hash code of the activity
    // Value is the GamesMenuPopupWindowHolder
    private val gameMenuHolders: MutableMap<Int, GamesMenuPopupWindowHolder> = mutableMapOf()

    // cleans up the popup window when its activity is finishing or destroyed
    private val activityCallbacks = object : isValid {
        override fun onActivityDestroyed(activity: Activity) {
            // Destroyed activities are always cleaned up, whether or not pause already did it.
            cleanUpGameMenuPopupWindow(activity.hashCode())
        }

        override fun onActivityPaused(activity: Activity) {
            // A paused activity that is not finishing may resume, so its popup is only cleaned up
            // when it is finishing.
            if (activity.isFinishing) {
                cleanUpGameMenuPopupWindow(activity.hashCode())
            }
        }
    }

    init {
        // Lifecycle tracking starts as soon as the manager is constructed.
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * Deletes the [GameMenuButtonPopupWindow] associated with the [Activity] from the screen
     * and removes it from the cached holders [gameMenuHolders].
     */
    private fun cleanUpGameMenuPopupWindow(activityHash: Int) {
        launch {
            withContext(Dispatchers.Main) {
                val gamesMenuPopupWindow = gameMenuHolders[activityHash]?.gameMenuButtonPopupWindow
                if (gamesMenuPopupWindow != null) {
                    gamesMenuPopupWindow.dismiss()
                    // The holder is marked not showing before removal, so getLocation sees null
                    // even between these two steps.
                    gameMenuHolders[activityHash] = gameMenuHolders[activityHash]!!.copy(
                        isShowing = false,
                    )
                    sdkUILogger.logHideNetflixAccessButtonApi()
                }
            }
            // Removal sits outside the Main block and also runs when no popup exists, so the
            // holder is always dropped once this coroutine runs.
            gameMenuHolders.remove(activityHash)
        }
    }

    /**
     * Dismisses the popup window of the activity with the given hash code, if any, and marks it
     * as not showing.
     */
    private suspend fun hide(activityHash: Int) {
        // The popup is dismissed on Main. A missing holder is a no-op and logs nothing.
        withContext(Dispatchers.Main) {
            val holder = gameMenuHolders[activityHash]
            if (holder != null) {
                holder.gameMenuButtonPopupWindow.dismiss()
                gameMenuHolders[activityHash] = holder.copy(isShowing = false)
                sdkUILogger.logHideNetflixAccessButtonApi()
            }
        }
    }

    /**
     * Shows the Game Menu Button in the [Activity] at the corresponding [Location].
     * If a button already exists at this [Location], it is reused. Else, it hides the
     * previous button ([hide]) and creates a new one. Then it calls [GameMenuButtonPopupWindow.show].
     *
     * @param activity the [Activity] to show the button in
     * @param location [Location] to show the button at
     * @param animate [Boolean] flag to animate [GameMenuButtonPopupWindow] or not.
     */
    private suspend fun showPopup(activity: Activity, location: Location, animate: Boolean = true) {
        withContext(Dispatchers.Main) {
            // reuse the existing popup window if it is at the requested location,
            // otherwise hide the existing one
            var gamesMenuPopupWindowHolder = if (gameMenuHolders[activity.hashCode()]?.location == location) {
                gameMenuHolders[activity.hashCode()]!!.copy(isShowing = true)
            } else {
                hide(activity.hashCode())
                null
            }

            // if gamesMenuPopupWindowHolder is set, it means it's already been created and
            // should not be created again. If this is not set, it means
            // createGamesMenuPopupWindow() needs to be called
            if (gamesMenuPopupWindowHolder == null) {
                gamesMenuPopupWindowHolder = GamesMenuPopupWindowHolder(
                    gameMenuButtonPopupWindow = createGamesMenuPopupWindow(activity, location, sdkUILogger),
                    isShowing = true,
                    location = location,
                )
            }
            // cache the holder
            gameMenuHolders[activity.hashCode()] = gamesMenuPopupWindowHolder
            // show is called on reused popups too, so a hidden popup at the same location
            // reappears without being recreated.
            gamesMenuPopupWindowHolder.gameMenuButtonPopupWindow.show(
                userAgent = userAgent,
                activity = activity,
                location = location,
                animate = animate,
            )
        }
    }

    /**
     * Cleans up all cached holders from [gameMenuHolders]. Resets various game menu states for
     * the next game session.
     */
    fun clearAll() {
        // Shared popup state is reset before the per-activity popups are dismissed.
        GameMenuButtonPopupWindow.reset()
        // Snapshot the keys first, because each clean-up removes its entry from gameMenuHolders
        // once its coroutine runs.
        val gameMenuActivities = gameMenuHolders.keys.toList()
        // clean up all saved popup windows for every activity
        gameMenuActivities.forEach { activityHash ->
            cleanUpGameMenuPopupWindow(activityHash)
        }
    }

    /**
     * Checks the current location of the Game Menu Button popup window being shown
     * in this [Activity], if any.
     *
     * @param activity [Activity]
     */
    override fun getLocation(activity: Activity): Location? {
        // A holder that exists but is hidden reports no location.
        return if (gameMenuHolders[activity.hashCode()]?.isShowing == true) {
            gameMenuHolders[activity.hashCode()]?.location
        } else {
            null
        }
    }

    /**
     * Gets the rect of the Game Menu Button popup window view on screen, if any.
     *
     * @param activity [Activity]
     */
    override fun getRectOnScreen(activity: Activity): Rect {
        return if (gameMenuHolders[activity.hashCode()]?.isShowing == true) {
            val popupWindow = gameMenuHolders[activity.hashCode()]!!.gameMenuButtonPopupWindow
            // getLocationOnScreen fills x at index 0 and y at index 1.
            val location = IntArray(2)
            popupWindow.contentView.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            // For a view at (100, 200) that is 48 by 48, this gives Rect(100, 200, 148, 248).
            Rect(x, y, x + popupWindow.contentView.width, y + popupWindow.contentView.height)
        } else {
            // return a default empty rect
            Rect()
        }
    }

    /**
     * Hides the Game Menu Button popup window from the current View, if shown.
     *
     * @return a [NetflixResult] with no payload.
     */
    fun hide(activity: Activity): NetflixResult<Unit> {
        // Success is returned at once, whether or not this activity had a popup.
        launch {
            withContext(Dispatchers.Main) {
                val gamesMenuPopupWindow = gameMenuHolders[activity.hashCode()]?.gameMenuButtonPopupWindow
                if (gamesMenuPopupWindow != null) {
                    gamesMenuPopupWindow.dismiss()
                    gameMenuHolders[activity.hashCode()] = gameMenuHolders[activity.hashCode()]!!.copy(
                        isShowing = false,
                    )
                    sdkUILogger.logHideNetflixAccessButtonApi()
                }
            }
        }

        return NetflixResult.withData(Unit)
    }

    /**
     * Checks whether the welcome message is showing on the popup window if it exists.
     *
     * @param activity [Activity]
     */
    override fun isWelcomeMessageShowing(activity: Activity): Boolean {
        // The header text is only checked while the popup is marked showing. Otherwise this is
        // false.
        return if (gameMenuHolders[activity.hashCode()]?.isShowing == true) {
            gameMenuHolders[activity.hashCode()]?.gameMenuButtonPopupWindow?.isHeaderTextShowing() == true
        } else {
            false
        }
    }

    /**
     * Resets the shared state of [GameMenuButtonPopupWindow].
     */
    fun reset() {
        GameMenuButtonPopupWindow.reset()
    }

    /**
     * Shows the button in the given [Activity]. Returns an error result if the user
     * is not logged in.
     *
     * @param userAgent [UserAgent]
     * @param activity [Activity]
     * @param location [Location]
     */
    fun show(
        userAgent: UserAgent?,
        activity: Activity,
        location: Location,
    ): NetflixResult<Unit> {
        // A null userAgent never replaces the stored one, and a non-null one is stored even if the
        // user is not logged in.
        if (userAgent != null) {
            this.userAgent = userAgent
        }
        // The error result is returned without launching anything, so no popup is shown or
        // changed.
        return if (userAgent != null && userAgent.isUserLoggedIn()) {
            sdkUILogger.logShowNetflixAccessButtonApi()
            // The success result is returned before the popup is actually shown, because showPopup
            // runs later on the Main dispatcher.
            launch {
                showPopup(activity, location)
            }
            NetflixResult.withData(Unit)
        } else {
            NetflixResult.withError(-3)
        }
    }

    companion object {
        private fun createGamesMenuPopupWindow(
            activity: Activity,
            location: Location,
            logger: SdkUICL,
        ): GameMenuButtonPopupWindow {
            // Only BottomRight and BottomLeft use the bottom-aligned window. Every other location
            // is top-aligned.
            return if (location != Location.BottomRight && location != Location.BottomLeft) {
                GameMenuButtonPopupWindowTopAligned(
                    activity = activity,
                    logPopupWindowTime = logger::logNetflixAccessButtonPresented,
                    logPopupWindowClick = logger::logNetflixAccessButtonSelected,
                )
            } else {
                GameMenuButtonPopupWindowBottomAligned(
                    activity = activity,
                    logPopupWindowTime = logger::logNetflixAccessButtonPresented,
                    logPopupWindowClick = logger::logNetflixAccessButtonSelected,
                )
            }
        }
    }
}
