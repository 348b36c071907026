/*
 * Gives each member of the PinotUIEntity union an ObjectType descriptor, held as a val named type
 * in the class's companion object, so other code reaches it as ClassName.type. Each of the 76
 * descriptors is built from a name alone, and that name repeats the class name letter for letter.
 * The classes hold no state and no other members. The JVM initializes each class on first access
 * and builds its descriptor then, once; every later read returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/*
 * Member types of the PinotUIEntity union (UIEntity) that no other file of this package holds. No file gives
 * their GraphQL names or fields, so each object type is named as the union names it.
 */

class ActionButtonEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "ActionButtonEntityTreatment").build() } }
/**
 * The name ends in EntityTreatment, yet the builder receives no interfaces. So unlike
 * PinotTitleCardWithCharacterEntityTreatment, this type lists no implemented interface, and it is
 * not tied to PinotEntityTreatment.type either.
 */
class AmbientBottomOverlayEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "AmbientBottomOverlayEntityTreatment").build() } }
/**
 * This name ends in ViewPortConstraintTreatment rather than EntityTreatment, but the descriptor is
 * built the same way, from the name string only.
 */
class AmbientGradientViewPortConstraintTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "AmbientGradientViewPortConstraintTreatment").build() } }
class AmbientSidePanelEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "AmbientSidePanelEntityTreatment").build() } }
/**
 * The descriptor carries the name string, not the class name. Renaming the class leaves the type
 * name unchanged unless the string is edited as well.
 */
class AmbientViewPortConstraintTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "AmbientViewPortConstraintTreatment").build() } }
/**
 * The Engagement entries run from here through EngagementLandingOnboardingEntityTreatment. Like
 * every declaration in this file, they stand in string order of their names.
 */
class EngagementAddictiveGameplayEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "EngagementAddictiveGameplayEntityTreatment").build() } }
class EngagementBadgeEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "EngagementBadgeEntityTreatment").build() } }
class EngagementEmotionalGenreEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "EngagementEmotionalGenreEntityTreatment").build() } }
class EngagementGameBackgroundEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "EngagementGameBackgroundEntityTreatment").build() } }
class EngagementGameItemEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "EngagementGameItemEntityTreatment").build() } }
/**
 * Spelling and case must stay exactly as written; changing one letter's case would produce a
 * different type name.
 */
class EngagementLandingOnboardingEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "EngagementLandingOnboardingEntityTreatment").build() } }
/**
 * The Raised entries sit between Engagement and Standard because the declarations are sorted by
 * name. This order has no effect at runtime.
 */
class RaisedSurfaceEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "RaisedSurfaceEntityTreatment").build() } }
class RaisedViewPortConstraintTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "RaisedViewPortConstraintTreatment").build() } }
class StandardAutoplayEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "StandardAutoplayEntityTreatment").build() } }
/**
 * By its name this is a section treatment, unlike the entity treatments around it, but it too is
 * declared with no interfaces.
 */
class StandardCarouselSectionTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "StandardCarouselSectionTreatment").build() } }
class StandardCommandBoldEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "StandardCommandBoldEntityTreatment").build() } }
class StandardHeroSectionTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "StandardHeroSectionTreatment").build() } }
class StandardMetadataEntityTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "StandardMetadataEntityTreatment").build() } }
/**
 * This is the last named member; the numbered UIEntityMember types that follow keep the same
 * string ordering.
 */
class StandardPagePromoSectionTreatment { companion object { val type: ObjectType = ObjectType.Builder(name = "StandardPagePromoSectionTreatment").build() } }
/**
 * The first numbered member. It and UIEntityMember11 come before the run that restarts at 23.
 */
class UIEntityMember10 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember10").build() } }
class UIEntityMember11 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember11").build() } }
/**
 * After 11 the numbers go 23 through 29, then 31, then 38 through 83.
 */
