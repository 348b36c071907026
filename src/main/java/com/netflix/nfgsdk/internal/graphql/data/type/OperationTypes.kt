package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

// Schema object types that the operations' selections name and that no other file of this package holds.

class Country {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Country").build()
  }
}

class FormattedText {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "FormattedText").build()
  }
}

class InputValidation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "InputValidation").build()
  }
}

class LabeledAction {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LabeledAction").build()
  }
}

class NGPLoginConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NGPLoginConfiguration").build()
  }
}

class RecaptchaConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RecaptchaConfiguration").build()
  }
}

class TextValue {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TextValue").build()
  }
}

class Artwork {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Artwork").build()
  }
}

class NGPHandle {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NGPHandle").build()
  }
}

class NGPPublicIdentity {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NGPPublicIdentity").build()
  }
}

class SuggestHandleResult {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SuggestHandleResult").build()
  }
}

class NGPStat_SubmitStatValueAsIntSuccess {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NGPStat_SubmitStatValueAsIntSuccess").build()
  }
}

/** The Date scalar (the game sunset date); it is read and written as the reader yields it. */
class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType("Date", "kotlin.Any")
  }
}

class DeveloperType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Developer").build()
  }
}

class GameFeaturesType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "GameFeatures").build()
  }
}

// Object types of the game fragments' selections (fragment/selections/GameFragmentSelections.kt);
// their GraphQL names are not given anywhere and are named after the fields that hold them.

class GameTag {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "GameTag").build()
  }
}

class RatingDescriptor {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RatingDescriptor").build()
  }
}

class RecommendedTrailer {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RecommendedTrailer").build()
  }
}

class TrailerPreview {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TrailerPreview").build()
  }
}

class SyntheticTestAllocation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SyntheticTestAllocation").build()
  }
}

/** The item type of a player's socialEvidence list (fragment/selections/PlayerSummary.kt, PlayerEvidenceSelections). */
class NGPSocial_Evidence {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NGPSocial_Evidence").build()
  }
}

// Types of the Pinot entity treatments' and page's selections that no file holds; ContextualArtwork, Tag and
// LoggingData are named after the fields that hold them.

class ContextualArtwork {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ContextualArtwork").build()
  }
}

class Tag {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Tag").build()
  }
}

/** The play-game billboard's logging data (its impression token). */
class LoggingDataType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LoggingData").build()
  }
}

/** The scalar of a unified entity's id, such as "Game:5". */
class UnifiedEntityId {
  companion object {
    val type: CustomScalarType = CustomScalarType("UnifiedEntityId", "kotlin.String")
  }
}

/** The PinotButton interface, the type of the play-game billboard's buttons. */
class AlertClosed {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "PinotButton").build()
  }
}

/** The PinotPage interface, the type of the games SDK home page. */
class PinotPage {
  companion object {
    private val type: InterfaceType = InterfaceType.Builder(name = "PinotPage").build()

    fun type(): InterfaceType = type
  }
}

/** The interface of the static entity treatments (the post-play preview tile implements it). */
class StaticEntityTreatment {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "StaticEntityTreatment").build()
  }
}
