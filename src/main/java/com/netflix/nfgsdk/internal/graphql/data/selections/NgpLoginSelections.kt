/*
 * Builds the Apollo compiled selection tree for the ngpLogin mutation once, at object
 * initialization, and exposes it through ngpLoginSelections. The lists are declared leaf-first,
 * and each later list nests earlier ones, ending in the ngpLogin field that binds the credentials
 * and recaptchaResult variables. One field name in the LoginFailure branch is not a literal:
 * decode produces it at load time by running a reflected per-character transform keyed by
 * decodeKey. That is why the first init block, which sets decodeKey, has to come before the
 * property initializers, since Kotlin runs them in source order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.cipher.runtime.CipherState
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfileSummaryFields as AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType as Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.LoginResult
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented as NGPSignupFlowState
import java.lang.reflect.Method

/**
 * Compiled GraphQL selections of the ngpLogin mutation.
 */
object NgpLoginSelections {
  // Bookkeeping counters that have no effect on the returned selections.
  private var decodeCounter: Int = 0
  private var decodeStep: Int = 1
  private var initCounter: Int = 1
  private var initState: Int = 0
  private var accessorState: Int = 1
  private var accessorCounter: Int = 0

  // Seed of the string decoder.
  private var decodeKey: Long = 0L

  /**
   * This block must run before loginFailureFields is initialized, because decode reads decodeKey
   * inside that initializer; if the block moved below it, decode would read decodeKey before it is
   * assigned.
   */
  init {
    initDecodeKey()
  }

