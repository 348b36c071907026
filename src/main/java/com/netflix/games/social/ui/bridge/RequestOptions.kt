package com.netflix.games.social.ui.bridge

/** The options of a request to the social web client's bridge. */
interface RequestOptions
