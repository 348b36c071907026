/*
 * Builds the compiled selections for a sign-up flow state: a non-null flowKey and a non-null mode
 * whose fields depend on which of five mode types the server returns. Shared pieces (plain text,
 * formatted description, text input, consent, labelled action) are each wrapped once with spread
 * and reused across the modes. Properties are initialised top to bottom, so each list must stay
 * below those it reads; only NGPSignupModeTypes, a getter without a backing field, can sit below
 * its user.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsent
import com.netflix.nfgsdk.internal.graphql.data.type.FormattedText
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LabeledAction
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented as NGPSignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.SocialRemoveFriendStart as NGPSignupMode
import com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegate as AcquisitionTextInputConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.TextValue

/**
 * The selections of the sign-up flow state fragment and the fragments it spreads, as their adapters read them
 * (SignupFlowStateAdapters, ModeFieldsResponseAdapter, CpuMetrics (TextFields), CpuMetricsCollector
 * (DescriptionFields), TextInputFieldsAdapters (InputFields), ConsentFieldsAdapters). The types are the schema's
 * that hold those names (TextValue, FormattedText and LabeledAction as the login configuration uses them). The
 * status field of the flow state and the text of its alert are not listed: their names are hidden in the adapter.
 */
object SignupFlowStateFragmentSelections {
  /**
   * Builds one field with its sub-selections; the empty default makes it a leaf field, as for
   * value, masked or flowKey.
   */
  private fun field(name: String, type: CompiledType, selections: List<CompiledSelection> = emptyList()) =
      CompiledField.Builder(name, type).selections(selections).build()

  /**
   * Returns two selections: __typename and an inline fragment whose possible types are just the
   * one named type. For example, spread("TextValue", textFields) yields __typename plus an inline
   * fragment on TextValue selecting value.
   */
  private fun spread(typeCondition: String, selections: List<CompiledSelection>): List<CompiledSelection> = listOf(
      field("__typename", GraphQLString.type.notNull()),
      CompiledFragment.Builder(typeCondition, listOf(typeCondition)).selections(selections).build())

  /** The TextFields fragment (model ValueFragment). */
  val textFields: List<CompiledSelection> = listOf(field("value", GraphQLString.type))

  /** The DescriptionFields fragment (model CpuFrequencyMetricsCollectorInitializer). */
  val descriptionFields: List<CompiledSelection> = listOf(field("value", GraphQLString.type))

  /** The InputFields fragment (model TextInputFields). */
  val inputFields: List<CompiledSelection> = listOf(
      field("label", TextValue.type, listOf(field("value", GraphQLString.type))),
      field("validationPattern", GraphQLString.type),
      field("masked", GraphQLBoolean.type),
      field("minLength", GraphQLInt.type),
      field("maxLength", GraphQLInt.type),
      field("value", GraphQLString.type))

  private val text = spread("TextValue", textFields)
  private val description = spread("FormattedText", descriptionFields)
  /**
   * Used for both the email and the password input of the registration mode, so a change to
   * inputFields affects both.
   */
  private val input = spread("AcquisitionTextInputConfiguration", inputFields)
  /**
   * A labelled action selects only its label, as a TextValue spread; submit, continue and accept
   * all share it.
   */
  private val action = listOf(field("label", TextValue.type, text))

  /**
   * consentKey, required and isPreChecked are non-null; only label may be missing. It must stay
   * below text, which it reads.
   */
  val consentFields: List<CompiledSelection> = listOf(
      field("consentKey", GraphQLString.type.notNull()),
      field("required", GraphQLBoolean.type.notNull()),
      field("label", TextValue.type, text),
      field("isPreChecked", GraphQLBoolean.type.notNull()))

  /**
   * Wraps consentFields for use both as the single primaryConsent and as the items of the consents
   * lists.
   */
  private val consent = spread("AcquisitionConsent", consentFields)

  /**
   * Opens with __typename, then one inline fragment per mode type; each fragment applies only when
   * __typename equals its single possible type, so a response fills the fields of one mode at
   * most. Registration mode, for example, gets title, description, email and password inputs,
   * consents, submit, privacyStatementURL and footerLines, while order-confirm mode gets only
   * title. consents and footerLines are nullable lists of non-null items.
   */
  val modeFields: List<CompiledSelection> = listOf(
      field("__typename", GraphQLString.type.notNull()),
      CompiledFragment.Builder("NGPSignupRegistrationMode", listOf("NGPSignupRegistrationMode")).selections(listOf(
          field("title", TextValue.type, text),
          field("description", TextValue.type, text),
          field("email", AcquisitionTextInputConfiguration.objectType, input),
          field("password", AcquisitionTextInputConfiguration.objectType, input),
          field("consents", AcquisitionConsent.type.notNull().list(), consent),
          field("submit", LabeledAction.type, action),
          field("privacyStatementURL", GraphQLString.type),
          field("footerLines", TextValue.type.notNull().list(), text))).build(),
      CompiledFragment.Builder("NGPSignupOrderConfirmMode", listOf("NGPSignupOrderConfirmMode")).selections(listOf(
          field("title", TextValue.type, text))).build(),
      CompiledFragment.Builder("NGPSignupMembershipActiveMode", listOf("NGPSignupMembershipActiveMode")).selections(listOf(
          field("account", AccountType.type().notNull(), listOf(
              field("ownerGuid", GraphQLString.type.notNull()),
              field("isNonMember", GraphQLBoolean.type))))).build(),
      CompiledFragment.Builder("NGPSignupReturningAccountMode", listOf("NGPSignupReturningAccountMode")).selections(listOf(
          field("title", TextValue.type, text),
          field("description", FormattedText.type, description),
          field("continue", LabeledAction.type, action))).build(),
      CompiledFragment.Builder("NGPSignupAccountConfirmMode", listOf("NGPSignupAccountConfirmMode")).selections(listOf(
          field("title", TextValue.type, text),
          field("description", FormattedText.type, description),
          field("disclaimer", TextValue.type, text),
          field("primaryConsent", AcquisitionConsent.type, consent),
          field("consents", AcquisitionConsent.type.notNull().list(), consent),
          field("termsOfUseURL", GraphQLString.type),
          field("privacyStatementURL", GraphQLString.type),
          field("footerLines", TextValue.type.notNull().list(), text),
          field("accept", LabeledAction.type, action))).build())

  /**
   * mode's fragment on NGPSignupMode lists the five concrete mode types as its possible types and
   * nests modeFields inside, so __typename is selected at both levels and both name the same
   * field.
   */
  val root: List<CompiledSelection> = listOf(
      field("flowKey", GraphQLString.type.notNull()),
      field("mode", NGPSignupMode.type.notNull(), listOf(
          field("__typename", GraphQLString.type.notNull()),
          CompiledFragment.Builder("NGPSignupMode", NGPSignupModeTypes).selections(modeFields).build())))

  /**
   * A getter that builds a new list on each read. Having no backing field, it is not bound by
   * declaration-order initialisation, which is why root's initialiser above can use it. A new mode
   * type needs an entry here and a fragment in modeFields.
   */
  private val NGPSignupModeTypes: List<String>
    get() = listOf("NGPSignupRegistrationMode", "NGPSignupOrderConfirmMode", "NGPSignupMembershipActiveMode",
        "NGPSignupReturningAccountMode", "NGPSignupAccountConfirmMode")
}
