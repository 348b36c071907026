package com.netflix.games.social.helper

/** What the social view models share beside their repository (none of its parts is called yet). */
interface SocialHelper

/** The social view models' helper. */
class DefaultSocialHelper : SocialHelper
