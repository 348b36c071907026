/*
 * Drives the sign-up flow state on the server through the sign-up mutations and checks each step
 * in the state, not in the reply: modes reached, email, owner and created accounts. newFlow opens
 * a flow in registration mode, and each mutation moves that flow on from there. The mode fragment
 * is tested apart, by parsing JSON straight through its generated adapter. Because every reply
 * fails to parse on the client after the server has acted, each request is sent through a helper
 * that expects that failure.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFieldsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsentAcceptance as ConsentInput
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import com.netflix.nfgsdk.standin.ACCOUNT_CONFIRM_MODE
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.MEMBERSHIP_ACTIVE_MODE
import com.netflix.nfgsdk.standin.REGISTRATION_MODE
import com.netflix.nfgsdk.standin.RETURNING_ACCOUNT_MODE
import com.netflix.nfgsdk.standin.routeSignup
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-up mutations (registration submit, account confirm, navigate back) through GraphQLClient against the
 * games GraphQL stand-in, and the sign-up mode fragment (ModeFields) that their flow state carries. The flow state's
 * adapter hides one of its field names (README, "Jobs that cannot work: hidden strings"), so each reply stops there
 * once the request has done its work on the server; the modes are read through their own adapter.
 */
@RunWith(RobolectricTestRunner::class)
class NgpSignupRegistrationSubmitTest {
    private val server = GamesGraphQlServer().start()
    /**
     * routeSignup returns the state holding flows by key, accounts, and the email-to-owner map
     * that the tests read back.
     */
    private val state = server.routeSignup()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /** Sends [mutation]; its reply cannot be read past the hidden field name of the flow state. */
    private fun send(mutation: com.apollographql.apollo3.api.Mutation<*>) {
        assertThrows(LinkageError::class.java) { runBlocking { client.mutate(mutation) } }
    }

    /**
     * Each call opens a new registration flow and stores its key in flowKey, so flowKey always
     * names the flow of the latest registration.
     */
    private fun registration(email: String, consents: List<ConsentInput>) = NgpSignupRegistrationSubmit(
        state.newFlow(REGISTRATION_MODE).also { flowKey = it },
        NGPSignupRegistrationInputFields(Optional.present(email), Optional.present("secret-1"), Optional.present(consents)),
        true)

    /**
     * Assigned by each registration call, and read only after one has run.
     */
    private var flowKey = ""

    @Test
    fun aSubmittedRegistrationWithItsRequiredConsentMovesTheFlowToTheConfirmation() {
        // The terms consent is accepted and marketing is declined, yet the flow still moves on to
        // confirmation.
        send(registration("ann@example.com", listOf(ConsentInput("terms", true), ConsentInput("marketing", false))))
        assertEquals(listOf(REGISTRATION_MODE, ACCOUNT_CONFIRM_MODE), state.flows.getValue(flowKey).modes)
        assertEquals("ann@example.com", state.flows.getValue(flowKey).email)

        // With the terms consent declined, the new flow stays on registration mode alone.
        send(registration("bob@example.com", listOf(ConsentInput("terms", false))))
        assertEquals(listOf(REGISTRATION_MODE), state.flows.getValue(flowKey).modes)
    }

    @Test
    fun theConfirmationCreatesTheAccountAndNavigatingBackReturnsToTheForm() {
        send(registration("ann@example.com", listOf(ConsentInput("terms", true))))
        // The key is saved because the later registration overwrites flowKey.
        val confirmed = flowKey
        send(NgpSignupAccountConfirmMutation(confirmed, NGPSignupAccountConfirmInputFields(Optional.present(listOf(ConsentInput("terms", true)))),
            ImageSize.SQUARE_320))
        assertEquals(MEMBERSHIP_ACTIVE_MODE, state.flows.getValue(confirmed).modes.last())
        // Confirming creates an account, which is found through the email-to-owner map with a
        // single profile.
        val guid = state.emails.getValue("ann@example.com")
        assertEquals("ann", state.accounts.accounts.getValue(guid).profiles.single().name)

        send(registration("bob@example.com", listOf(ConsentInput("terms", true))))
        // Navigating back on the second flow drops it back to registration mode only.
        send(NgpSignupNavigateBackMutation(flowKey))
        assertEquals(listOf(REGISTRATION_MODE), state.flows.getValue(flowKey).modes)
    }

