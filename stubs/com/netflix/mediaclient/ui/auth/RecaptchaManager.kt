/*
 * STAND-IN for the reCAPTCHA sign-in check (an outside sign-in service; no artifact of it is served): the
 * registration screen makes one for its activity and calls nothing else on it, so it holds the activity and
 * does nothing. It solves no challenge and hands out no token.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity

class RecaptchaManager(val activity: Activity)
