package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetailsFragment.ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetailsFragment.Game
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetailsFragment.Icon
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetailsFragment.OnPress
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetailsFragment.Tag
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetailsFragment.UnifiedEntity
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatusAdapters

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "UNUSED_VARIABLE",
  "RemoveExplicitTypeArguments",
  "FunctionName"
)
/**
 * Each adapter reads and writes one selection set of GameDetailsFragment, field by field, in
 * RESPONSE_NAMES order.
 */
object GameDetailsAdapters {
  object IconAdapter : Adapter<Icon> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Icon {
      var __typename: String? = null
      while (true) {
        // selectName yields the index of a matching name; any other result ends the loop, so the
        // object is read until its fields are exhausted.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response object without __typename fails here with IllegalStateException instead of
      // producing an Icon with a null typename.
      check(__typename !== null) {
        "__typename was not found"
      }
      // The typename loop has already consumed the object; rewinding lets the fragments adapter
      // read the same fields from the start.
      reader.rewind()
      val fragments = IconFragmentsAdapter.fromJson(reader, customScalarAdapters)
      return Icon(
        __typename = __typename,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Icon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name call here: the fragment fields are written into this same object, after
      // __typename.
      IconFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object ContextualArtworkAdapter : Adapter<ContextualArtwork> {
    val RESPONSE_NAMES: List<String> = listOf("icon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextualArtwork {
      var icon: Icon? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the icon object so IconAdapter can rewind it and read it a second
          // time for its fragments.
          0 -> icon = IconAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ContextualArtwork(
        icon = icon
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextualArtwork) {
      writer.name("icon")
      // nullable() writes a JSON null when icon is null, so the "icon" key is always present in
      // the output.
      IconAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
    }
  }

  object UnifiedEntityAdapter : Adapter<UnifiedEntity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnifiedEntity {
      var fragments: UnifiedEntityFragments? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename !== null) {
        "__typename was not found"
      }
      // The game fields and the fragment are only read when the typename matches "Game".
      reader.rewind()
      val game = if (possibleTypes("Game").evaluate(customScalarAdapters.variables(), __typename)) {
        GameAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // GameAdapter consumed the object, so it is rewound again before the fragments adapter reads
      // it.
      reader.rewind()
      // For any typename other than "Game", fragments stays null, as game does.
      fragments = if (possibleTypes("Game").evaluate(customScalarAdapters.variables(), __typename)) {
        UnifiedEntityFragmentsAdapter.fromJson(reader, customScalarAdapters)
      } else fragments
      return UnifiedEntity(
        __typename = __typename,
        game = game,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnifiedEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A non-Game entity writes only __typename, which matches what fromJson reads back for it.
      if (value.game != null) {
        GameAdapter.toJson(writer, customScalarAdapters, value.game) 
      }
      if (value.fragments != null) {
        UnifiedEntityFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments) 
      }
    }
  }

  object TagAdapter : Adapter<Tag> {
    val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "isDisplayable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
      var id: Int? = null
      var displayName: String? = null
      var isDisplayable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Every Tag field is nullable, so a missing or null field becomes null rather than
          // failing.
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isDisplayable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Tag(
        id = id,
        displayName = displayName,
        isDisplayable = isDisplayable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tag) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("isDisplayable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDisplayable)
    }
  }

  object OnPressAdapter : Adapter<OnPress> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnPress {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename !== null) {
        "__typename was not found"
      }
      // The typename loop has already consumed the object, so it is rewound so that
      // OnPressFragmentsAdapter can read all of its fields.
      reader.rewind()
      val fragments = OnPressFragmentsAdapter.fromJson(reader, customScalarAdapters)
      return OnPress(
        __typename = __typename,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnPress) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OnPressFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object GameAdapter : Adapter<Game> {
    val RESPONSE_NAMES: List<String> = listOf("gameId", "detailsPageType", "unifiedEntityId",
        "title", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Game {
      var gameId: Int? = null
      var detailsPageType: DetailsPageType? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      var tags: List<Tag?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null adapters are used for the required fields, while title goes through
          // NullableStringAdapter.
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> detailsPageType = MembershipStatusAdapters.DetailsPageTypeAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its elements may be null: a JSON null gives null tags, and [{...},
          // null] gives a two-element list whose second element is null.
          4 -> tags = TagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // gameId, detailsPageType and unifiedEntityId are required: if any one is absent from the
      // response, the !! throws a NullPointerException.
      return Game(
        gameId = gameId!!,
        detailsPageType = detailsPageType!!,
        unifiedEntityId = unifiedEntityId!!,
        title = title,
        tags = tags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Game) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("detailsPageType")
      MembershipStatusAdapters.DetailsPageTypeAdapter.toJson(writer, customScalarAdapters, value.detailsPageType)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("tags")
      TagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object GameDetailsFragmentAdapter : Adapter<GameDetailsFragment> {
    val RESPONSE_NAMES: List<String> = listOf("unifiedEntity", "onPress", "contextualArtwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetailsFragment {
      var unifiedEntity: UnifiedEntity? = null
      var onPress: OnPress? = null
      var contextualArtwork: ContextualArtwork? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // UnifiedEntityAdapter and OnPressAdapter call rewind, so their objects are buffered
          // with obj(true); ContextualArtworkAdapter never rewinds, so plain obj() is enough.
          0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> onPress = OnPressAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> contextualArtwork = ContextualArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameDetailsFragment(
        unifiedEntity = unifiedEntity,
        onPress = onPress,
        contextualArtwork = contextualArtwork
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetailsFragment) {
      // Every key is written, with null values included, so that toJson output carries all three
      // fields that fromJson expects.
      writer.name("unifiedEntity")
      UnifiedEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.unifiedEntity)
      writer.name("onPress")
      OnPressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.onPress)
      writer.name("contextualArtwork")
      ContextualArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextualArtwork)
    }
  }
}
