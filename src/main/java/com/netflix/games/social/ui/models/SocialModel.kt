package com.netflix.games.social.ui.models

/** The model a social screen event builds from. */
interface SocialModel
