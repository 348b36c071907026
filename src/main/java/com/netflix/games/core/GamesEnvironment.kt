package com.netflix.games.core

import com.netflix.games.features.FeatureGate

/**
 * The environment the game features run in, as the social agent and its use cases are given it: whether the
 * feature is on (the feature gate that the social repositories check before they ask the server).
 */
typealias GamesEnvironment = FeatureGate
