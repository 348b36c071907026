/*
 * Adapters that convert the GraphQL JSON for a player profile to and from PlayerProfile objects,
 * with nested adapters for the public identity, handle, profile icon and its fragments.
 * EventAddedAdapter is the entry point: it delegates publicIdentity to HandleAdapter, then
 * FullHandleAdapter, and profileIcon to ProfileIconAdapter. ProfileIconAdapter reads __typename
 * first and then re-reads the same buffered object through UrlAdapter or StringFieldAdapter,
 * depending on which type condition matches. StringFieldAdapter builds its only field name at
 * runtime with decode, once in init and again on every toJson call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.cipher.feistel.FeistelState
import com.netflix.mediaclient.reflect.MethodRegistry
import java.lang.reflect.Method

object EventAddedAdapters {
  object UrlAdapter : Adapter<PlayerProfile.OnProfileIcon> {
    /**
     * Position in this list is the index selectName returns, so it must match the branch numbers
     * in fromJson.
     */
    val names: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerProfile.OnProfileIcon {
      var url: Any? = null

      // Fields may arrive in any order; the loop ends once selectName yields an index with no
      // branch here.
      while (true) {
        when (reader.selectName(names)) {
          0 -> url = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing url makes the non-null assertion throw, so the field is required even though its
      // value is untyped.
      return PlayerProfile.OnProfileIcon(url!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerProfile.OnProfileIcon
    ) {
      writer.name("url")
      AnyAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object EventAddedAdapter : Adapter<PlayerProfile> {
    /**
     * Indexes 0, 1 and 2 correspond to the id, publicIdentity and profileIcon branches below.
     */
    val names: List<String> = listOf("id", "publicIdentity", "profileIcon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerProfile {
      var id: String? = null
      var publicIdentity: PlayerProfile.PublicIdentity? = null
      var profileIcon: PlayerProfile.ProfileIcon? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> publicIdentity = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The icon is read with a buffered obj(true) adapter because ProfileIconAdapter calls
          // rewind and re-reads the same object for each fragment.
          2 -> profileIcon = ProfileIconAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required here; publicIdentity and profileIcon stay null when the JSON omits
      // them or holds null.
      return PlayerProfile(id!!, publicIdentity, profileIcon)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerProfile
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publicIdentity")
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
      writer.name("profileIcon")
      // Writing must also use the buffered form so that the fragment fields land in the same JSON
      // object as __typename.
      ProfileIconAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileIcon)
    }
  }

  object FullHandleAdapter : Adapter<PlayerProfile.Handle> {
    val names: List<String> = listOf("fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerProfile.Handle {
      var unsObfuscatedHandle: String? = null

      while (true) {
        when (reader.selectName(names)) {
          // A JSON null or an absent field both leave the handle's value null.
          0 -> unsObfuscatedHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlayerProfile.Handle(unsObfuscatedHandle)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerProfile.Handle
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  object HandleAdapter : Adapter<PlayerProfile.PublicIdentity> {
    val names: List<String> = listOf("handle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerProfile.PublicIdentity {
      var handle: PlayerProfile.Handle? = null

      while (true) {
        when (reader.selectName(names)) {
          // A null or absent handle gives a PublicIdentity whose handle is null rather than an
          // error.
          0 -> handle = FullHandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlayerProfile.PublicIdentity(handle)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerProfile.PublicIdentity
    ) {
      writer.name("handle")
      FullHandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }
  }

  object ProfileIconAdapter : Adapter<PlayerProfile.ProfileIcon> {
    val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerProfile.ProfileIcon {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name is needed to choose fragments, so an object without it is rejected rather
      // than guessed.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }

      // Rewind returns the reader to the start of this object, so UrlAdapter sees every field,
      // including ones already passed while looking for __typename.
      reader.rewind()
      // The fragment is parsed only when __typename satisfies the type condition under the current
      // variables; otherwise onProfileIcon stays null.
      val onProfileIcon = if (possibleTypes("NGPPlayer_ProfileIcon").evaluate(customScalarAdapters.variables(), __typename)) {
        UrlAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // A second rewind is needed because the first fragment read may have consumed the object's
      // fields.
      reader.rewind()
      val onProfileIconUnavailableError = if (possibleTypes("NGPPlayer_ProfileIconUnavailableError").evaluate(customScalarAdapters.variables(), __typename)) {
        StringFieldAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return PlayerProfile.ProfileIcon(__typename, onProfileIcon, onProfileIconUnavailableError)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerProfile.ProfileIcon
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Fragment fields are written straight after __typename without a new object, merging into
      // one JSON object; a null fragment writes nothing.
      value.onProfileIcon?.let { UrlAdapter.toJson(writer, customScalarAdapters, it) }
      value.onProfileIconUnavailableError?.let { StringFieldAdapter.toJson(writer, customScalarAdapters,
          it) }
    }
  }

  object StringFieldAdapter : Adapter<PlayerProfile.OnProfileIconUnavailableError> {
    /**
     * Holds the key table set by initKeys; decode fails on the non-null assertion if this is still
     * null.
     */
    private var keys: IntArray? = null

    // The field name is stored encrypted and decoded at runtime.
    val names: List<String>

    init {
      initKeys()
      val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
      // The length is 8 minus the sign of the timeout: a positive timeout gives 7, zero gives 8,
      // and a negative one gives 9.
      val length = 8 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
      val decoded = arrayOfNulls<Any>(1)
      // Four ints decode to eight chars, and only the first length of them become the name.
      decode(length, intArrayOf(-390372922, 1725369337, -1983065242, -1847540645), decoded)
      names = listOf((decoded[0] as String).intern())
    }

    /**
     * Must run before any decode call; init calls it first, and it loads 18 values, one per round
     * plus two final whitening values.
     */
    internal fun initKeys() {
      keys = intArrayOf(-808771715, 1700170882, -935935605, -1004886893, -1076211023, 346580947,
          -301020542, 488745840, 92145301, 1372702076, 1292615744, 650220065, -2063181243, 1202991595,
          1834619896, -1969924720, 801960675, 898454796)
    }

    // Feistel-style decryption of an encrypted string; helper methods are resolved reflectively.
    private fun decode(length: Int, encrypted: IntArray, out: Array<Any?>) {
      // The state holds the left and right halves and the block index shared with the reflectively
      // invoked helpers.
      val state = FeistelState()
      val block = CharArray(4)
      val chars = CharArray(encrypted.size * 2)

      // First pass: each key goes through the helper resolved for id -1964138913; its output is
      // used only to size the schedule.
      var decodedKeys = keys
      if (decodedKeys != null) {
        val size = decodedKeys.size
        val transformed = IntArray(size)
        for (index in 0 until size) {
          val value = decodedKeys[index]
          val result: Int
          try {
            var method = MethodRegistry.lookup(-1964138913)
            if (method == null) {
              val maxVolume = AudioTrack.getMaxVolume()
              method = MethodRegistry.resolve(
                  (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                  android.os.Process.getGidForName("") + 110,
                  (ViewConfiguration.getPressedStateDuration() shr 16) + 48, -259784638,
                  false, "e", arrayOf<Class<*>>(Int::class.java))
            }
            result = (method as Method).invoke(null, value) as Int
          } catch (e: Throwable) {
            // Reflective calls wrap failures, so the underlying cause is rethrown when present.
            throw e.cause ?: e
          }
          transformed[index] = result
        }
        decodedKeys = transformed
      }

      // The schedule has as many entries as the key table, 18 here, which the indexes up to 17
      // below rely on.
      val keyLength = decodedKeys!!.size
      val keySchedule = IntArray(keyLength)
      // Second pass over the same keys with the same lookup id; this result is what gets copied
      // into the schedule.
      var roundKeys = keys
      if (roundKeys != null) {
        val size = roundKeys.size
        val transformed = IntArray(size)
        for (index in 0 until size) {
          val value = roundKeys[index]
          val result: Int
          try {
            var method = MethodRegistry.lookup(-1964138913)
            if (method == null) {
              method = MethodRegistry.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                  157 - AndroidCharacter.getMirror('0').code,
                  47 - MotionEvent.axisFromString(""), -259784638, false, "e",
                  arrayOf<Class<*>>(Int::class.java))
            }
            result = (method as Method).invoke(null, value) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          transformed[index] = result
        }
        roundKeys = transformed
      }
      System.arraycopy(roundKeys, 0, keySchedule, 0, keyLength)

      state.index = 0
      // Each step consumes two ints as one 64-bit block, so encrypted.size must be even or the +1
      // index overflows.
      while (state.index < encrypted.size) {
        // Each int is split into its high and low 16-bit halves as chars, then rejoined into a
        // 32-bit half-block.
        block[0] = (encrypted[state.index] shr 16).toChar()
        block[1] = encrypted[state.index].toChar()
        block[2] = (encrypted[state.index + 1] shr 16).toChar()
        block[3] = encrypted[state.index + 1].toChar()
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        FeistelState.permute(keySchedule)
        var round = 0
        // Sixteen rounds: left is mixed with the round key, run through the round function, and
        // combined by the helper for id -1723390736; then the halves shift.
        while (round < 16) {
          state.left = state.left xor keySchedule[round]
          val mixed = FeistelState.roundFunction(state.left)
          val result: Int
          try {
            var method = MethodRegistry.lookup(-1723390736)
            if (method == null) {
              val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
              method = MethodRegistry.resolve(
                  (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                  (KeyEvent.getMaxKeyCode() shr 16) + 109,
                  TextUtils.lastIndexOf("", '0', 0) + 49, -483476755, false, "d",
                  arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
            }
            result = (method as Method).invoke(null, state, mixed, state, state) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          state.left = state.right
          state.right = result
          round++
        }
        // Undoes the last round's swap before the final whitening with schedule entries 16 and 17.
        val swap = state.left
        state.left = state.right
        state.right = swap
        state.right = state.right xor keySchedule[16]
        state.left = state.left xor keySchedule[17]
        block[0] = (state.left ushr 16).toChar()
        block[1] = state.left.toChar()
        block[2] = (state.right ushr 16).toChar()
        block[3] = state.right.toChar()
        // The schedule is permuted before and after each block, so each block sees the state left
        // by the block before it.
        FeistelState.permute(keySchedule)
        // Block n fills chars 2n through 2n+3, and state.index advances by two per block; for four
        // ints, blocks at index 0 and 2 fill all 8 chars.
        chars[state.index * 2] = block[0]
        chars[state.index * 2 + 1] = block[1]
        chars[state.index * 2 + 2] = block[2]
        chars[state.index * 2 + 3] = block[3]
        // Nothing else in this loop changes state.index, so the loop depends on this call to move
        // it forward.
        try {
          var method = MethodRegistry.lookup(-1303907356)
          if (method == null) {
            method = MethodRegistry.resolve(View.combineMeasuredStates(0, 0).toChar(),
                109 - View.resolveSize(0, 0), 48 - TextUtils.getOffsetBefore("", 0),
                -936481287, false, "c", arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Characters past length are dropped.
      out[0] = String(chars, 0, length)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerProfile.OnProfileIconUnavailableError {
      var text: String? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The decoded field is required, so if it is absent the non-null assertion throws.
      return PlayerProfile.OnProfileIconUnavailableError(text!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerProfile.OnProfileIconUnavailableError
    ) {
      // The length is 0 plus 7, so this is 7 when the packed group of 0 is 0; it matches the init
      // path only when the zoom timeout is positive.
      val length = ExpandableListView.getPackedPositionGroup(0L) + 7
      val decoded = arrayOfNulls<Any>(1)
      // The key is decoded again on every write, so this method repeats the full decode work each
      // time rather than reading names.
      decode(length, intArrayOf(-390372922, 1725369337, -1983065242, -1847540645), decoded)
      // Interning lets the decoded key share one String instance with the same text in names.
      writer.name((decoded[0] as String).intern())
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }
}