    @Test
    fun theConfigurationsOpenAFlowOnTheFormAndAGuestAccountIsCreatedAtOnce() {
        // Both configuration mutations open their own flow in registration mode; the state then
        // holds exactly these two.
        send(NgpRegistrationConfigurationMutation(NgpRegistrationConfigurationInput(Optional.present("device-token"))))
        send(NgpAccountUpgradeMutation(NgpAccountUpgradeInput(Optional.present("identity-1"))))
        assertEquals(listOf(listOf(REGISTRATION_MODE), listOf(REGISTRATION_MODE)), state.flows.values.map { it.modes })

        // Creating a guest account adds the only account, marked NEVER_MEMBER, and a flow owned by
        // it that has only the membership-active mode.
        send(NgpSignupCreateGuestAccountMutation(ImageSize.SQUARE_320))
        val guest = state.accounts.accounts.values.single()
        assertEquals("NEVER_MEMBER", guest.membershipStatus)
        assertEquals(MEMBERSHIP_ACTIVE_MODE, state.flows.values.single { it.ownerGuid == guest.ownerGuid }.modes.single())
    }

    @Test
    fun aReturningAccountContinuesToItsMembership() {
        // Mapping the email to an existing owner makes registration branch to the
        // returning-account mode instead of confirmation.
        state.emails["ann@example.com"] = "owner-1"
        send(registration("ann@example.com", listOf(ConsentInput("terms", true))))
        assertEquals(RETURNING_ACCOUNT_MODE, state.flows.getValue(flowKey).modes.last())
        // Continuing moves the flow to membership-active and attaches the existing owner to it.
        send(NgpSignupReturningAccountContinueMutation(flowKey))
        assertEquals(MEMBERSHIP_ACTIVE_MODE, state.flows.getValue(flowKey).modes.last())
        assertEquals("owner-1", state.flows.getValue(flowKey).ownerGuid)
    }

    /**
     * Parses JSON straight through the fragment's adapter, with no server; obj(true) buffers the
     * object, so __typename need not come first.
     */
    private fun mode(json: String): ModeFields =
        ModeFieldsResponseAdapter.ModeFieldsAdapter.obj(true).fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun aModeIsReadThroughItsTextInputConsentAndDescriptionFragments() {
        // A registration mode whose email label has no __typename still parses, while the typed
        // parts below are read through their own fragments.
        val registration = mode("""{"__typename":"NGPSignupRegistrationMode","title":{"__typename":"TextValue","value":"Create"},
            "email":{"__typename":"AcquisitionTextInputConfiguration","label":{"value":"Email"},"masked":false,"maxLength":60,"value":"a@b.c"},
            "consents":[{"__typename":"AcquisitionConsent","consentKey":"terms","required":true,"label":{"__typename":"TextValue","value":"Terms"},"isPreChecked":false}],
            "submit":{"label":{"__typename":"TextValue","value":"Next"}},"privacyStatementURL":"https://p"}""").onNGPSignupRegistrationMode!!
        assertEquals("Create", registration.title!!.textFields.value)
        assertEquals("Email", registration.email!!.inputFields.label!!.value)
        assertEquals(60, registration.email!!.inputFields.maxLength)
        assertEquals("terms", registration.consents!!.single().consentFields.consentKey)
        // The consent label's text is reached through cpuMetrics, as the generated model names it.
        assertEquals("Terms", registration.consents!!.single().consentFields.label!!.cpuMetrics.value)
        assertEquals("Next", registration.submit!!.label!!.textFields.value)
        // The JSON has no password field, so it reads as null.
        assertNull(registration.password)

        // A returning-account mode fills only its own branch, and the registration branch stays
        // null.
        val returning = mode("""{"__typename":"NGPSignupReturningAccountMode","description":{"__typename":"FormattedText","value":"<p>hi</p>"},
            "continue":{"label":{"__typename":"TextValue","value":"Continue"}}}""")
        assertNull(returning.onNGPSignupRegistrationMode)
        assertEquals("<p>hi</p>", returning.onNGPSignupReturningAccountMode!!.description!!.descriptionFields.value)
        assertEquals("Continue", returning.onNGPSignupReturningAccountMode!!.`continue`!!.label!!.textFields.value)
    }

    @Test
    fun aModeWithoutItsTypenameOrAConsentWithoutItsKeyIsRejected() {
        // Without __typename the adapter cannot choose a branch and throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { mode("""{"title":{"__typename":"TextValue","value":"Create"}}""") }
        assertThrows(NullPointerException::class.java) {
            // A consent without its consentKey fails with NullPointerException on that required
            // field.
            mode("""{"__typename":"NGPSignupAccountConfirmMode","primaryConsent":{"__typename":"AcquisitionConsent","required":true,"isPreChecked":false}}""")
        }
    }
}
