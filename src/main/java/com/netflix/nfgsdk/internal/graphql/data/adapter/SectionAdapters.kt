/*
 * Converts the response data of the games SDK menu page query between JSON and its Kotlin model,
 * with one adapter object per nested model. PagesAdapter handles the top-level data and hands the
 * home page to NodeAdapter and each asset to EntityAdapter, which uses UrlAdapter for artwork.
 * Each readData walks the current object's keys with selectName against its NAMES list and builds
 * the model once the keys run out, and each writeData emits keys in NAMES order. NodeAdapter reads
 * __typename, rewinds the reader and then reads the same object again through the page fragment
 * adapter when the typename matches.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery.Entity
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery.Node
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery.Data as Pages
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery.Url
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageFragmentAdapters

internal object SectionAdapters {
  internal object PagesAdapter : Adapter<Pages> {
    /**
     * The position of each name here is the value that selectName returns, so this order must
     * match the when branches in readData.
     */
    val NAMES: List<String> = listOf(
      "pinotGamesSdkHomePage",
      "globalAssets"
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Pages = readData(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Pages,
    ) = writeData(writer, customScalarAdapters, value)

    internal fun writeData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Pages,
    ) {
      writer.name("pinotGamesSdkHomePage")
      // obj(true) buffers the whole node object, so NodeAdapter.readData can rewind over it. An
      // unbuffered obj() could not be read twice.
      NodeAdapter.obj(true).nullable().toJson(writer,customScalarAdapters,
          value.pinotGamesSdkHomePage)
      writer.name("globalAssets")
      // globalAssets is a nullable list whose items are also nullable, so both a JSON null list
      // and null entries inside it are written and read back.
      EntityAdapter.obj().nullable().list().nullable().toJson(writer,customScalarAdapters,
          value.globalAssets)
    }

    /**
     * selectName returns the index of the next key found in NAMES and skips the values of any
     * other key. It returns -1 once the object has no more entries, which ends the loop. Keys may
     * arrive in any order. A repeated key overwrites the earlier value, and a missing key leaves
     * its field null.
     */
    internal fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pages {
      var _pinotGamesSdkHomePage: Node? = null
      var _globalAssets: List<Entity?>? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 ->
            _pinotGamesSdkHomePage = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _globalAssets = EntityAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Pages(
        pinotGamesSdkHomePage = _pinotGamesSdkHomePage,
        globalAssets = _globalAssets
      )
    }
 }

  internal object EntityAdapter : Adapter<Entity> {
    val NAMES: List<String> = listOf(
      "unifiedEntityId",
      "artwork"
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Entity = readData(reader,
        customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Entity,
    ) = writeData(writer, customScalarAdapters, value)

    internal fun writeData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Entity,
    ) {
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer,customScalarAdapters, value.unifiedEntityId)
      writer.name("artwork")
      UrlAdapter.obj().nullable().toJson(writer,customScalarAdapters,
          value.artwork)
    }

    internal fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity {
      var _unifiedEntityId: String? = null
      var _artwork: Url? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 ->
            _unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
            _artwork = UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing unifiedEntityId key leaves the local null, and the !! then throws
      // NullPointerException. This makes the field required, while artwork may be absent.
      return Entity(
        unifiedEntityId = _unifiedEntityId!!,
        artwork = _artwork
      )
    }
 }

  internal object UrlAdapter : Adapter<Url> {
    val NAMES: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Url = readData(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Url,
    ) = writeData(writer, customScalarAdapters, value)

    internal fun writeData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Url,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer,customScalarAdapters, value.url)
    }

    internal fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url {
      var _url: String? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 ->
            _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An object without a url key, or with a JSON null there, yields Url(url = null).
      return Url(
        url = _url
      )
    }
 }

  internal object NodeAdapter : Adapter<Node> {
    val NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Node = readData(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Node,
    ) = writeData(writer, customScalarAdapters, value)

    internal fun writeData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer,customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object as __typename, not nested under their own
      // key. With no fragment, only __typename is emitted.
      if (value.fragment != null) {
        PageFragmentAdapters.PageFragmentAdapter.writeData(writer, customScalarAdapters, value.fragment)
      }
    }

    internal fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Throws IllegalStateException when the object has no __typename, because the fragment
      // choice below depends on it.
      check(__typename != null) { "__typename was not found" }
      // rewind returns to the start of this object, so the fragment adapter sees every key again,
      // including ones the loop above skipped. This works only on a buffered reader, which is why
      // PagesAdapter wraps this adapter with obj(true).
      reader.rewind()
      return Node(
        __typename,
        // The fragment is only read when the typename is one of its possible types
        fragment = if (possibleTypes("CREX_PinotConversationalQuerySearchPage",
                "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage",
                "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultMobileFeedsPage",
                "PinotDefaultPostPlayPage", "PinotDefaultPrePlayPage", "PinotDefaultPreQuerySearchPage",
                "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage",
                "PinotPausedPlaybackAdPage").evaluate(customScalarAdapters.variables(), __typename)) {
          // For example, a typename of PinotDefaultGamesSdkHomePage reads the fragment here. A
          // typename outside the list gives a Node that keeps only its typename, with fragment
          // null.
          PageFragmentAdapters.PageFragmentAdapter.readData(reader, customScalarAdapters)
        } else {
          null
        }
      )
    }
 }
}
