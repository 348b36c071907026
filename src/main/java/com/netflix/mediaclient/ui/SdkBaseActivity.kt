/*
 * Gives SDK screens a shared base. On create it registers the screen in a retained
 * VisibilityCounterViewModel and adds a connectivity callback and a logout listener; on destroy it
 * removes the callback, any pending network check and the listener. Connectivity callbacks are
 * debounced through one runnable, which runs one second after the last change and calls
 * onNetworkChange only if the device is then offline. The store and Netflix launch helpers can
 * fall back to killApp, which finishes the screen and kills the process 200 ms later. doCheckAuth
 * asks the games access API on an IO coroutine and, when access is granted, finishes the screen
 * the view model holds at that moment.
 */
package com.netflix.mediaclient.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.games.NetflixGames
import com.netflix.games.player.access.PlayerAccessState as AccessStatus
import com.netflix.games.player.access.PlayerAccessApi
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LogoutListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppHandler
import com.netflix.mediaclient.util.IntentUtils
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.ProcessUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base activity for SDK screens. Watches connectivity changes and finishes on logout.
 */
abstract class SdkBaseActivity : NetflixActivity() {
  private lateinit var networkCallback: ConnectivityManager.NetworkCallback

  private lateinit var visibilityCounterViewModel: VisibilityCounterViewModel

  private val userStatusListener: LogoutListener = object : LogoutListener {
    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
      finish()
    }
  }

  /**
   * The request runs in the view model's scope, so it outlives a rotation. The local copy of the
   * view model lets the Main step reach whichever activity it holds by then. Nothing happens for
   * any status other than PLAYER_ACCESS_OK.
   */
  protected fun doCheckAuth() {
    val metric = (NetflixGames.getInstance().accessApi as PlayerAccessApi)
    val viewModel = visibilityCounterViewModel
    visibilityCounterViewModel.viewModelScope.launch(Dispatchers.IO) {
      val response = metric.session.requestAccess()
      if (response.status == AccessStatus.PLAYER_ACCESS_OK) {
        withContext(Dispatchers.Main) {
          viewModel.screen?.finish()
        }
      }
    }
  }

  fun goPlayStore(pId: String, reason: String) {
    // When storeIntent gives null, the app is killed with the given reason. An intent that fails
    // to start is only logged, and the app keeps running.
    IntentUtils.storeIntent(this, pId)?.let { storeIntent ->
      storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      try {
        startActivity(storeIntent)
      } catch (error: ActivityNotFoundException) {
        Log.i(TAG, "Failed to start store Activity! $error ")
      }
    } ?: run {
      Log.i(TAG, "PlayStore not available, don't allow expired app.")
      killApp(reason)
    }
  }

  /**
   * Go to the store page of this app.
   */
  protected fun goPlayStoreAndCheckAuth(reason: String) {
    val pId = packageName
    goPlayStore(pId, reason)
  }

  fun killApp(reason: String) {
    Log.i(TAG, "killApp: $reason")
    finish()
    // The process kill is posted 200 ms later on the main handler so that finish() can proceed
    // first.
    AppHandler.mainHandler.postDelayed({ killAppNow() }, 200)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    visibilityCounterViewModel = ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)
    visibilityCounterViewModel.screen = this

    val connectivityManager = getSystemService(ConnectivityManager::class.java)!!
    val initialNetworkExists = connectivityManager.activeNetwork != null
    networkCallback = object : ConnectivityManager.NetworkCallback() {
      // Cleared by the first callback of either kind. That first callback is dropped when it only
      // repeats the state seen at registration, for example onAvailable while a network was
      // already active.
      var initialCallback = true

      override fun onAvailable(network: Network) {
        if (initialCallback) {
          initialCallback = false
          if (initialNetworkExists) {
            Log.d(TAG, "Suppressing initial onAvailable call as connection state matches")
            return
          }
        }

        // Removing before posting restarts the one-second wait, so a burst of changes leads to a
        // single check.
        AppHandler.mainHandler.removeCallbacks(networkCheckRunnable)
        AppHandler.mainHandler.postDelayed(networkCheckRunnable, 1000)
      }

      override fun onLost(network: Network) {
        if (initialCallback) {
          initialCallback = false
          if (!initialNetworkExists) {
            Log.d(TAG, "Suppressing initial onLost call as connection state matches")
            return
          }
        }

        AppHandler.mainHandler.removeCallbacks(networkCheckRunnable)
        AppHandler.mainHandler.postDelayed(networkCheckRunnable, 1000)
      }
    }

    val request = NetworkRequest.Builder()
      .addCapability(NET_CAPABILITY_INTERNET)
      .addTransportType(TRANSPORT_WIFI)
      .addTransportType(TRANSPORT_CELLULAR)
      .build()
    connectivityManager.registerNetworkCallback(request, networkCallback)

    // Close this screen when the user logs out
    userAgent?.addListener(userStatusListener)
  }

  override fun onDestroy() {
    val connectivityManager = getSystemService(ConnectivityManager::class.java)!!
    connectivityManager.unregisterNetworkCallback(networkCallback)
    // Drops a check that is still pending so it cannot run on a destroyed screen.
    AppHandler.mainHandler.removeCallbacks(networkCheckRunnable)

    userAgent?.removeListener(userStatusListener)

    super.onDestroy()
  }

  /**
   * Called when a connectivity change leaves no network available.
   */
  open fun onNetworkChange() = Unit

  protected fun openFindMoreNetflixGames(reason: String) {
    if (IntentUtils.isNetflixInstalled(this)) {
      val findMoreNetflixGamesIntent = IntentUtils.netflixLaunchIntent()
      startActivity(findMoreNetflixGamesIntent)
    } else {
      goPlayStore("com.netflix.mediaclient", reason)
    }
  }

  companion object {
    const val TAG = "SdkBaseActivity"

    private fun findUserAgent(): UserAgent? =
      NetflixPlatformProvider.netflixPlatformProperty
        ?.agentRegistry
        ?.findAgent(UserAgent::class.java)

    private fun SdkBaseActivity.killAppNow() {
      Log.i(TAG, "killing App now.")
      ProcessUtils.killProcess(application)
    }

    private fun SdkBaseActivity.checkNetworkChange() {
      if (!ConnectivityUtils.isConnected(this)) {
        onNetworkChange()
      }
    }
  }

  /**
   * Looked up once, on first use. It stays null when no platform or agent is registered, and then
   * no logout listener is added or removed.
   */
  private val userAgent: UserAgent? by lazy {
    findUserAgent()
  }

  private val networkCheckRunnable = Runnable { checkNetworkChange() }
}
