package com.netflix.games.uiflow

/** The SDK's UI flow that an access check runs in; the service hands it to each check's flow. */
interface UiFlow
