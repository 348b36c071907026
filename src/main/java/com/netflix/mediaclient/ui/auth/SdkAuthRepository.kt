/*
 * Wraps the platform's GameUserManager as an AuthRepository, turning each login, signup, profile
 * and guest-account request into a call on that agent. Most suspend methods first get the agent
 * through waitForGameUserManager, which caches it in a field, and return an INTERNAL_ERROR result
 * when it is unavailable. The non-suspend methods and claimGuestAccount instead look the agent up
 * in the registry on each call, without waiting. Signup and login steps write the latest
 * SignupFlowState into the shared SdkLastSignupFlowState object, which fetchLastSignupFlowState
 * reads back. Login state is exposed as one lazily built callback flow driven by the agent's login
 * and logout callbacks.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent as ConfigurationAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SdkAuthRepository : AuthRepository {

  /**
   * Cached agent, filled by waitForGameUserManager; it stays null while the platform has not
   * provided one, so later calls wait again.
   */
  private var gameUserManager: GameUserManager? = null

  /**
   * Lazy, so every caller of loggedInsStatusFlow gets the same Flow object; because callbackFlow
   * is cold, each collector still runs the builder block and registers its own listener.
   */
  private val loggedInFlow by lazy { createLoggedInFlow() }

  // Returns the cached GameUserManager, waiting for the platform agent on first use.
  private suspend fun waitForGameUserManager(): GameUserManager? {
    if (gameUserManager != null) return gameUserManager

    // A null result is stored as well, which leaves the cache empty rather than marking the lookup
    // as failed.
    gameUserManager =
      NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)

    if (gameUserManager == null){
      Log.e(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
    }
    return gameUserManager
  }

  /**
   * No initial value is emitted: collectors see only login and logout events that arrive after
   * their listener is registered.
   */
  private fun createLoggedInFlow(): Flow<Boolean> {
    return callbackFlow {
      val listener = object : GameUserManager.UserListener() {
        override fun onLoginComplete(
          status: Status,
          profileGuid: String?,
          pin: String?,
          signupFlowState: SignupFlowState?
        ) {
          super.onLoginComplete(status, profileGuid, pin, signupFlowState)
          // A failed login also emits false. trySend does not suspend, so it can be called from
          // the callback, and a rejected send is simply dropped.
          trySend(status.isSucceeded())
        }

        override fun onLogoutComplete(status: Status, message: String?) {
          super.onLogoutComplete(status, message)
          if (status.isSucceeded()) {
            // A failed logout leaves the last emitted state unchanged.
            trySend(false)
          }
        }
      }

      // The agent is awaited inside the producer; if it is null, no listener is added and the flow
      // stays open without emitting until the collector cancels.
      val gameManager: GameUserManager? = waitForGameUserManager()
      gameManager?.addListener(listener)

      // Suspends the producer until collection stops, then unregisters the listener so the agent
      // does not keep a reference to a dead flow.
      awaitClose {
        Log.e(TAG, "Closing flow, unregistering GameManager listener: ${gameManager != null}")
        gameManager?.removeListener(listener)
      }
    }
  }

  override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      // The agent's result fields are copied one for one; without an agent the fallback uses trial
      // status NONE and a null response.
      val result = gameManager.getLoginConfiguration()
      AuthRepository.FetchLoginConfigResult(
        status = result.status,
        gameTrialStatus = result.gameTrialStatus,
        response = result.response
      )
    } else {
      AuthRepository.FetchLoginConfigResult(
        CommonStatus.INTERNAL_ERROR, NGP_GameTrialStatus.NONE, null
      )
    }
  }

  override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      val result = gameManager.getRegistrationConfig()
      // Resets the shared signup state whenever the agent answered, even if result.status is a
      // failure.
      SdkLastSignupFlowState.setSignupInit()
      AuthRepository.FetchRegistrationConfigResult(
        status = result.status,
        gameTrialStatus = result.gameTrialStatus,
        response = result.response
      )
    } else {
      AuthRepository.FetchRegistrationConfigResult(
        CommonStatus.INTERNAL_ERROR, NGP_GameTrialStatus.NONE, null
      )
    }
  }

  override fun fetchLastSignupFlowState(): SignupFlowState? {
    return SdkLastSignupFlowState.lastSignupFlowState
  }

  override suspend fun signupCreateGuestAccount(): StatusWithFlowState {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      val state = gameManager.createGuestAccount()
      if (state.status.isSucceeded()) {
        // Guest creation and account confirmation end the signup flow, so success clears the
        // stored state; a failure keeps the previous state.
        SdkLastSignupFlowState.lastSignupFlowState = null
      }
      state
    } else {
      StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
    }
  }

  override suspend fun signupAccountConfirm(
    flowKey: String,
    ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields
  ): StatusWithFlowState {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      val state = gameManager.signupAccountConfirm(flowKey, ngpSignupConfirmInputFields)
      if (state.status.isSucceeded()) {
        SdkLastSignupFlowState.lastSignupFlowState = null
      }
      state
    } else {
      StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
    }
  }

  override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      val state = gameManager.signupReturningAccountContinue(flowKey)
      if (state.status.isSucceeded()) {
        // Continue, back and submit move to a new step, so success stores the returned flow state
        // instead of clearing it.
        SdkLastSignupFlowState.lastSignupFlowState = state.flowState
      }
      state
    } else {
      StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
    }
  }

  override suspend fun signupNavigateBack(flowKey: String): StatusWithFlowState {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      val state = gameManager.signupNavigateBack(flowKey)
      if (state.status.isSucceeded()) {
        SdkLastSignupFlowState.lastSignupFlowState = state.flowState
      }
      state
    } else {
      StatusWithFlowState(CommonStatus.INTERNAL_ERROR, null)
    }
  }

  override suspend fun signupRegistrationSubmit(
    flowKey: String,
    inputFields: NGPSignupRegistrationInputFields
  ): AuthRepository.FetchRegistrationSubmitResult {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      val state = gameManager.signupRegistrationSubmit(flowKey, inputFields)
      if (state.status.isSucceeded()) {
        SdkLastSignupFlowState.lastSignupFlowState = state.flowState
      }
      // The submitted input fields are echoed back in every result, including the failure and
      // no-agent cases.
      AuthRepository.FetchRegistrationSubmitResult(state.status, inputFields, state.flowState)
    } else {
      AuthRepository.FetchRegistrationSubmitResult(CommonStatus.INTERNAL_ERROR, inputFields, null)
    }
  }

  override fun loggedInsStatusFlow(): Flow<Boolean> = loggedInFlow

  override fun isEndOfTrial(context: Context): Boolean {
    // The same preference key is written by endOfTrialAccepted, so once the trial end is accepted
    // this returns false.
    return PreferenceUtils.getBooleanPref(context, "nf_user_end_of_trial")
  }

  override fun endOfTrialAccepted(context: Context) {
    PreferenceUtils.putBooleanPref(context, "nf_user_end_of_trial", false)
  }

  override suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String> {
    // Unlike the suspend methods above, this neither waits for the agent nor uses the cached
    // field; if the platform or registry is missing, it returns the NGP_PLATFORM_NOT_CREATED error
    // code.
    val gameUserManager = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.findAgent(GameUserManager::class.java)

    return if (gameUserManager != null) {
      gameUserManager.claimGuestAccount(guestPlayerId, userChoseGuestForTransfer)
    } else {
      NetflixResult.withError(
        StatusCode.NGP_PLATFORM_NOT_CREATED.getValue()
      )
    }
  }

  override fun getGuestAccountData(): GuestAccountData? {
    val gameUserManager = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.findAgent(GameUserManager::class.java)

    // Returns null when the agent is not registered yet, which callers cannot tell apart from a
    // user with no guest data.
    return if (gameUserManager != null) {
      return gameUserManager.getGuestAccountData()
    } else {
      null
    }
  }

  override fun getUserType(): UserType? {
    val gameUserManager = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.findAgent(GameUserManager::class.java)

    return if (gameUserManager != null) {
      return gameUserManager.getUserType()
    } else {
      null
    }
  }

  override fun shouldShowAccountTransfer(): Boolean {
    // A null user type, including the case where no agent is registered, counts as not a guest.
    val isGuestUser = UserType.GUEST == getUserType()
    // Both conditions must hold: a guest user with no guest account data gets false.
    return getGuestAccountData() != null && isGuestUser
  }

  override fun hasPlayedGame(): Boolean {
    val configManager = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.findAgent(ConfigurationAgent::class.java)

    // Without the config agent the game counts as already played.
    return if (configManager != null) {
      configManager.hasPlayedGame()
    } else {
      true
    }
  }

  override suspend fun login(loginParams: LoginParams): StatusWithFlowState {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      val result = gameManager.login(loginParams)
      // Unlike the signup methods, login stores the flow state whatever the status, so a failed
      // login can overwrite or clear the saved state.
      SdkLastSignupFlowState.lastSignupFlowState = result.flowState
      StatusWithFlowState(
        status = result.status,
        flowState = result.flowState
      )
    } else {
      StatusWithFlowState(
        CommonStatus.INTERNAL_ERROR, null
      )
    }
  }

  override suspend fun logout() {
    val gameManager = waitForGameUserManager()

    // Without an agent, logout does nothing and the stored signup state is kept.
    if (gameManager != null) {
      gameManager.logout()
      // Cleared after the logout call returns, without checking any result; the logged-in flow
      // only changes when the agent's onLogoutComplete reports success.
      SdkLastSignupFlowState.lastSignupFlowState = null
    }
  }

  override suspend fun refreshProfiles(): Status {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      gameManager.refresh()
    } else {
      CommonStatus.INTERNAL_ERROR
    }
  }

  override suspend fun getProfilesList(): ProfilesResult {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      // Status is OK whenever the agent exists; a null profile array becomes an empty list.
      ProfilesResult(
        CommonStatus.OK,
        gameManager.getProfiles()?.toList() ?: emptyList(),
        gameManager.getCurrentProfile()
      )
    } else {
      ProfilesResult(
        CommonStatus.INTERNAL_ERROR,
        emptyList(),
        null
      )
    }
  }

  override suspend fun selectProfile(profileGuid: String, pin: String?): UserAgent.ProfileSelectionResult {
    val gameManager = waitForGameUserManager()

    return if (gameManager != null) {
      // The current profile is read after selectProfile returns, so the result pairs the selection
      // status with whatever profile the agent holds at that point.
      UserAgent.ProfileSelectionResult(
        gameManager.selectProfile(profileGuid, pin).status,
        gameManager.getCurrentProfile()
      )
    } else {
      UserAgent.ProfileSelectionResult(
        CommonStatus.INTERNAL_ERROR, null
      )
    }
  }

  companion object {
    private const val TAG = "nf_SdkAuthRepository"
  }
}
