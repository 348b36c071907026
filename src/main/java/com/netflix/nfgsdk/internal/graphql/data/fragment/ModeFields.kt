package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Apollo fragment data. The five mode fields are nullable inline-fragment slots, so callers must
 * check which one is set; __typename holds the concrete GraphQL type.
 */
data class ModeFields(
    val __typename: String,
    val onNGPSignupRegistrationMode: OnNGPSignupRegistrationMode?,
    val onNGPSignupOrderConfirmMode: OnNGPSignupOrderConfirmMode?,
    val onNGPSignupMembershipActiveMode: OnNGPSignupMembershipActiveMode?,
    val onNGPSignupReturningAccountMode: OnNGPSignupReturningAccountMode?,
    val onNGPSignupAccountConfirmMode: OnNGPSignupAccountConfirmMode?
  ) : Fragment.Data {
  /**
   * Pairs the response __typename with a shared ContentFields fragment. The same shape recurs for
   * the other wrappers around ContentFields, SectionFields, EventFields and EntryFields.
   */
  data class SnapshotEntry(
    val __typename: String,
    val value: ContentFields
  ) {
    /**
     * toString is overridden with its own labels rather than the property names, so log output
     * won't show field names. equals and hashCode still come from the constructor properties.
     */
    override fun toString(): String = "wtf(putMetric=${__typename}, set=${value})"
  }

  data class Detail(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "setIsValid(getMetric=${__typename}, CompositeMetrics=${value})"
  }

  /**
   * Holds no __typename, only a nullable fragment, which is null when that fragment did not apply.
   * Fragments and ReturningAccountFragments follow the same rule.
   */
  data class RegistrationFragments(
    val metricsCollector: RegistrationFragment?
  ) {
    override fun toString(): String = "SystemMetricsLogger(putMetric=${metricsCollector})"
  }

  data class Event(
    val __typename: String,
    val value: EventFields
  ) {
    override fun toString(): String = "toString(diff=${__typename}, getMetric=${value})"
  }

  data class ConfirmHeader(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "SystemMetricsCollector(getMetric=${__typename}, diff=${value})"
  }

  data class RegistrationEvent(
    val __typename: String,
    val value: EventFields
  ) {
    override fun toString(): String = "addMetricsCollector(CompositeMetrics=${__typename}, putMetric=${value})"
  }

  data class RegistrationEntry(
    val __typename: String,
    val metricsCollector: EntryFields
  ) {
    override fun toString(): String = "getMetric(putMetric=${__typename}, CompositeMetrics=${metricsCollector})"
  }

  data class Summary(
    val __typename: String,
    val value: SectionFields
  ) {
    override fun toString(): String = "equals(getMetric=${__typename}, diff=${value})"
  }

  data class ReturningAccountDetail(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "SystemMetrics(getMetric=${__typename}, set=${value})"
  }

  data class Metric(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "createMetrics(CompositeMetrics=${__typename}, set=${value})"
  }

  data class Breakdown(
    val __typename: String,
    val value: SectionFields
  ) {
    override fun toString(): String = "getMetrics(CompositeMetrics=${__typename}, getMetric=${value})"
  }

  data class Metadata(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "isValid(CompositeMetrics=${__typename}, set=${value})"
  }

  data class ConfirmEntry(
    val __typename: String,
    val metricsCollector: EntryFields
  ) {
    override fun toString(): String = "putMetric(putMetric=${__typename}, CompositeMetrics=${metricsCollector})"
  }

  data class Record(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String =
      "CompositeMetricsCollectorBuilder(putMetric=${__typename}, CompositeMetrics=${value})"
  }

  data class ConfirmAction(
    val __typename: String,
    val metricsCollector: EntryFields
  ) {
    override fun toString(): String = "getLatestDiffAndReset(diff=${__typename}, putMetric=${metricsCollector})"
  }

  data class OrderConfirmFragment(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "SystemMetricsLoggerDelegate(getMetric=${__typename}, CompositeMetrics=${value})"
  }

  /**
   * active is Boolean?, so null means no value was returned, which callers must not read as false.
   */
  data class Membership(
    val __typename: String,
    val active: Boolean?
  ) {
    override fun toString(): String = "diff(diff=${__typename}, getMetric=${active})"
  }

  data class RegistrationFragment(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "CompositeMetricsCollector(CompositeMetrics=${__typename}, getMetric=${value})"
  }

  data class ReturningAccountFragments(
    val snapshot: Snapshot?
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=${snapshot})"
  }

  data class Snapshot(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "getSnapshot(getMetric=${__typename}, CompositeMetrics=${value})"
  }

  data class AccountConfirmModeFragment(
    val __typename: String,
    val value: ContentFields
  ) {
    override fun toString(): String = "hashCode(CompositeMetrics=${__typename}, diff=${value})"
  }

  data class Fragments(
    val accountConfirmModeFragment: AccountConfirmModeFragment?
  ) {
    override fun toString(): String = "set(set=${accountConfirmModeFragment})"
  }

  /**
   * Both lists are nullable, so a null list is a distinct state from an empty one. Every element
   * type carries its own __typename.
   */
  data class OnNGPSignupRegistrationMode(
    val snapshotEntry: SnapshotEntry?,
    val detail: Detail?,
    val event: Event?,
    val metricsCollector: RegistrationEvent?,
    val registrations: List<RegistrationEntry>?,
    val logger: RegistrationFragments?,
    val label: String?,
    val metrics: List<Metric>?
  ) {
    override fun toString(): String =
      "StatefulSystemMetricsCollector(CompositeMetrics=${snapshotEntry}, putMetric=${detail}, getMetric=${event}" +
        ", set=${metricsCollector}, diff=${registrations}, getMetrics=${logger}, isValid=${label}" +
        ", equals=${metrics})"

    companion object {
      @Deprecated(message = "Experimental")
      @JvmStatic
      fun annotations() {}
    }
  }

  data class OnNGPSignupOrderConfirmMode(
    val delegate: OrderConfirmFragment?
  ) {
    override fun toString(): String = "getLatestDiff(set=${delegate})"
  }

  data class OnNGPSignupReturningAccountMode(
    val systemMetrics: ReturningAccountDetail?,
    val summary: Summary?,
    val fragments: ReturningAccountFragments?
  ) {
    override fun toString(): String =
      "OnNGPSignupReturningAccountMode(getMetric=${systemMetrics}, set=${summary}, CompositeMetrics=${fragments})"
  }

  /**
   * Unlike the other modes, membership is non-null, so this mode always carries a Membership
   * object once it is present.
   */
  data class OnNGPSignupMembershipActiveMode(
    val membership: Membership
  ) {
    override fun toString(): String = "build(diff=${membership})"
  }

  /**
   * All members are nullable, so the mode can arrive with any subset filled. entries and records
   * keep the null-versus-empty distinction.
   */
  data class OnNGPSignupAccountConfirmMode(
    val systemMetricsCollector: ConfirmHeader?,
    val breakdown: Breakdown?,
    val metadata: Metadata?,
    val latestDiffAndReset: ConfirmAction?,
    val entries: List<ConfirmEntry>?,
    val label: String?,
    val note: String?,
    val records: List<Record>?,
    val fragments: Fragments?
  ) {
    override fun toString(): String =
      "OnNGPSignupAccountConfirmMode(CompositeMetrics=${systemMetricsCollector}, putMetric=${breakdown}" +
        ", getMetric=${metadata}, set=${latestDiffAndReset}, diff=${entries}, isValid=${label}" +
        ", toString=${note}, getMetrics=${records}, setIsValid=${fragments})"
  }
}
