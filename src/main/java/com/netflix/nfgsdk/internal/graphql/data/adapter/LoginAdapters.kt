/*
 * Converts the JSON of the login mutation response into Kotlin model objects and back, with one
 * Apollo Adapter object per model type. Reading starts at NgpLoginAdapter, which passes the
 * nullable login result to LoginResultAdapter. That adapter reads __typename, then rewinds the
 * reader and parses the same object again for each type condition that matches, using
 * AccountAdapter, ErrorCauseAdapter or FlowStateAdapter. The fragment adapters follow the same
 * pattern: they read __typename, rewind, and hand the whole object to a fragment adapter.
 * ErrorCauseAdapter keeps mutable counters in its object, and it builds the name of its second
 * field at runtime by running decrypt, once at initialization and again on every toJson call.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.cipher.core.CipherState
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as Login
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCause as Cause
import java.lang.reflect.Method

/**
 * @suppress
 */
public object LoginAdapters {
    /**
     * Adapter for the object that holds a single nullable string under "value". The
     * ErrorCauseAdapter uses it for its second field.
     */
    public object ValueAdapter : Adapter<Login.Value> {
        /**
         * selectName returns a position in this list, so the 0 branch in fromJson depends on
         * "value" staying at index 0.
         */
        @JvmField
        public val FIELD_NAMES = listOf("value")

        /**
         * Reads names until selectName returns something other than 0. If "value" never appears,
         * the local stays null and the result carries null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Login.Value {
            var value: kotlin.String? = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // The nullable adapter maps a JSON null to a Kotlin null instead of failing.
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Login.Value(
                value = value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.Value
        ) {
            // The name is written even when the value is null. In that case the nullable adapter
            // writes a JSON null, so the key is always present in the output.
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Root adapter for the mutation's data object. Its only field is the login result, which may
     * be null.
     */
    public object NgpLoginAdapter : Adapter<Login.Data> {
        @JvmField
        public val FIELD_NAMES = listOf("ngpLogin")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Login.Data {
            var ngpLogin: Login.LoginResult? = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // obj(true) buffers the nested object, which lets LoginResultAdapter rewind
                    // over it. nullable() returns null for a JSON null without calling the inner
                    // adapter.
                    0 -> ngpLogin = LoginResultAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            return Login.Data(
                ngpLogin = ngpLogin
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.Data
        ) {
            writer.name("ngpLogin")
            LoginResultAdapter.obj(true).nullable().toJson(
                writer,
                customScalarAdapters,
                value.ngpLogin
            )
        }
    }

    /**
     * Reads an object that carries a __typename and the fields of the signup flow state fragment,
     * keeping both in one model.
     */
    public object SessionFragmentAdapter : Adapter<Login.SessionFragment> {
        @JvmField
        public val FIELD_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Login.SessionFragment {
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename raises IllegalStateException with this message, so this adapter
            // never builds a result without a type name.
            check(__typename !== null) {
                "__typename was not found"
            }

            // The loop above has already consumed fields. Rewinding lets the fragment adapter read
            // the whole object from its start. This only works because FlowStateAdapter passes a
            // buffered reader through obj(true).
            reader.rewind()
            val signupFlowState =
                com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)

            return Login.SessionFragment(
                __typename = __typename,
                signupFlowState = signupFlowState
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.SessionFragment
        ) {
            // Writes __typename and then lets the fragment add its own fields to the same object.
            // The surrounding braces come from the obj wrapper at the call site, not from this
            // method.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }
    }

    /**
     * Same pattern as SessionFragmentAdapter, but the fragment parsed after the rewind is the
     * account fragment.
     */
    public object TypenameFragmentAdapter : Adapter<Login.TypenameFragment> {
        @JvmField
        public val FIELD_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Login.TypenameFragment {
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(__typename !== null) {
                "__typename was not found"
            }

            // Rewinding needs the buffered reader that AccountAdapter creates with obj(true).
            // Without it, the account fragment would start after the fields already read.
            reader.rewind()
            val accountFragment =
                com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters.AccountFragmentAdapter.fromJson(reader, customScalarAdapters)

            return Login.TypenameFragment(
                __typename = __typename,
                accountFragment = accountFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.TypenameFragment
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters.AccountFragmentAdapter.toJson(writer, customScalarAdapters, value.accountFragment)
        }
    }

