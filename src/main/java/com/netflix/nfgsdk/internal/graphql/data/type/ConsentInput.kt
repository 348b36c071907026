package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * One consent of a sign-up form, as the registration (`RegisterFragment`, `ConsentInput(key, checked)`) and the
 * account confirmation (`ConfirmTrialDialogFragment`, `CheckboxInput(key, checked)`) send it in their input fields'
 * lists: the consent's key (the `consentKey` of the `ConsentFields` it answers) and whether the player checked it.
 * No input adapter of the first commit writes it, so its wire names are the ones these properties carry.
 */
data class ConsentInput(
  val consentKey: String,
  val isChecked: Boolean,
)
