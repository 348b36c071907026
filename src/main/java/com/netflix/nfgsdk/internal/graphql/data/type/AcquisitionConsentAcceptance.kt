/*
 * Pairs a consent key with whether it was accepted, as an immutable value compared on both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public data class AcquisitionConsentAcceptance(
  public val consentKey: String,
  public val accepted: Boolean,
)
