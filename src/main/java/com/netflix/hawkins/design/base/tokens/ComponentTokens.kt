/*
 * Holds one component's design tokens in a singleton, and sets every property once in its init
 * block the first time any member is read. Thirty token properties all point at
 * ConsumerTokens.Group.Default, and one shape property picks a CornerStyle entry. No val has an
 * initializer where it is declared, so the compiler requires each one to be assigned exactly once
 * inside init. @JvmStatic exposes every property to Java callers as a static getter.
 */
package com.netflix.hawkins.design.base.tokens

import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.ConsumerTokens
import com.netflix.hawkins.consumer.tokens.resolve.TokenResolver

/**
 * As a Kotlin object there is one instance, and the JVM builds it when the object is first
 * referenced.
 */
public object ComponentTokens {
  /**
   * Each token is read-only once init finishes, and reading any of them from outside first runs
   * the whole init block.
   */
  @JvmStatic public val token1: ConsumerTokens.Group.Default
  @JvmStatic public val token2: ConsumerTokens.Group.Default
  @JvmStatic public val token3: ConsumerTokens.Group.Default
  /**
   * This is the only property that isn't a token; callers turn it into a Compose shape with
   * CornerStyle.toRoundedCornerShape.
   */
  @JvmStatic public val shape: CornerStyle
  @JvmStatic public val token4: ConsumerTokens.Group.Default
  @JvmStatic public val token5: ConsumerTokens.Group.Default
  @JvmStatic public val token6: ConsumerTokens.Group.Default
  @JvmStatic public val token7: ConsumerTokens.Group.Default
  @JvmStatic public val token8: ConsumerTokens.Group.Default
  @JvmStatic public val token9: ConsumerTokens.Group.Default
  @JvmStatic public val token10: ConsumerTokens.Group.Default
  @JvmStatic public val token11: ConsumerTokens.Group.Default
  @JvmStatic public val token12: ConsumerTokens.Group.Default
  @JvmStatic public val token13: ConsumerTokens.Group.Default
  @JvmStatic public val token14: ConsumerTokens.Group.Default
  @JvmStatic public val token15: ConsumerTokens.Group.Default
  @JvmStatic public val token16: ConsumerTokens.Group.Default
  @JvmStatic public val token17: ConsumerTokens.Group.Default
  @JvmStatic public val token18: ConsumerTokens.Group.Default
  @JvmStatic public val token19: ConsumerTokens.Group.Default
  @JvmStatic public val token20: ConsumerTokens.Group.Default
  @JvmStatic public val token21: ConsumerTokens.Group.Default
  @JvmStatic public val token22: ConsumerTokens.Group.Default
  @JvmStatic public val token23: ConsumerTokens.Group.Default
  @JvmStatic public val token24: ConsumerTokens.Group.Default
  @JvmStatic public val token25: ConsumerTokens.Group.Default
  @JvmStatic public val token26: ConsumerTokens.Group.Default
  @JvmStatic public val token27: ConsumerTokens.Group.Default
  @JvmStatic public val token28: ConsumerTokens.Group.Default
  @JvmStatic public val token29: ConsumerTokens.Group.Default
  @JvmStatic public val token30: ConsumerTokens.Group.Default

  // Unused values are still evaluated, in order, during initialization.
  init {
    // Assignments can move only if each val is still assigned exactly once; removing or
    // duplicating one fails compilation.
    token1 = ConsumerTokens.Group.Default
    1.dp
    token2 = ConsumerTokens.Group.Default
    token3 = ConsumerTokens.Group.Default
    56.dp
    // CornerExtraSmallTop's name ends in "Top", so its shape is RoundedCornerShape(topStart =
    // 4.dp, topEnd = 4.dp), which leaves both bottom corners at the default 0.dp.
    shape = CornerStyle.CornerExtraSmallTop
    token4 = ConsumerTokens.Group.Default
    1.dp
    ConsumerTokens.Group.Default
    token5 = ConsumerTokens.Group.Default
    token6 = ConsumerTokens.Group.Default
    token7 = ConsumerTokens.Group.Default
    token8 = ConsumerTokens.Group.Default
    token9 = ConsumerTokens.Group.Default
    token10 = ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    token11 = ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    token12 = ConsumerTokens.Group.Default
    token13 = ConsumerTokens.Group.Default
    token14 = ConsumerTokens.Group.Default
    token15 = ConsumerTokens.Group.Default
    token16 = ConsumerTokens.Group.Default
    token17 = ConsumerTokens.Group.Default
    2.dp
    token18 = ConsumerTokens.Group.Default
    token19 = ConsumerTokens.Group.Default
    token20 = ConsumerTokens.Group.Default
    token21 = ConsumerTokens.Group.Default
    token22 = ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    1.dp
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    ConsumerTokens.Group.Default
    token23 = ConsumerTokens.Group.Default
    // The result of this resolve call is discarded, so whatever it does happens here, during first
    // access, after token23 is assigned and before token24.
    TokenResolver.resolve(ConsumerTokens.Variant.Base)
    token24 = ConsumerTokens.Group.Default
    token25 = ConsumerTokens.Group.Default
    token26 = ConsumerTokens.Group.Default
    token27 = ConsumerTokens.Group.Default
    TokenResolver.resolve(ConsumerTokens.Variant.Base)
    token28 = ConsumerTokens.Group.Default
    20.dp
    token29 = ConsumerTokens.Group.Default
    // This is the last of the three resolve calls, and it runs after token29 is assigned; its
    // result is also discarded.
    TokenResolver.resolve(ConsumerTokens.Variant.Base)
    token30 = ConsumerTokens.Group.Default
    24.dp
  }
}
