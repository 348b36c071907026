/*
 * Shows a game detail page built with Compose inside a fragment, driven by a GdpViewModel that is
 * shared across the activity. onCreateView reads the game id, metadata UUID and tracking info from
 * the fragment arguments, then builds the view model and starts the fetch. It renders a loading,
 * error or detail page from the model's state flow. The detail page's callbacks route back into
 * private helpers that launch the installed game or open its store page, share it, open a similar
 * game, or go back. DiscoveryClImpl logs, with the same tracking info, when the action button is
 * shown and when it is pressed.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.depp.impl.pinot.tracking.EntityTrackingInfo as GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.util.DeeplinkLauncher
import com.netflix.nfgsdk.R
import unnamed.DiscoveryRepoProvider

class GdpFragment : NetflixFragment() {

   lateinit var viewModel: GdpViewModel
   private val discoveryRepo: DiscoveryRepo = DiscoveryRepoProvider.discoveryRepo
   /**
    * Lazy because requireActivity only works once the fragment is attached; the first read happens
    * inside setContent, after attachment.
    */
   private val imageRepository: ImageRepository by lazy {
      ImageRepository.forActivity(requireActivity())
   }
   /**
    * Logs button impressions and selections, each tagged with the tracking info and whether the
    * game is installed.
    */
   val discoveryCl: DiscoveryClImpl = DiscoveryClImpl()


   // A package counts as installed when it has a launch intent.
   private fun isInstalled(packageName: String): Boolean {
      return context?.packageManager?.getLaunchIntentForPackage(packageName) != null
   }

   companion object : com.netflix.mediaclient.LogTag("GdpFragment") {
      const val TAG = "GdpFragment"
      /**
       * Puts the tracking info in the bundle as a string; trackingInfo() later parses it back with
       * fromJson.
       */
      fun newInstance(gameId: Int, sharedMetadataUUID: String?, trackingInfo: GameTrackingInfo?): GdpFragment {
         val bundle = Bundle()
         val fragment = GdpFragment()
         bundle.putSerializable("gameId", gameId)
         bundle.putSerializable("sharedMetadataUUID", sharedMetadataUUID)
         bundle.putSerializable("trackingInfo", trackingInfo.toString())
         fragment.arguments = bundle
         return fragment
      }
   }

   private fun trackingInfo(): GameTrackingInfo? {
      val trackInfoBundleString = (arguments?.getString("trackingInfo"))
      // Any exception while parsing gives null, and onCreateView then falls back to a default
      // value.
      val trackingInfo = try {
         trackInfoBundleString?.let { GameTrackingInfo.fromJson(it) }
      } catch (e: Exception) {
         null
      }
      return trackingInfo
   }

   /**
    * Each builder returns a closure over this fragment, so the Compose page can run the actions
    * without holding fragment references itself.
    */
   @Composable
   private fun shareOnClick(data: GameDetailPageData): () -> Unit {
      return { shareGame(data, this) }
   }

   @Composable
   private fun getGameOnClick(data: GameDetailPageData, info: GameTrackingInfo): () -> Unit {
      return { launchOrOpenStore(this, data, info) }
   }

   @Composable
   private fun onRelatedGameClick(view: ComposeView, info: GameTrackingInfo): (SimilarGame) -> Unit {
      return { it -> openSimilarGame(this, view, info, it) }
   }


   private fun openSimilarGame(fragment: GdpFragment, view: ComposeView, info: GameTrackingInfo, game: SimilarGame) {
      // Finishes the current activity first, so opening a similar game replaces this page instead
      // of stacking on top of it.
      fragment.requireActivity().finish()
      DeeplinkLauncher.openGdp(view.context, game.id, game.sharedMetadataUUID, info)
   }

   private fun launchOrOpenStore(gdpFragment: GdpFragment, data: GameDetailPageData, info: GameTrackingInfo) {
      // A game counts as installed when the package has a launch intent, the same check as
      // isInstalled. The boolean passed to logSelectedButton records which branch ran.
      if (gdpFragment.context?.packageManager?.getLaunchIntentForPackage(data.packageName) != null) {
         gdpFragment.discoveryCl.logSelectedButton(info, true)
         // The launch intent carries the source package and both shared UUIDs as extras for the
         // game to read.
         gdpFragment.requireActivity().packageManager.getLaunchIntentForPackage(data.packageName)?.apply {
            putExtra("source", data.packageName)
            putExtra("sharedUuid", data.sharedUuid)
            putExtra("sharedMetadataUuid", data.sharedMetadataUUID)
            gdpFragment.requireActivity().startActivity(this)
            Log.i(logTag, "launching done for ${data.packageName}")
         }
      } else {
         gdpFragment.discoveryCl.logSelectedButton(info, false)
         val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=${data.packageName}"),
         )
         // resolveActivity returns null when no app can handle the view intent; a short toast is
         // shown in that case instead of crashing.
         if (intent.resolveActivity(gdpFragment.requireActivity().packageManager) != null) {
            gdpFragment.requireActivity().startActivity(intent)
         } else {
            Log.e(logTag, "Unable to open browser")
            Toast
               .makeText(
                  gdpFragment.requireContext(),
                  R.string.browser_unavailable,
                  Toast.LENGTH_SHORT,
               )
               .show()
         }
         Log.i(logTag, "launching play store for ${data.packageName}")
      }
   }

   private fun shareGame(data: GameDetailPageData, fragment: GdpFragment) {
      val shareIntent = Intent(Intent.ACTION_SEND)
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, data.gameName)
      // The shared text is a store URL that DeeplinkLauncher builds from the package name and the
      // metadata UUID.
      shareIntent.putExtra(Intent.EXTRA_TEXT, DeeplinkLauncher.playStoreUrl(data.packageName, data.sharedMetadataUUID))
      shareIntent.type = "text/plain"
      shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
      // The chooser's title is the package name, not the game name.
      fragment.startActivity(Intent.createChooser(shareIntent, data.packageName))
   }

   private fun navigateBack(fragment: GdpFragment) {
      fragment.requireActivity().onBackPressed()
   }

   final override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
   ): View {
      // Bundle.getInt returns 0 for a missing key, so -1 is used only when arguments itself is
      // null.
      val gameId = arguments?.getInt("gameId") ?: -1
      val sharedMetadataUUID = arguments?.getString("sharedMetadataUUID")
      // The default keeps info non-null, so the click handlers and logging calls always receive a
      // value.
      val info = trackingInfo() ?: GameTrackingInfo(0, "", "", 0, 0, null, null)
      // The view model is scoped to the activity, so the factory runs only when no GdpViewModel
      // exists there yet. Later fragments in the same activity reuse it and the ids they pass are
      // not applied.
      viewModel = ViewModelProvider(
         requireActivity(),
         GdpViewModelFactory(discoveryRepo, gameId, sharedMetadataUUID),
      )[GdpViewModel::class.java]
      // Runs each time the view is created, before the composition starts collecting state.
      viewModel.fetchGame()
      val composeView = ComposeView(requireContext())
      // Disposes the composition when the lifecycle owner of the view tree is destroyed, not when
      // the view is detached.
      composeView.setViewCompositionStrategy(
         ViewCompositionStrategy
            .DisposeOnViewTreeLifecycleDestroyed,
      )
      composeView.setContent {
         ImageRepositoryProvider(imageRepository) {
            // collectAsStateWithLifecycle only collects while the lifecycle is at least started.
            val state by viewModel.state.collectAsStateWithLifecycle()
            when (state) {
               is Async.Loading, Async.Uninitialized -> {
                  GameDetailLoadingPage()
               }

               is Async.Fail -> {
                  GameDetailErrorPage()
               }

               is Async.Success -> {
                  // Keyed on the state, so the presented-button event is logged once for each
                  // distinct Success value rather than on every recomposition.
                  LaunchedEffect(state) {
                     discoveryCl.logPresentedButton(info, isInstalled((state as Async.Success).invoke().packageName))
                  }

                  with((state as Async.Success).invoke()) {
                     GameDetailPage(
                        poster = portraitBillboardImageUrl,
                        billboard = landscapeBillboardImageUrl,
                        logo = appIconImageUrl,
                        title = gameName,
                        subTitle = subGameName,
                        gameCategoryType = moreGameDetails.genre,
                        isInstalled = isInstalled(
                           packageName,
                        ),
                        onAction = getGameOnClick(
                           this,
                           info,
                        ),
                        onShareClicked = shareOnClick(
                           this,
                        ),
                        synopsis = synopsis,
                        supplementalMessage = supplementalMessage,
                        gameMode = moreGameDetails.modes,
                        orientation = orientation,
                        mediaList = mediaList,
                        moreLikeThisList = relatedGames,
                        onRelatedGameClick = onRelatedGameClick(
                           composeView,
                           info,
                        ),
                        advisories = advisory,
                        ageRestrictionOrRating = certificationDescription,
                        moreGameDetails = moreGameDetails,
                        onBackPress = { navigateBack(this@GdpFragment) },
                     )
                  }
               }
            }
         }
      }
      return composeView
   }
}