    /**
     * Reads the union-like login result. Every type condition is tested against the __typename,
     * and each condition that matches gets its own parsed view of the same object.
     */
    public object LoginResultAdapter : Adapter<Login.LoginResult> {
        @JvmField
        public val FIELD_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Login.LoginResult {
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A result without __typename fails here, before any branch is tried.
            check(__typename !== null) {
                "__typename was not found"
            }

            reader.rewind()
            // possibleTypes compares the __typename with the listed name. For example, __typename
            // "LoginFailure" leaves asLoginSuccess null, sets asLoginFailure, and leaves
            // asNgpSignupRequired null.
            val asLoginSuccess = if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                AccountAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // Rewinds again before each branch, because a branch that did run has moved the reader
            // past the object's fields.
            reader.rewind()
            val asLoginFailure = if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
                ErrorCauseAdapter.fromJson(reader, customScalarAdapters)
            } else null

            reader.rewind()
            val asNgpSignupRequired = if (possibleTypes("NGPSignupRequired").evaluate(customScalarAdapters.variables(), __typename)) {
                FlowStateAdapter.fromJson(reader, customScalarAdapters)
            } else null

            return Login.LoginResult(
                __typename = __typename,
                asLoginSuccess = asLoginSuccess,
                asLoginFailure = asLoginFailure,
                asNgpSignupRequired = asNgpSignupRequired
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.LoginResult
        ) {
            // Writes __typename first, then the fields of every non-null branch into the same
            // object. A result with all branches null is written with only its __typename.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.asLoginSuccess != null) {
                    AccountAdapter.toJson(writer, customScalarAdapters, value.asLoginSuccess)
            }
            if (value.asLoginFailure != null) {
                    ErrorCauseAdapter.toJson(writer, customScalarAdapters, value.asLoginFailure)
            }
            if (value.asNgpSignupRequired != null) {
                    FlowStateAdapter.toJson(writer, customScalarAdapters, value.asNgpSignupRequired)
            }
        }
    }

    /**
     * Reads and writes a login failure with three fields: the failure cause, an optional nested
     * value object, and __typename. The name of the middle field is produced by decrypt.
     */
    public object ErrorCauseAdapter : Adapter<Login.ErrorCause> {
        // Counters that steer the control-flow checks of this adapter.
        private var cipherStepA = 0
        private var cipherStepB = 1
        /**
         * Set by initCipherKey before the first decrypt. decrypt never uses it directly, only
         * after XOR with a fixed mask. This declaration must stay above the init block, because a
         * later initializer would reset the key after init had used it.
         */
        private var cipherKey = 0L
        private var flowCounter = 0
        private var initCounterSeed = 0
        private var flowCounterAlt = 1
        private var initCounter = 1

        /**
         * Filled in init because one entry is only known after decrypt runs. Index 0 is cause, 1
         * is the decoded name and 2 is __typename, matching the branches in fromJson.
         */
        @JvmField
        public val FIELD_NAMES: List<String>

        init {
            // Must run before decrypt, which reads cipherKey.
            initCipherKey()
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // convertQuartSecToDecDegrees(0) returns 0.0, so this seed works out to 26119. That is
            // the same seed toJson gets from Color.argb(0, 0, 0, 0), so reading and writing use
            // the same field name.
            val seed = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 26119
            val decoded = arrayOfNulls<Any>(1)
            decrypt(seed, "\u5708\u3107\u9b18\u6503\ucf18\ua921\u332a", decoded)
            // intern lets this name share one String instance with the one toJson interns.
            FIELD_NAMES = listOf("cause", (decoded[0] as String).intern(), "__typename")
            val next = initCounterSeed + 33
            initCounter = next % 128
        }

