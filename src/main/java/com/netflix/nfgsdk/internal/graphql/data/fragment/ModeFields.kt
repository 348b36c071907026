/*
 * Holds the decoded form of a GraphQL fragment as an Apollo Fragment.Data, with one nullable
 * branch for each of five signup modes. Each branch is a nested data class whose fields are, in
 * turn, small wrappers that pair a __typename with a shared fragment for text, input, description
 * or consent. A consumer reads __typename, then null-checks whichever branch it needs and walks
 * down the wrappers, null-checking at each level. The types carry no logic beyond generated
 * data-class members and custom toString output.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Nothing in this class ties the five branch fields to __typename or stops more than one from
 * being set, so code that reads them must null-check every branch itself.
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
   * Pairs the response __typename with a shared TextFields fragment (ValueFragment). The same shape recurs for
   * the other wrappers around TextFields, DescriptionFields, InputFields and ConsentFields.
   */
  data class RegistrationTitle(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    /**
     * Only toString is replaced here and below; the data class still generates equals, hashCode
     * and copy from the constructor properties. Each label in the output is a fixed word that
     * differs from the property name, so read a logged value by its position.
     */
    override fun toString(): String = "wtf(putMetric=${__typename}, set=${textFields})"
  }

  data class RegistrationDescription(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "setIsValid(getMetric=${__typename}, CompositeMetrics=${textFields})"
  }

  /**
   * Submit, Continue and Accept hold no __typename of their own. Reaching the text takes two
   * null-checks: the mode field, then label. After that, the label's textFields is non-null.
   */
  data class Submit(
    val label: SubmitLabel?
  ) {
    override fun toString(): String = "SystemMetricsLogger(putMetric=${label})"
  }

  /**
   * Input wrappers such as Email and Password carry TextInputFields instead of ValueFragment.
   */
  data class Email(
    val __typename: String,
    val inputFields: TextInputFields
  ) {
    override fun toString(): String = "toString(diff=${__typename}, getMetric=${inputFields})"
  }

  data class AccountConfirmTitle(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "SystemMetricsCollector(getMetric=${__typename}, diff=${textFields})"
  }

  data class Password(
    val __typename: String,
    val inputFields: TextInputFields
  ) {
    override fun toString(): String = "addMetricsCollector(CompositeMetrics=${__typename}, putMetric=${inputFields})"
  }

  data class RegistrationConsent(
    val __typename: String,
    val consentFields: ConsentFields
  ) {
    override fun toString(): String = "getMetric(putMetric=${__typename}, CompositeMetrics=${consentFields})"
  }

  /**
   * Description wrappers hold their fields as CpuFrequencyMetricsCollectorInitializer, the type
   * used for description content.
   */
  data class ReturningAccountDescription(
    val __typename: String,
    val descriptionFields: CpuFrequencyMetricsCollectorInitializer
  ) {
    override fun toString(): String = "equals(getMetric=${__typename}, diff=${descriptionFields})"
  }

  data class ReturningAccountTitle(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "SystemMetrics(getMetric=${__typename}, set=${textFields})"
  }

  data class RegistrationFooterLine(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "createMetrics(CompositeMetrics=${__typename}, set=${textFields})"
  }

  data class AccountConfirmDescription(
    val __typename: String,
    val descriptionFields: CpuFrequencyMetricsCollectorInitializer
  ) {
    override fun toString(): String = "getMetrics(CompositeMetrics=${__typename}, getMetric=${descriptionFields})"
  }

  data class Disclaimer(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "isValid(CompositeMetrics=${__typename}, set=${textFields})"
  }

  data class AccountConfirmConsent(
    val __typename: String,
    val consentFields: ConsentFields
  ) {
    override fun toString(): String = "putMetric(putMetric=${__typename}, CompositeMetrics=${consentFields})"
  }

  data class AccountConfirmFooterLine(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String =
      "CompositeMetricsCollectorBuilder(putMetric=${__typename}, CompositeMetrics=${textFields})"
  }

  data class PrimaryConsent(
    val __typename: String,
    val consentFields: ConsentFields
  ) {
    override fun toString(): String = "getLatestDiffAndReset(diff=${__typename}, putMetric=${consentFields})"
  }

  data class OrderConfirmTitle(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "SystemMetricsLoggerDelegate(getMetric=${__typename}, CompositeMetrics=${textFields})"
  }

  /**
   * ownerGuid is always present, but isNonMember is a nullable Boolean, so null must be handled
   * apart from false.
   */
  data class Account(
    val ownerGuid: String,
    val isNonMember: Boolean?
  ) {
    override fun toString(): String = "diff(diff=${ownerGuid}, getMetric=${isNonMember})"
  }

  data class SubmitLabel(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "CompositeMetricsCollector(CompositeMetrics=${__typename}, getMetric=${textFields})"
  }

  data class Continue(
    val label: ContinueLabel?
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=${label})"
  }

  data class ContinueLabel(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "getSnapshot(getMetric=${__typename}, CompositeMetrics=${textFields})"
  }

  data class AcceptLabel(
    val __typename: String,
    val textFields: ValueFragment
  ) {
    override fun toString(): String = "hashCode(CompositeMetrics=${__typename}, diff=${textFields})"
  }

  data class Accept(
    val label: AcceptLabel?
  ) {
    override fun toString(): String = "set(set=${label})"
  }

  /**
   * Every field is nullable. The consents and footerLines lists may be null, but their elements
   * are not, so a null list and an empty list are distinct values. List equality is
   * order-sensitive: the same consents in another order make two modes unequal.
   */
  data class OnNGPSignupRegistrationMode(
    val title: RegistrationTitle?,
    val description: RegistrationDescription?,
    val email: Email?,
    val password: Password?,
    val consents: List<RegistrationConsent>?,
    val submit: Submit?,
    val privacyStatementURL: String?,
    val footerLines: List<RegistrationFooterLine>?
  ) {
    override fun toString(): String =
      "StatefulSystemMetricsCollector(CompositeMetrics=${title}, putMetric=${description}, getMetric=${email}" +
        ", set=${password}, diff=${consents}, getMetrics=${submit}, isValid=${privacyStatementURL}" +
        ", equals=${footerLines})"

    companion object {
      /**
       * annotations() has an empty body. Any call compiles with a deprecation warning carrying the
       * message Experimental.
       */
      @Deprecated(message = "Experimental")
      @JvmStatic
      fun annotations() {}
    }
  }

  data class OnNGPSignupOrderConfirmMode(
    val title: OrderConfirmTitle?
  ) {
    override fun toString(): String = "getLatestDiff(set=${title})"
  }

  /**
   * The continue property is backticked because continue is a Kotlin keyword, so Kotlin callers
   * must write the backticks too.
   */
  data class OnNGPSignupReturningAccountMode(
    val title: ReturningAccountTitle?,
    val description: ReturningAccountDescription?,
    val `continue`: Continue?
  ) {
    override fun toString(): String =
      "OnNGPSignupReturningAccountMode(getMetric=${title}, set=${description}, CompositeMetrics=${`continue`})"
  }

  /**
   * Unlike the other modes, account is non-null here, so a present membership-active branch always
   * yields an ownerGuid.
   */
  data class OnNGPSignupMembershipActiveMode(
    val account: Account
  ) {
    override fun toString(): String = "build(diff=${account})"
  }

  /**
   * This mode pairs a single primaryConsent with a separate consents list. The two URL fields are
   * plain strings that are neither parsed nor checked here.
   */
  data class OnNGPSignupAccountConfirmMode(
    val title: AccountConfirmTitle?,
    val description: AccountConfirmDescription?,
    val disclaimer: Disclaimer?,
    val primaryConsent: PrimaryConsent?,
    val consents: List<AccountConfirmConsent>?,
    val termsOfUseURL: String?,
    val privacyStatementURL: String?,
    val footerLines: List<AccountConfirmFooterLine>?,
    val accept: Accept?
  ) {
    /**
     * All nine properties appear in the output, in constructor order, so a long consents or
     * footerLines list makes the string long.
     */
    override fun toString(): String =
      "OnNGPSignupAccountConfirmMode(CompositeMetrics=${title}, putMetric=${description}" +
        ", getMetric=${disclaimer}, set=${primaryConsent}, diff=${consents}, isValid=${termsOfUseURL}" +
        ", toString=${privacyStatementURL}, getMetrics=${footerLines}, setIsValid=${accept})"
  }
}
