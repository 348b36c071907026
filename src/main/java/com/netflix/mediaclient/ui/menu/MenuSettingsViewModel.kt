/*
 * A ViewModel for an in-game menu. It loads profiles, about-game details, achievement counts,
 * online visibility, social counts, user type and a game logo from repositories on the IO
 * dispatcher, and exposes them as LiveData and StateFlow. UI actions arrive through uiEventHandler
 * or the public open methods and become one-shot Event values posted to navigateTo.
 * onNetworkChange drives most refreshing: refreshProfilesListAsync refreshes profiles and on
 * success calls fetchProfilesList, which sets the current profile, publishes the profile list and
 * clears the loading flag. The logo URL is persisted in preferences, so gamesLogo starts from the
 * last stored value before any fetch.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.AchievementsFeature
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.SocialFeature
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTagProvider
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.menu.menu2.MenuUiEvent
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.network.ResponseStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The dispatchers are constructor parameters with IO and Main defaults, so every launch below runs
 * on whichever dispatchers are passed in.
 */
class MenuSettingsViewModel(
  private val repository: MenuRepository,
  private val authRepo: AuthRepository,
  private val achievementsRepo: AchievementsRepo,
  private val socialRepo: SocialRepo,
  private val appContext: Application,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : AndroidViewModel(appContext) {

  /**
   * Written only by setCurrentProfile together with currentProfileFlow, so the plain getter and
   * the flow always hold the same profile.
   */
  private var currentProfileValue: UserProfile? = null

  val currentProfile: UserProfile?
    get() = currentProfileValue

  /**
   * Read once at construction, with a null result mapped to an empty string; it seeds _gamesLogo
   * until fetchGameLogo finds a non-blank logo.
   */
  private val cachedGameLogo: String =
    PreferenceUtils.getStringPref(appContext, "netflixGameLogoUrlForDiscoveryMenu", "") ?: ""
  private val currentProfileFlow = MutableStateFlow<UserProfile?>(null)

  val currentProfileState: StateFlow<UserProfile?> = currentProfileFlow.asStateFlow()

  /**
   * Carries one-shot navigation and error events; every writer uses postValue, so events can be
   * sent from any thread.
   */
  val navigateTo = SingleLiveEvent<Event>()

  private val _profiles = MutableLiveData<List<UserProfile>>()

  val profiles: LiveData<List<UserProfile>>
    get() = _profiles

  private val _aboutGame = MutableLiveData<MenuAboutGame>()

  val aboutGame: LiveData<MenuAboutGame>
    get() = _aboutGame

  private val _achievementCount = MutableLiveData<AchievementCount>()
  val achievementCount: LiveData<AchievementCount>
    get() = _achievementCount

  /**
   * Starts true and turns false only when fetchProfilesList gets a status other than CLOSE_MENU,
   * or when setLoadingForCompose sets it.
   */
  private val _isLoading = MutableStateFlow(true)
  val isLoading: StateFlow<Boolean>
    get() = _isLoading

  /**
   * Starts true and is updated only by onNetworkChange from the current connectivity check.
   */
  private val _hasNetwork = MutableStateFlow(true)
  val hasNetwork: StateFlow<Boolean>
    get() = _hasNetwork

  private val _onlineVisibilitySetting = MutableStateFlow<OnlineVisibilitySettingWrapper?>(null)

  val onlineVisibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>
    get() = _onlineVisibilitySetting.asStateFlow()

  /**
   * Lazy, so the upstream flow is started on first read; WhileSubscribed(5000) keeps it running
   * for five seconds after the last collector leaves, and 0 is shown until a count arrives.
   */
  val invitesCount: StateFlow<Int> by lazy {
    socialRepo.getInvitesCount()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
  }

  /**
   * Same sharing rules as invitesCount: started on first read, kept five seconds after the last
   * collector, 0 until the first value.
   */
  val availableFriendsCount: StateFlow<Int> by lazy {
    socialRepo.getAvailableFriendsCount()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
  }

  private val _gamesLogo = MutableStateFlow(cachedGameLogo)

  val gamesLogo: StateFlow<String> = _gamesLogo.asStateFlow()

  private val _accountUpgradeConfig = MutableLiveData<NgpAccountUpgradeMutation.Data>()

  val accountUpgradeConfig: LiveData<NgpAccountUpgradeMutation.Data>
    get() = _accountUpgradeConfig

  private val _userType = MutableStateFlow<UserType?>(null)

  val userType: StateFlow<UserType?>
    get() = _userType.asStateFlow()

  /**
   * Android view -> UiEvent -> View Model
   */
  val uiEventHandler = object : UiEventHandler {
    // Menu events map to the open methods below. Base events either close the menu or are ignored.
    override fun onUiEvent(uiEvent: UiEvent) {
      when (uiEvent) {
        is MenuUiEvent -> {
          when (uiEvent) {
            MenuUiEvent.MenuItemAchievementsClicked -> onAchievements()
            MenuUiEvent.MenuItemFriendsClicked -> openFriends()

            MenuUiEvent.OpenAccountSettings -> openAccountSetting()
            MenuUiEvent.OpenBlockedPlayers -> openBlockedPlayers()
            MenuUiEvent.OpenCommunityGuidelines -> openCommunityGuidelines()
            MenuUiEvent.OpenGameHandle -> openGameHandle()
            MenuUiEvent.OpenHelp -> openHelp()
            MenuUiEvent.OpenOnlineVisibility -> openOnlineVisibility()
            MenuUiEvent.OpenProfileSelector -> openProfileSelector()
            MenuUiEvent.SignOut -> openSignOut()
          }
        }
        is BaseUiEvent -> {
          when (uiEvent) {
            is BaseUiEvent.CloseErrorDialog -> {
              // Do nothing
            }
            // Returning to the game and navigating back both close the menu.
            BaseUiEvent.BackToGame -> navigateTo.postValue(Event.Close)
            BaseUiEvent.NavigationBack -> navigateTo.postValue(Event.Close)
            // Retry is ignored here; connectivity refreshes come through onNetworkChange.
            BaseUiEvent.RetryConnectivity -> {}
          }
        }
      }
    }
  }

  /**
   * Logs an uncaught coroutine exception instead of letting it propagate; only fetchAboutGameInfo
   * attaches this handler.
   */
  private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    Log.e(MenuSettingsViewModel.getLogTag(), "CoroutineExceptionHandler caught exception $exception")
  }

  /**
   * Posts twice: first right away with an empty esn, then a full copy once getEsn returns on IO.
   * Observers therefore see the empty-ESN version before the complete one.
   */
  fun fetchAboutGameInfo(context: Context) {
    val ngpVersion = repository.getNgpUserVersion()
    val gameAppVersion = repository.getGameAppVersion(context)
    val gameBuildVersion = repository.getGameAppBuildVersion(context)
    val messagingOnboardingInfo = repository.getMessagingOnboardingInfo(context)
    val preliminaryInfo =
      MenuAboutGame(
        esn = "",
        sdkVersion = ngpVersion,
        messagingOnboardingInfo = messagingOnboardingInfo,
        gameVersion = gameAppVersion,
        gameBuildVersion = gameBuildVersion,
      )
    _aboutGame.postValue(preliminaryInfo)

    viewModelScope.launch(ioDispatcher + exceptionHandler) {
      val esn = repository.getEsn()
      withContext(mainDispatcher) {
        val fullInfo =
          MenuAboutGame(
            esn = esn,
            sdkVersion = ngpVersion,
            messagingOnboardingInfo = messagingOnboardingInfo,
            gameVersion = gameAppVersion,
            gameBuildVersion = gameBuildVersion,
          )
        _aboutGame.postValue(fullInfo)
      }
    }
  }

  /**
   * Posts only when the status succeeded and the response is non-null; otherwise the previous
   * config stays.
   */
  fun fetchAccountUpgradeConfig() {
    viewModelScope.launch(ioDispatcher) {
      val result = repository.fetchAccountUpgradeConfig()
      withContext(mainDispatcher) {
        if (result.status.isSucceeded()) {
          result.response?.let {
            _accountUpgradeConfig.postValue(it)
          }
        }
      }
    }
  }

  /**
   * Each call starts a collection that lasts until viewModelScope is cancelled and posts every
   * count the repository emits.
   */
  fun fetchAchievementCount() {
    viewModelScope.launch(ioDispatcher) {
      achievementsRepo.getAchievementCount().collect { achievementCount ->
        _achievementCount.postValue(achievementCount)
      }
    }
  }

  /**
   * Both callbacks run on the main dispatcher. onFailure is chosen when the status is not Ok or
   * the token is null or blank; for example, an Ok status with a token of "   " still fails.
   */
  fun fetchAutoLoginTokenAndOpenUrlInApp(
    onUrl: (url: String) -> Unit,
    onFailure: () -> Unit,
  ) {
    viewModelScope.launch(ioDispatcher) {
      val result = repository.createAutoLoginToken()
      withContext(mainDispatcher) {
        val url = result.token
        if (result.status != ResponseStatus.Ok ||
          url.isNullOrBlank()) {
          onFailure()
        } else {
          onUrl(url)
        }
      }
    }
  }

  /**
   * A null or blank logo changes nothing. A non-blank one is stored in preferences and emitted, so
   * the next ViewModel starts with it.
   */
  fun fetchGameLogo() {
    viewModelScope.launch(ioDispatcher) {
      val gameLogo = repository.getLocalizedNetflixGamelogo()
      if (gameLogo?.isBlank() == false) {
        PreferenceUtils.putStringPref(appContext, "netflixGameLogoUrlForDiscoveryMenu", gameLogo)
        _gamesLogo.update { gameLogo }
      }
    }
  }

  /**
   * Emits the locally held setting first, then replaces it with the setting fetched from the
   * repository; each value passes through onlineVisibilitySettingToWrapper.
   */
  fun fetchOnlineVisibilitySetting() {
    viewModelScope.launch(ioDispatcher) {
      val onlineVisibility = socialRepo.getOnlineVisibilitySetting()
      _onlineVisibilitySetting.value = onlineVisibilitySettingToWrapper(onlineVisibility)
      val onlineVisibilityResult = socialRepo.fetchOnlineVisibilitySetting()
      _onlineVisibilitySetting.value =
        onlineVisibilitySettingToWrapper(onlineVisibilityResult.data)
    }
  }

  /**
   * CLOSE_MENU closes the menu and leaves the profiles and loading state untouched. Any other
   * status publishes the list without kids profiles; for example, three profiles with one kids
   * profile publish two.
   */
  fun fetchProfilesList() {
    viewModelScope.launch(ioDispatcher) {
      val result = repository.getProfilesList()
      withContext(mainDispatcher) {
        when (result.status) {
          CommonStatus.CLOSE_MENU -> {
            navigateTo.postValue(Event.Close)
          }
          else -> {
            setCurrentProfile(result.currentProfile)
            _profiles.postValue(result.profileList.filterNot { it.isKidsProfile })
            _isLoading.tryEmit(false)
          }
        }
      }
    }
  }

  /**
   * Friends and invites refresh in two separate coroutines, so neither waits for the other; each
   * checks the social feature flag itself.
   */
  fun fetchSocials() {
    viewModelScope.launch(ioDispatcher) {
      if (SocialFeature.Companion.isEnabled()) {
        socialRepo.refreshFriends()
      }
    }
    viewModelScope.launch(ioDispatcher) {
      if (SocialFeature.Companion.isEnabled()) {
        socialRepo.refreshInvites()
      }
    }
  }

  fun fetchUserType() {
    viewModelScope.launch(ioDispatcher) {
      val userType = authRepo.getUserType()
      _userType.update { userType }
    }
  }

  /**
   * Only a failed logout produces an event, carrying the status and its message; a success posts
   * nothing here.
   */
  fun logout() {
    viewModelScope.launch(ioDispatcher) {
      val status = repository.logout()
      withContext(mainDispatcher) {
        if (!status.isSucceeded()) {
          navigateTo.postValue(Event.ShowLogoutError(status, status.getMessage()))
        }
      }
    }
  }

  fun onAchievements() {
    navigateTo.postValue(Event.OpenAchievements)
  }

  /**
   * Clears the repository when the ViewModel is destroyed.
   */
  override fun onCleared() {
    super.onCleared()
    repository.clear()
  }

  fun onContinueToPlay() {
    navigateTo.postValue(Event.Close)
  }

  /**
   * Going offline only updates hasNetwork. Coming online refreshes profiles and user type, plus
   * social and achievement data when those features are enabled.
   */
  fun onNetworkChange(context: Context) {
    val isOnline = ConnectivityUtils.isConnected(context)
    _hasNetwork.tryEmit(isOnline)

    if (isOnline) {
      refreshProfilesListAsync()
      if (SocialFeature.Companion.isEnabled()) {
        fetchOnlineVisibilitySetting()
        fetchSocials()
      }
      if (AchievementsFeature.Companion.isEnabled()) {
        fetchAchievementCount()
      }
      fetchUserType()
    }
  }

  fun openAccountSetting() {
    navigateTo.postValue(Event.OpenAccountSetting)
  }

  fun openBlockedPlayers() {
    navigateTo.postValue(Event.OpenBlockedPlayers)
  }

  fun openCommunityGuidelines() {
    navigateTo.postValue(Event.OpenCommunityGuidelines)
  }

  fun openFriends() {
    navigateTo.postValue(Event.OpenFriends)
  }

  fun openGameHandle() {
    navigateTo.postValue(Event.OpenGameHandle)
  }

  fun openHelp() {
    navigateTo.postValue(Event.OpenHelp)
  }

  fun openOnlineVisibility() {
    navigateTo.postValue(Event.OpenOnlineVisibility)
  }

  fun openProfileSelector() {
    navigateTo.postValue(Event.OpenProfileSelector)
  }

  fun openSignOut() {
    navigateTo.postValue(Event.SignOut)
  }

  fun openUpsellRegister() {
    navigateTo.postValue(Event.OpenUpsellRegister)
  }

  fun openUpsellSignIn() {
    navigateTo.postValue(Event.OpenUpsellSignIn)
  }

  /**
   * Posts Loading right after launching the refresh, so the Loading event is sent before the
   * refresh result arrives.
   */
  fun refreshProfilesList() {
    refreshProfilesListAsync()
    navigateTo.postValue(Event.Loading)
  }

  /**
   * On success it chains into fetchProfilesList, which launches its own IO coroutine; on failure
   * it posts ShowRefreshProfilesError and leaves the current list in place.
   */
  fun refreshProfilesListAsync() {
    viewModelScope.launch(ioDispatcher) {
      val status = repository.refreshProfiles()
      withContext(mainDispatcher) {
        if (status.isSucceeded()) {
          fetchProfilesList()
        } else {
          navigateTo.postValue(Event.ShowRefreshProfilesError)
        }
      }
    }
  }

  /**
   * Maps ONLY_FRIENDS to ByName with the current game title and ONLY_YOU to Unspecified; any other
   * value, including null, gives null.
   */
  private suspend fun onlineVisibilitySettingToWrapper(onlineVisibilitySetting: OnlineVisibilitySetting?):
    OnlineVisibilitySettingWrapper? {
      val menuOnlineVisibilitySetting = when (onlineVisibilitySetting) {
        OnlineVisibilitySetting.ONLY_FRIENDS ->
          OnlineVisibilitySettingWrapper.ByName(repository.getCurrentGameTitle())
        OnlineVisibilitySetting.ONLY_YOU -> OnlineVisibilitySettingWrapper.Unspecified
        else -> null
      }
      return menuOnlineVisibilitySetting
    }

  fun setCurrentProfile(profile: UserProfile?) {
    currentProfileValue = profile
    currentProfileFlow.value = profile
  }

  /**
   * Lets a Compose screen set the loading flag directly, outside the profile fetch.
   */
  fun setLoadingForCompose(value: Boolean) {
    _isLoading.tryEmit(value)
  }

  /**
   * Navigation and error events sent through navigateTo. Every case is a singleton except
   * ShowLogoutError, which carries data.
   */
  sealed class Event {
    object Close : Event()
    object Loading : Event()
    object OpenAccountSetting : Event()
    object OpenAchievements : Event()
    object OpenBlockedPlayers : Event()
    object OpenCommunityGuidelines : Event()
    object OpenFriends : Event()
    object OpenGameHandle : Event()
    object OpenHelp : Event()
    object OpenOnlineVisibility : Event()
    object OpenProfileSelector : Event()
    object OpenUpsellRegister : Event()
    object OpenUpsellSignIn : Event()
    /**
     * The message comes from status.getMessage() in logout and may be null.
     */
    data class ShowLogoutError(val status: Status, val message: String?) : Event()
    object ShowRefreshProfilesError : Event()
    object SignOut : Event()
  }

  /**
   * Supplies the log tag used by the exception handler.
   */
  companion object : LogTagProvider("MenuSettingsViewModel")
}
