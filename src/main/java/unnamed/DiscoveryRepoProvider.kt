/*
 * Exposes a static getter that finds the game features agent by name in the platform's agent
 * registry and wraps that agent's discovery UI agent in a DiscoveryRepoImpl on every read.
 */
package unnamed

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.discovery.uiInfra.impl.DiscoveryRepoImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

object DiscoveryRepoProvider {
    /**
     * Accessor for the DiscoveryRepo.
     * Built from the discovery UI agent of the game features agent.
     */
    @JvmStatic
    val discoveryRepo: DiscoveryRepo
        get() {
            val platform = NetflixPlatformProvider.netflixPlatformProperty
            val serviceManager = platform?.agentRegistry
            val agent =
                serviceManager?.getAgent("GameFeaturesAgent")
            val gameFeaturesAgent = agent as GameFeaturesAgent
            val discoveryUiAgentImpl = gameFeaturesAgent.discoveryUiAgent() as DiscoveryUiAgent
            // No instance is cached, so each access returns a new repo built around whatever agent
            // the registry holds at that moment.
            return DiscoveryRepoImpl(discoveryUiAgentImpl)
        }
}