  /**
   * __typename is selected next to the Account fragment so the response parser can tell whether
   * the returned object matches the fragment's type condition.
   */
  private val accountSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          "Account",
          listOf("Account")
      )
      .selections(AccountFragmentSelections.selections)
      .build()
  )

  /**
   * This list is the body of the LoginSuccess branch, and the account field in it is declared
   * non-null.
   */
  private val accountField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "account",
          Account.type().notNull()
      )
      .selections(accountSelections)
      .build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "value",
          GraphQLString.type
      )
      .build()
  )

  /**
   * This list is the body of the LoginFailure branch. The cause argument is a compiled literal
   * rather than a variable, so every request carries supportsPasswordNotSet set to true.
   */
  private val loginFailureFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "cause",
          LoginFailureCause.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument(
          "supportsPasswordNotSet",
          true
        )
      ))
      .build(),
      CompiledField.Builder(
          run {
            // decode writes its result into this one-element array instead of returning it; the
            // string is then interned and used as the name of a LocalizedString field that selects
            // value.
            val out = arrayOfNulls<Any>(1)
            // The length argument is ViewConfiguration.getPressedStateDuration() shifted right by
            // 16 bits, plus one.
            decode((ViewConfiguration.getPressedStateDuration() shr 16) + 1, "", out)
            (out[0] as String).intern()
          },
          LocalizedString.type
      )
      .selections(valueSelections)
      .build(),
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build()
  )

  private val signupFlowSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          "NGPSignupFlowState",
          listOf("NGPSignupFlowState")
      )
      .selections(SignupFlowStateFragmentSelections.root)
      .build()
  )

  private val signupRequiredSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "flowState",
          NGPSignupFlowState.type
      )
      .selections(signupFlowSelections)
      .build()
  )

  /**
   * This list covers the three LoginResult members. Each fragment applies only when __typename
   * equals its type condition, and the three conditions differ, so at most one branch's fields are
   * read per response.
   */
  private val loginSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          "LoginSuccess",
          listOf("LoginSuccess")
      )
      .selections(accountField)
      .build(),
      CompiledFragment.Builder(
          "LoginFailure",
          listOf("LoginFailure")
      )
      .selections(loginFailureFields)
      .build(),
      CompiledFragment.Builder(
          "NGPSignupRequired",
          listOf("NGPSignupRequired")
      )
      .selections(signupRequiredSelections)
      .build()
  )

  /**
   * This is the root field, and LoginResult is nullable here. The operation using these selections
   * must declare variables named credentials and recaptchaResult, because the arguments refer to
   * them by those names.
   */
  private val ngpLoginFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "ngpLogin",
          LoginResult.type
      )
      .arguments(listOf(
        CompiledArgument(
          "credentials",
          CompiledVariable("credentials")
        ),
        CompiledArgument(
          "recaptchaResult",
          CompiledVariable("recaptchaResult")
        )
      ))
      .selections(loginSelections)
      .build()
  )

  init {
    val next = initCounter + 33
    initState = next % 128
    val parity = next % 2
  }

  /**
   * Every call returns the same list instance, built at initialization; the counter updates around
   * it do not change what is returned.
   */
  @JvmStatic
  val ngpLoginSelections: List<CompiledSelection>
    get() {
      val mod = 2 % 2
      val counter = accessorCounter
      val first = counter + 7
      accessorState = first % 128
      val firstParity = first % 2
      val selections = ngpLoginFields
      val second = counter + 83
      accessorState = second % 128
      val secondParity = second % 2
      return selections
    }

  /** Decodes an obfuscated string and stores the result in out[0]. */
  private fun decode(length: Int, encoded: String?, out: Array<Any?>) {
    val mod = 2 % 2
    val chars = encoded?.toCharArray()
    val state = CipherState()
    // prepare receives decodeKey combined with a fixed constant, along with the characters and the
    // length, and returns the working char array. The first four positions of that array serve
    // only as a repeating mask and are dropped from the result.
    val decoded = CipherState.prepare(decodeKey xor 0x823da07c57521f4fuL.toLong(), chars, length)
    // Decoding starts at index 4 so that index % 4 always points into the mask slots, which the
    // loop never overwrites; for example, position 6 is combined with slot 2.
    state.index = 4
    var step = decodeStep + 3
    while (true) {
      decodeCounter = step % 128
      val parity = step % 2
      // Nothing in the loop body changes state.index except the second reflected call, so the loop
      // ends only once that call has moved the index to the array length.
      if (state.index >= decoded.size) {
        break
      }
      state.offset = state.index - 4
      val target = state.index
      // Each output character comes from a reflected static method that takes three longs: this
      // masked character, the offset into the payload (index minus 4), and decodeKey.
      val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
      val offset = state.offset.toLong()
      val key = decodeKey
      val value = try {
        // The Method is looked up in MethodCache first and loaded only on a miss, so later
        // characters reuse the cached instance.
        var charMethod: Any? = MethodCache.find(1717068654)
        if (charMethod == null) {
          val nanos = SystemClock.elapsedRealtimeNanos()
          val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
          charMethod = MethodCache.load(
              ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar(),
              (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 109,
              48 - TextUtils.getTrimmedLength(""),
              473038195,
              false,
              "",
              arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
          )
        }
        (charMethod as Method).invoke(null, mixed, offset, key) as Char
      } catch (e: Throwable) {
        // Method.invoke wraps thrown exceptions in InvocationTargetException. Rethrowing the cause
        // surfaces the original error, and the wrapper itself is rethrown when there is no cause.
        throw e.cause ?: e
      }
      decoded[target] = value
      try {
        // This method is also taken from MethodCache and loaded only on a miss, and its failures
        // are unwrapped the same way as above.
        var advanceMethod: Any? = MethodCache.find(996899577)
        if (advanceMethod == null) {
          advanceMethod = MethodCache.load(
              (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
              View.resolveSize(0, 0) + 109,
              ExpandableListView.getPackedPositionGroup(0L) + 48,
              1090708708,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
          )
        }
        (advanceMethod as Method).invoke(null, state, state)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      step = decodeStep + 69
    }
    // The result skips the four mask characters, so a prepared array of length 10 yields a
    // 6-character string.
    out[0] = String(decoded, 4, decoded.size - 4)
  }

  @JvmStatic
  internal fun initDecodeKey() {
    // This is the only place in the object that assigns decodeKey, and calling it again resets the
    // key to the same value.
    decodeKey = 4168149441482806900L
  }

}
