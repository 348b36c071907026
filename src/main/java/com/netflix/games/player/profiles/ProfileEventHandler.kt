package com.netflix.games.player.profiles

/** A game's handler of profile events, which it registers with [ProfilesApi]. */
interface ProfileEventHandler
