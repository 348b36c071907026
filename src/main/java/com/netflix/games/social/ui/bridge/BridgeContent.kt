package com.netflix.games.social.ui.bridge

/** What a ready social web client shows, as its bridge state carries it. */
interface BridgeContent