        // Decodes an obfuscated string through reflectively resolved helpers and stores it in result[0].
        @JvmStatic
        private fun decrypt(seed: Int, encrypted: String?, result: Array<Any?>) {
            val chars: CharArray?
            if (encrypted != null) {
                // The counter update keeps values in 0..127. Starting from cipherStepA 0, step is
                // 3 and odd, so the throw branch is not taken and cipherStepB becomes 3.
                val step = cipherStepA + 3
                cipherStepB = step % 128
                if (step % 2 == 0) {
                    encrypted.toCharArray()
                    throw NullPointerException()
                }
                chars = encrypted.toCharArray()
            } else {
                chars = null
            }
            // CipherState carries the seed and the current character index. Both this method and
            // the reflectively called helpers read and change it.
            val state = CipherState()
            state.seed = seed
            // A null input throws here, so callers must always pass a string.
            val length = chars!!.size
            val decoded = LongArray(length)
            state.index = 0
            // Turns each input character into a Long in the first loop, then narrows those Longs
            // to characters in the second loop.
            try {
                // Nothing in this loop body changes state.index itself, so the loop only ends
                // because the helper invoked at the end of each pass advances it.
                while (state.index < chars.size) {
                    val step = cipherStepB + 29
                    cipherStepA = step % 128
                    val index = state.index
                    val c = chars[state.index]
                    // The parity of cipherStepB + 29 picks how the helper's value is combined with
                    // the key: multiplied in one branch, XOR in the other. With cipherStepB 3,
                    // step is 32, which is even, so the XOR branch runs. Because cipherStepB stays
                    // the same inside the loop, every character in one call takes the same branch.
                    if (step % 2 != 0) {
                        // A null from MethodCache.get is treated as a cache miss, and the method
                        // is loaded with the same id and a name and parameter types. The call
                        // below passes the character code and the state object twice.
                        var method = MethodCache.get(1701997396)
                        if (method == null) {
                            val c1 = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                            val i2 = 109 - KeyEvent.normalizeMetaState(0)
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            method = MethodCache.load(
                                c1, i2,
                                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 47,
                                521925961, false, "p",
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        // Method.invoke wraps any exception from the helper in
                        // InvocationTargetException. The catch block at the end unwraps it.
                        val longValue = (method as Method).invoke(null, c.code, state, state) as Long
                        // The mask is applied to cipherKey here instead of being stored, so
                        // cipherKey on its own is never the factor.
                        decoded[index] = longValue * (cipherKey xor 0x42b2c7ec47aa676aL)
                        var advance = MethodCache.get(-274040589)
                        if (advance == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            advance = MethodCache.load(
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                TextUtils.indexOf("", '0') + 110,
                                TextUtils.indexOf("", "") + 48, -1782323474, false, "r",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, state, state)
                    } else {
                        // Same lookup and call as the other branch. Only the arguments computed
                        // for a cache miss and the combining operator differ.
                        var method = MethodCache.get(1701997396)
                        if (method == null) {
                            method = MethodCache.load(
                                (-1 - android.os.Process.getGidForName("")).toChar(),
                                109 - ExpandableListView.getPackedPositionGroup(0L),
                                48 - (ViewConfiguration.getFadingEdgeLength() shr 16), 521925961, false, "p",
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        val longValue = (method as Method).invoke(null, c.code, state, state) as Long
                        decoded[index] = longValue xor (cipherKey xor 0x42b2c7ec47aa676aL)
                        var advance = MethodCache.get(-274040589)
                        if (advance == null) {
                            val c1 = View.resolveSize(0, 0).toChar()
                            val i2 = 108 - android.os.Process.getGidForName("")
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            advance = MethodCache.load(
                                c1, i2,
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 47,
                                -1782323474, false, "r",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, state, state)
                    }
                }
                // The second pass reuses the state's index from zero and relies on the same
                // advance helper to step through the characters.
                val out = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    // toInt().toChar() keeps only the low 16 bits. For example, a decoded value of
                    // 0x10041 becomes the character 0x0041.
                    out[state.index] = decoded[state.index].toInt().toChar()
                    var advance = MethodCache.get(-274040589)
                    if (advance == null) {
                        advance = MethodCache.load(
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(), View.resolveSize(0, 0) + 109,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 48, -1782323474,
                            false, "r", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, state, state)
                }
                // The result goes back through the one-slot array. Callers cast slot 0 to String.
                result[0] = String(out)
            } catch (e: Throwable) {
                // Rethrows the underlying cause when there is one, so callers see the helper's own
                // exception instead of the reflection wrapper.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        @JvmStatic
        private fun initCipherKey() {
            cipherKey = 6856032310405181455L
        }

        /**
         * Reads the three listed fields in any order and ignores names that are not in
         * FIELD_NAMES.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Login.ErrorCause {
            // Updates the shared counters modulo 128. Starting from flowCounterAlt 1, entry is 30,
            // so the throw below is not reached.
            val entry = flowCounterAlt + 29
            flowCounter = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            var cause: Cause? = null
            var value: Login.Value? = null
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // CauseAdapter converts the JSON value into the LoginFailureCause type.
                    0 -> cause = com.netflix.nfgsdk.internal.graphql.data.type.adapter.CauseAdapter.fromJson(reader, customScalarAdapters)
                    // obj() is used without buffering because ValueAdapter never rewinds.
                    1 -> value = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> {
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        val next = flowCounter + 43
                        flowCounterAlt = next % 128
                    }
                    else -> break
                }
            }
            // A missing cause or __typename throws NullPointerException here, while a missing
            // value is allowed and stays null.
            return Login.ErrorCause(
                cause = cause!!,
                value = value,
                __typename = __typename!!
            )
        }

        /**
         * Writes the fields in the same order as FIELD_NAMES. The middle name is decoded again on
         * every call, using the same seed and string as init.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.ErrorCause
        ) {
            val entry = flowCounterAlt + 91
            flowCounter = entry % 128
            writer.name("cause")
            com.netflix.nfgsdk.internal.graphql.data.type.adapter.CauseAdapter.toJson(writer, customScalarAdapters, value.cause)
            // Color.argb(0, 0, 0, 0) packs to 0, so the seed is 26119, the same value init
            // derives.
            val seed = 26119 - Color.argb(0, 0, 0, 0)
            val decoded = arrayOfNulls<Any>(1)
            decrypt(seed, "\u5708\u3107\u9b18\u6503\ucf18\ua921\u332a", decoded)
            writer.name((decoded[0] as String).intern())
            // The nullable wrapper writes a JSON null when value.value is null, so the decoded key
            // is always present.
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val exit = flowCounterAlt + 37
            flowCounter = exit % 128
        }
    }

    /**
     * Wraps the required account object. After a rewind, the nested object is read through
     * TypenameFragmentAdapter.
     */
    public object AccountAdapter : Adapter<Login.Account> {
        @JvmField
        public val FIELD_NAMES = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Login.Account {
            var account: Login.TypenameFragment? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // obj(true) buffers the account object so that TypenameFragmentAdapter can
                    // rewind and pass it to the account fragment adapter.
                    0 -> account = TypenameFragmentAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            // The account is required. If the field is missing, this throws NullPointerException.
            // Because nullable() is not used, a JSON null for it is not accepted either.
            return Login.Account(
                account = account!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.Account
        ) {
            writer.name("account")
            TypenameFragmentAdapter.obj(true).toJson(
                writer,
                customScalarAdapters,
                value.account
            )
        }
    }

    /**
     * Wraps the optional flow state of a signup-required result and parses it through
     * SessionFragmentAdapter.
     */
    public object FlowStateAdapter : Adapter<Login.FlowState> {
        @JvmField
        public val FIELD_NAMES = listOf("flowState")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Login.FlowState {
            var flowState: Login.SessionFragment? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // Buffering is needed because SessionFragmentAdapter rewinds. nullable() lets
                    // a JSON null flowState become null.
                    0 -> flowState = SessionFragmentAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            return Login.FlowState(
                flowState = flowState
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Login.FlowState
        ) {
            // Always writes the flowState key. A null flow state is written as a JSON null by the
            // nullable wrapper.
            writer.name("flowState")
            SessionFragmentAdapter.obj(true).nullable().toJson(
                writer,
                customScalarAdapters,
                value.flowState
            )
        }
    }
}