class UIEntityMember23 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember23").build() } }
class UIEntityMember24 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember24").build() } }
class UIEntityMember25 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember25").build() } }
class UIEntityMember26 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember26").build() } }
class UIEntityMember27 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember27").build() } }
class UIEntityMember28 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember28").build() } }
class UIEntityMember29 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember29").build() } }
/**
 * UIEntityMember31 stands on its own between 29 and 38, and its descriptor is built exactly like
 * its neighbours.
 */
class UIEntityMember31 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember31").build() } }
/**
 * From here to UIEntityMember83 the numbers run without a gap, 46 classes in all.
 */
class UIEntityMember38 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember38").build() } }
class UIEntityMember39 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember39").build() } }
class UIEntityMember40 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember40").build() } }
class UIEntityMember41 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember41").build() } }
class UIEntityMember42 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember42").build() } }
class UIEntityMember43 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember43").build() } }
class UIEntityMember44 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember44").build() } }
class UIEntityMember45 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember45").build() } }
class UIEntityMember46 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember46").build() } }
/**
 * This is read as UIEntityMember47.type, a property. PinotPage instead exposes its descriptor
 * through a type() function, so callers must use the form each class declares.
 */
class UIEntityMember47 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember47").build() } }
class UIEntityMember48 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember48").build() } }
class UIEntityMember49 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember49").build() } }
class UIEntityMember50 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember50").build() } }
class UIEntityMember51 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember51").build() } }
/**
 * The one-line class form declares the same companion object as the multi-line form used in
 * OperationTypes.kt; only the layout differs.
 */
class UIEntityMember52 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember52").build() } }
class UIEntityMember53 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember53").build() } }
class UIEntityMember54 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember54").build() } }
class UIEntityMember55 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember55").build() } }
class UIEntityMember56 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember56").build() } }
/**
 * The entries here use ObjectType.Builder(name = ...).build(), while
 * PinotTitleCardWithCharacterEntityTreatment calls the ObjectType constructor. Both yield an
 * ObjectType, but only the latter passes an implements list.
 */
class UIEntityMember57 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember57").build() } }
class UIEntityMember58 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember58").build() } }
class UIEntityMember59 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember59").build() } }
class UIEntityMember60 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember60").build() } }
class UIEntityMember61 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember61").build() } }
/**
 * To add a member, add one more line of this shape, with the name string matching the schema's
 * type name, placed to keep the file's string order.
 */
class UIEntityMember62 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember62").build() } }
class UIEntityMember63 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember63").build() } }
class UIEntityMember64 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember64").build() } }
class UIEntityMember65 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember65").build() } }
class UIEntityMember66 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember66").build() } }
/**
 * Each type val is read-only and assigned once, so every read of UIEntityMember67.type returns the
 * identical ObjectType instance.
 */
class UIEntityMember67 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember67").build() } }
class UIEntityMember68 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember68").build() } }
class UIEntityMember69 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember69").build() } }
class UIEntityMember70 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember70").build() } }
class UIEntityMember71 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember71").build() } }
/**
 * Two descriptors built from the same name string would still be separate instances. Each name
 * appears only once in this file, so no two entries here share one.
 */
class UIEntityMember72 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember72").build() } }
class UIEntityMember73 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember73").build() } }
class UIEntityMember74 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember74").build() } }
class UIEntityMember75 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember75").build() } }
class UIEntityMember76 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember76").build() } }
class UIEntityMember77 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember77").build() } }
class UIEntityMember78 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember78").build() } }
class UIEntityMember79 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember79").build() } }
class UIEntityMember80 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember80").build() } }
class UIEntityMember81 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember81").build() } }
/**
 * A descriptor is built only when its class is first loaded, so a member that no code touches
 * never constructs its ObjectType.
 */
class UIEntityMember82 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember82").build() } }
class UIEntityMember83 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember83").build() } }
/**
 * UIEntityMember9 closes the file because names compare character by character and "9" sorts after
 * "83". It carries the lowest number but is placed last.
 */
class UIEntityMember9 { companion object { val type: ObjectType = ObjectType.Builder(name = "UIEntityMember9").build() } }
