/*
 * Holds theme values (colours, dimensions and text styles) and turns colour tokens into Compose
 * colours. Theme bundles immutable Colors, Dimensions and Typography parts. ThemeVariant is a
 * mutable counterpart whose parts may be null. Both compare and hash part by part, each part
 * comparing its own values in declaration order. The companion reads the theme provided to the
 * composition and resolves a ColorToken through composeColor, which looks up the token's values
 * for the current LocalMetricMode and builds a Color from their channels. The deprecated
 * composeColor overload takes the mode from an explicit Theme argument instead of the composition.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/**
 * The interface declares nothing for implementers to provide; it groups the theme classes, the
 * companion helpers and the token enums under one name.
 */
interface ColorTokens {
    /**
     * Every property here and in the three part classes is a val, so a Theme's equality and hash
     * stay fixed once it is built. Two separately built Themes with equal parts are equal.
     */
    class Theme(
        val colors: Colors,
        val dimensions: Dimensions,
        val typography: Typography,
    ) {
        /**
         * Concatenates the three parts' own toString output in the order colors, dimensions,
         * typography, so the result holds every nested value.
         */
        override fun toString(): String =
            "CompositeMetrics(" +
                "CompositeMetrics=$colors, " +
                "diff=$dimensions, " +
                "putMetric=$typography" +
                ")"

        /**
         * Theme is final, so the is-check matches only Theme itself and equality stays symmetric.
         * The first differing part returns false; the order of the checks affects only how soon
         * that happens.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Theme) return false

            if (colors != other.colors) return false
            if (dimensions != other.dimensions) return false
            if (typography != other.typography) return false

            return true
        }

        /**
         * Folds the part hashes with multiplier 31, giving 961*colors + 31*dimensions +
         * typography, with Int overflow wrapping. For part hashes 1, 2 and 3 the result is 961 +
         * 62 + 3 = 1026.
         */
        override fun hashCode(): Int {
            var result = colors.hashCode()
            result = 31 * result + dimensions.hashCode()
            result = 31 * result + typography.hashCode()
            return result
        }

        /**
         * Thirty-two colours. The six pressed colours are private, so callers cannot read them,
         * but they still take part in toString, equals and hashCode.
         */
        class Colors(
            val borderSupplemental: Color,
            val borderSupplementalDisabled: Color,
            private val borderSupplementalPressed: Color,
            val foregroundBrand: Color,
            val foregroundBrandDisabled: Color,
            val foregroundPrimary: Color,
            val foregroundPrimaryDisabled: Color,
            val foregroundSecondary: Color,
            val foregroundSecondaryDisabled: Color,
            val foregroundSupplemental: Color,
            val foregroundSupplementalDisabled: Color,
            val foregroundTertiary: Color,
            val foregroundTertiaryDisabled: Color,
            val surfaceBrand: Color,
            val surfaceBrandDisabled: Color,
            private val surfaceBrandPressed: Color,
            val surfaceBrandRipple: Color,
            val surfacePrimary: Color,
            val surfacePrimaryDisabled: Color,
            private val surfacePrimaryPressed: Color,
            val surfacePrimaryRipple: Color,
            val surfaceSecondary: Color,
            val surfaceSecondaryDisabled: Color,
            private val surfaceSecondaryPressed: Color,
            val surfaceSecondaryRipple: Color,
            val surfaceSupplemental: Color,
            val surfaceSupplementalDisabled: Color,
            private val surfaceSupplementalPressed: Color,
            val surfaceSupplementalRipple: Color,
            val surfaceTertiary: Color,
            private val surfaceTertiaryPressed: Color,
            val surfaceTertiaryRipple: Color,
        ) {
            // Includes the private pressed colours, so logged output shows values that callers
            // cannot read through the class.
            override fun toString(): String =
                "Colors(" +
                    "borderSupplemental=$borderSupplemental, " +
                    "borderSupplementalDisabled=$borderSupplementalDisabled, " +
                    "borderSupplementalPressed=$borderSupplementalPressed, " +
                    "foregroundBrand=$foregroundBrand, " +
                    "foregroundBrandDisabled=$foregroundBrandDisabled, " +
                    "foregroundPrimary=$foregroundPrimary, " +
                    "foregroundPrimaryDisabled=$foregroundPrimaryDisabled, " +
                    "foregroundSecondary=$foregroundSecondary, " +
                    "foregroundSecondaryDisabled=$foregroundSecondaryDisabled, " +
                    "foregroundSupplemental=$foregroundSupplemental, " +
                    "foregroundSupplementalDisabled=$foregroundSupplementalDisabled, " +
                    "foregroundTertiary=$foregroundTertiary, " +
                    "foregroundTertiaryDisabled=$foregroundTertiaryDisabled, " +
                    "surfaceBrand=$surfaceBrand, " +
                    "surfaceBrandDisabled=$surfaceBrandDisabled, " +
                    "surfaceBrandPressed=$surfaceBrandPressed, " +
                    "surfaceBrandRipple=$surfaceBrandRipple, " +
                    "surfacePrimary=$surfacePrimary, " +
                    "surfacePrimaryDisabled=$surfacePrimaryDisabled, " +
                    "surfacePrimaryPressed=$surfacePrimaryPressed, " +
                    "surfacePrimaryRipple=$surfacePrimaryRipple, " +
                    "surfaceSecondary=$surfaceSecondary, " +
                    "surfaceSecondaryDisabled=$surfaceSecondaryDisabled, " +
                    "surfaceSecondaryPressed=$surfaceSecondaryPressed, " +
                    "surfaceSecondaryRipple=$surfaceSecondaryRipple, " +
                    "surfaceSupplemental=$surfaceSupplemental, " +
                    "surfaceSupplementalDisabled=$surfaceSupplementalDisabled, " +
                    "surfaceSupplementalPressed=$surfaceSupplementalPressed, " +
                    "surfaceSupplementalRipple=$surfaceSupplementalRipple, " +
                    "surfaceTertiary=$surfaceTertiary, " +
                    "surfaceTertiaryPressed=$surfaceTertiaryPressed, " +
                    "surfaceTertiaryRipple=$surfaceTertiaryRipple" +
                    ")"

            // Compares every constructor property, including the private pressed ones, so two
            // Colors that differ only in a pressed colour are unequal. A property added to
            // hashCode must also be compared here, or equal objects could hash differently.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Colors) return false

                if (borderSupplemental != other.borderSupplemental) return false
                if (borderSupplementalDisabled != other.borderSupplementalDisabled) return false
                if (borderSupplementalPressed != other.borderSupplementalPressed) return false
                if (foregroundBrand != other.foregroundBrand) return false
                if (foregroundBrandDisabled != other.foregroundBrandDisabled) return false
                if (foregroundPrimary != other.foregroundPrimary) return false
                if (foregroundPrimaryDisabled != other.foregroundPrimaryDisabled) return false
                if (foregroundSecondary != other.foregroundSecondary) return false
                if (foregroundSecondaryDisabled != other.foregroundSecondaryDisabled) return false
                if (foregroundSupplemental != other.foregroundSupplemental) return false
                if (foregroundSupplementalDisabled != other.foregroundSupplementalDisabled) return false
                if (foregroundTertiary != other.foregroundTertiary) return false
                if (foregroundTertiaryDisabled != other.foregroundTertiaryDisabled) return false
                if (surfaceBrand != other.surfaceBrand) return false
                if (surfaceBrandDisabled != other.surfaceBrandDisabled) return false
                if (surfaceBrandPressed != other.surfaceBrandPressed) return false
                if (surfaceBrandRipple != other.surfaceBrandRipple) return false
                if (surfacePrimary != other.surfacePrimary) return false
                if (surfacePrimaryDisabled != other.surfacePrimaryDisabled) return false
                if (surfacePrimaryPressed != other.surfacePrimaryPressed) return false
                if (surfacePrimaryRipple != other.surfacePrimaryRipple) return false
                if (surfaceSecondary != other.surfaceSecondary) return false
                if (surfaceSecondaryDisabled != other.surfaceSecondaryDisabled) return false
                if (surfaceSecondaryPressed != other.surfaceSecondaryPressed) return false
                if (surfaceSecondaryRipple != other.surfaceSecondaryRipple) return false
                if (surfaceSupplemental != other.surfaceSupplemental) return false
                if (surfaceSupplementalDisabled != other.surfaceSupplementalDisabled) return false
                if (surfaceSupplementalPressed != other.surfaceSupplementalPressed) return false
                if (surfaceSupplementalRipple != other.surfaceSupplementalRipple) return false
                if (surfaceTertiary != other.surfaceTertiary) return false
                if (surfaceTertiaryPressed != other.surfaceTertiaryPressed) return false
                if (surfaceTertiaryRipple != other.surfaceTertiaryRipple) return false

                return true
            }

            // Same 31-multiplier fold as Theme over all colours in declaration order. Each
            // position carries a different power of 31, so swapping two colours' values usually
            // changes the hash.
            override fun hashCode(): Int {
                var result = borderSupplemental.hashCode()
                result = 31 * result + borderSupplementalDisabled.hashCode()
                result = 31 * result + borderSupplementalPressed.hashCode()
                result = 31 * result + foregroundBrand.hashCode()
                result = 31 * result + foregroundBrandDisabled.hashCode()
                result = 31 * result + foregroundPrimary.hashCode()
                result = 31 * result + foregroundPrimaryDisabled.hashCode()
                result = 31 * result + foregroundSecondary.hashCode()
                result = 31 * result + foregroundSecondaryDisabled.hashCode()
                result = 31 * result + foregroundSupplemental.hashCode()
                result = 31 * result + foregroundSupplementalDisabled.hashCode()
                result = 31 * result + foregroundTertiary.hashCode()
                result = 31 * result + foregroundTertiaryDisabled.hashCode()
                result = 31 * result + surfaceBrand.hashCode()
                result = 31 * result + surfaceBrandDisabled.hashCode()
                result = 31 * result + surfaceBrandPressed.hashCode()
                result = 31 * result + surfaceBrandRipple.hashCode()
                result = 31 * result + surfacePrimary.hashCode()
                result = 31 * result + surfacePrimaryDisabled.hashCode()
                result = 31 * result + surfacePrimaryPressed.hashCode()
                result = 31 * result + surfacePrimaryRipple.hashCode()
                result = 31 * result + surfaceSecondary.hashCode()
                result = 31 * result + surfaceSecondaryDisabled.hashCode()
                result = 31 * result + surfaceSecondaryPressed.hashCode()
                result = 31 * result + surfaceSecondaryRipple.hashCode()
                result = 31 * result + surfaceSupplemental.hashCode()
                result = 31 * result + surfaceSupplementalDisabled.hashCode()
                result = 31 * result + surfaceSupplementalPressed.hashCode()
                result = 31 * result + surfaceSupplementalRipple.hashCode()
                result = 31 * result + surfaceTertiary.hashCode()
                result = 31 * result + surfaceTertiaryPressed.hashCode()
                result = 31 * result + surfaceTertiaryRipple.hashCode()
                return result
            }
        }

        /**
         * Fourteen Dp values addressed by ordinal names. Equality and hashing rely on Dp's own
         * equals and hashCode.
         */
        class Dimensions(
            val first: Dp,
            val second: Dp,
            val third: Dp,
            val fourth: Dp,
            val fifth: Dp,
            val sixth: Dp,
            val seventh: Dp,
            val eighth: Dp,
            val ninth: Dp,
            val tenth: Dp,
            val eleventh: Dp,
            val twelfth: Dp,
            val thirteenth: Dp,
            val fourteenth: Dp,
        ) {
            /**
             * Prints each dimension's own string form in declaration order, first to fourteenth.
             */
            override fun toString(): String =
                "set(" +
                    "CompositeMetrics=$first, " +
                    "getMetric=$second, " +
                    "set=$third, " +
                    "putMetric=$fourth, " +
                    "diff=$fifth, " +
                    "getMetrics=$sixth, " +
                    "equals=$seventh, " +
                    "isValid=$eighth, " +
                    "toString=$ninth, " +
                    "setIsValid=$tenth, " +
                    "CompositeMetricsCollector=$eleventh, " +
                    "getSnapshot=$twelfth, " +
                    "hashCode=$thirteenth, " +
                    "CompositeMetricsCollectorBuilder=$fourteenth" +
                    ")"

            /**
             * Compares the fourteen values in order and returns false at the first that differs.
             * Dimensions is final, so only another Dimensions can be equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Dimensions) return false

                if (first != other.first) return false
                if (second != other.second) return false
                if (third != other.third) return false
                if (fourth != other.fourth) return false
                if (fifth != other.fifth) return false
                if (sixth != other.sixth) return false
                if (seventh != other.seventh) return false
                if (eighth != other.eighth) return false
                if (ninth != other.ninth) return false
                if (tenth != other.tenth) return false
                if (eleventh != other.eleventh) return false
                if (twelfth != other.twelfth) return false
                if (thirteenth != other.thirteenth) return false
                if (fourteenth != other.fourteenth) return false

                return true
            }

            /**
             * Folds the fourteen Dp hashes with multiplier 31. Two Dimensions that are equal under
             * equals therefore always hash alike.
             */
            override fun hashCode(): Int {
                var result = first.hashCode()
                result = 31 * result + second.hashCode()
                result = 31 * result + third.hashCode()
                result = 31 * result + fourth.hashCode()
                result = 31 * result + fifth.hashCode()
                result = 31 * result + sixth.hashCode()
                result = 31 * result + seventh.hashCode()
                result = 31 * result + eighth.hashCode()
                result = 31 * result + ninth.hashCode()
                result = 31 * result + tenth.hashCode()
                result = 31 * result + eleventh.hashCode()
                result = 31 * result + twelfth.hashCode()
                result = 31 * result + thirteenth.hashCode()
                result = 31 * result + fourteenth.hashCode()
                return result
            }
        }

        /**
         * Eighteen text styles addressed by ordinal names. Comparison and hashing defer to
         * TextStyle's own equals and hashCode.
         */
        class Typography(
            val first: TextStyle,
            val second: TextStyle,
            val third: TextStyle,
            val fourth: TextStyle,
            val fifth: TextStyle,
            val sixth: TextStyle,
            val seventh: TextStyle,
            val eighth: TextStyle,
            val ninth: TextStyle,
            val tenth: TextStyle,
            val eleventh: TextStyle,
            val twelfth: TextStyle,
            val thirteenth: TextStyle,
            val fourteenth: TextStyle,
            val fifteenth: TextStyle,
            val sixteenth: TextStyle,
            val seventeenth: TextStyle,
            val eighteenth: TextStyle,
        ) {
            /**
             * Prints each style's own string form in declaration order, first to eighteenth.
             */
            override fun toString(): String =
                "diff(" +
                    "getMetric=$first, " +
                    "CompositeMetrics=$second, " +
                    "set=$third, " +
                    "diff=$fourth, " +
                    "putMetric=$fifth, " +
                    "isValid=$sixth, " +
                    "getMetrics=$seventh, " +
                    "equals=$eighth, " +
                    "setIsValid=$ninth, " +
                    "toString=$tenth, " +
                    "createMetrics=$eleventh, " +
                    "hashCode=$twelfth, " +
                    "CompositeMetricsCollectorBuilder=$thirteenth, " +
                    "getSnapshot=$fourteenth, " +
                    "CompositeMetricsCollector=$fifteenth, " +
                    "getLatestDiff=$sixteenth, " +
                    "build=$seventeenth, " +
                    "addMetricsCollector=$eighteenth" +
                    ")"

            /**
             * Returns false at the first style that differs. Adding a style means adding it here
             * and in hashCode together.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Typography) return false

                if (first != other.first) return false
                if (second != other.second) return false
                if (third != other.third) return false
                if (fourth != other.fourth) return false
                if (fifth != other.fifth) return false
                if (sixth != other.sixth) return false
                if (seventh != other.seventh) return false
                if (eighth != other.eighth) return false
                if (ninth != other.ninth) return false
                if (tenth != other.tenth) return false
                if (eleventh != other.eleventh) return false
                if (twelfth != other.twelfth) return false
                if (thirteenth != other.thirteenth) return false
                if (fourteenth != other.fourteenth) return false
                if (fifteenth != other.fifteenth) return false
                if (sixteenth != other.sixteenth) return false
                if (seventeenth != other.seventeenth) return false
                if (eighteenth != other.eighteenth) return false

                return true
            }

            /**
             * Folds the eighteen TextStyle hashes in declaration order with multiplier 31,
             * wrapping on Int overflow.
             */
            override fun hashCode(): Int {
                var result = first.hashCode()
                result = 31 * result + second.hashCode()
                result = 31 * result + third.hashCode()
                result = 31 * result + fourth.hashCode()
                result = 31 * result + fifth.hashCode()
                result = 31 * result + sixth.hashCode()
                result = 31 * result + seventh.hashCode()
                result = 31 * result + eighth.hashCode()
                result = 31 * result + ninth.hashCode()
                result = 31 * result + tenth.hashCode()
                result = 31 * result + eleventh.hashCode()
                result = 31 * result + twelfth.hashCode()
                result = 31 * result + thirteenth.hashCode()
                result = 31 * result + fourteenth.hashCode()
                result = 31 * result + fifteenth.hashCode()
                result = 31 * result + sixteenth.hashCode()
                result = 31 * result + seventeenth.hashCode()
                result = 31 * result + eighteenth.hashCode()
                return result
            }
        }
    }

    /**
     * Mutable counterpart of Theme in which any part may be null. equals treats two nulls as
     * equal, and hashCode counts a null part as 0.
     */
    class ThemeVariant {
        /**
         * Publicly settable. Replacing it changes this variant's equality and hash.
         */
        var colors: VariantColors? = null
        /**
         * Only code inside ThemeVariant can assign this; outside callers can only read it.
         */
        var dimensions: VariantDimensions? = null
            private set
        /**
         * Publicly settable and nullable, like colors.
         */
        var typography: VariantTypography? = null

        /**
         * String templates print a null part as the text null, so an empty variant shows all three
         * parts as null.
         */
        override fun toString(): String =
            "putMetric(" +
                "diff=$colors, " +
                "CompositeMetrics=$dimensions, " +
                "getMetric=$typography" +
                ")"

        /**
         * The != on nullable parts is null-aware: a null part never equals a non-null one, and two
         * non-null parts defer to that part class's equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThemeVariant) return false

            if (colors != other.colors) return false
            if (dimensions != other.dimensions) return false
            if (typography != other.typography) return false

            return true
        }

        /**
         * A null colors, dimensions or typography part contributes 0, matching equals. The
         * properties are mutable, so changing one after insertion
         * into a hash-based collection leaves the entry filed under its old hash.
         */
        override fun hashCode(): Int {
            // With every part null the hash is 0. With only colors set, its hash h becomes 961*h,
            // because the two later null parts each add 0 after a multiply by 31.
            var result = colors?.hashCode() ?: 0
            result = 31 * result + (dimensions?.hashCode() ?: 0)
            result = 31 * result + (typography?.hashCode() ?: 0)
            return result
        }

        /**
         * Ten mutable colours, each starting from the same initial value. Two freshly made
         * VariantColors are therefore equal and share a hash until one is changed.
         */
        class VariantColors {
            var first: Color = Color(0UL)
            var second: Color = Color(0UL)
            var third: Color = Color(0UL)
            var fourth: Color = Color(0UL)
            var fifth: Color = Color(0UL)
            var sixth: Color = Color(0UL)
            var seventh: Color = Color(0UL)
            var eighth: Color = Color(0UL)
            var ninth: Color = Color(0UL)
            var tenth: Color = Color(0UL)

            /**
             * Prints the ten colours in declaration order, each in its own string form.
             */
            override fun toString(): String =
                "putMetric(" +
                    "set=$first, " +
                    "getMetric=$second, " +
                    "putMetric=$third, " +
                    "diff=$fourth, " +
                    "CompositeMetrics=$fifth, " +
                    "isValid=$sixth, " +
                    "getMetrics=$seventh, " +
                    "toString=$eighth, " +
                    "equals=$ninth, " +
                    "setIsValid=$tenth" +
                    ")"

            /**
             * Compares the current values of all ten colours. Because they are vars, the same two
             * objects can be equal at one moment and unequal after a set.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VariantColors) return false

                if (first != other.first) return false
                if (second != other.second) return false
                if (third != other.third) return false
                if (fourth != other.fourth) return false
                if (fifth != other.fifth) return false
                if (sixth != other.sixth) return false
                if (seventh != other.seventh) return false
                if (eighth != other.eighth) return false
                if (ninth != other.ninth) return false
                if (tenth != other.tenth) return false

                return true
            }

            /**
             * Recomputed from the current colours on each call. Setting a colour on a
             * VariantColors held by a ThemeVariant also changes that ThemeVariant's hash, since it
             * folds in this value.
             */
            override fun hashCode(): Int {
                var result = first.hashCode()
                result = 31 * result + second.hashCode()
                result = 31 * result + third.hashCode()
                result = 31 * result + fourth.hashCode()
                result = 31 * result + fifth.hashCode()
                result = 31 * result + sixth.hashCode()
                result = 31 * result + seventh.hashCode()
                result = 31 * result + eighth.hashCode()
                result = 31 * result + ninth.hashCode()
                result = 31 * result + tenth.hashCode()
                return result
            }
        }

        /**
         * Thirteen dimensions, each starting at zero dp. Outside this class only second, third,
         * ninth and tenth can be assigned; the rest have private setters and keep their zero start
         * unless the class itself changes them.
         */
        class VariantDimensions {
            /**
             * Private setter: outside code reads this value but cannot assign it.
             */
            var first: Dp = Dp(0f)
                private set
            var second: Dp = Dp(0f)
            var third: Dp = Dp(0f)
            var fourth: Dp = Dp(0f)
                private set
            var fifth: Dp = Dp(0f)
                private set
            var sixth: Dp = Dp(0f)
                private set
            var seventh: Dp = Dp(0f)
                private set
            var eighth: Dp = Dp(0f)
                private set
            var ninth: Dp = Dp(0f)
            var tenth: Dp = Dp(0f)
            var eleventh: Dp = Dp(0f)
                private set
            var twelfth: Dp = Dp(0f)
                private set
            var thirteenth: Dp = Dp(0f)
                private set

            /**
             * Prints the thirteen dimensions in declaration order.
             */
            override fun toString(): String =
                "CompositeMetrics(" +
                    "diff=$first, " +
                    "putMetric=$second, " +
                    "set=$third, " +
                    "getMetric=$fourth, " +
                    "CompositeMetrics=$fifth, " +
                    "isValid=$sixth, " +
                    "toString=$seventh, " +
                    "getMetrics=$eighth, " +
                    "equals=$ninth, " +
                    "setIsValid=$tenth, " +
                    "createMetrics=$eleventh, " +
                    "hashCode=$twelfth, " +
                    "CompositeMetricsCollector=$thirteenth" +
                    ")"

            /**
             * Compares all thirteen dimensions, including those with private setters.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VariantDimensions) return false

                if (first != other.first) return false
                if (second != other.second) return false
                if (third != other.third) return false
                if (fourth != other.fourth) return false
                if (fifth != other.fifth) return false
                if (sixth != other.sixth) return false
                if (seventh != other.seventh) return false
                if (eighth != other.eighth) return false
                if (ninth != other.ninth) return false
                if (tenth != other.tenth) return false
                if (eleventh != other.eleventh) return false
                if (twelfth != other.twelfth) return false
                if (thirteenth != other.thirteenth) return false

                return true
            }

            /**
             * Folds all thirteen Dp hashes with multiplier 31. Changing any public dimension
             * changes the result, and so does the hash of a ThemeVariant holding this object.
             */
            override fun hashCode(): Int {
                var result = first.hashCode()
                result = 31 * result + second.hashCode()
                result = 31 * result + third.hashCode()
                result = 31 * result + fourth.hashCode()
                result = 31 * result + fifth.hashCode()
                result = 31 * result + sixth.hashCode()
                result = 31 * result + seventh.hashCode()
                result = 31 * result + eighth.hashCode()
                result = 31 * result + ninth.hashCode()
                result = 31 * result + tenth.hashCode()
                result = 31 * result + eleventh.hashCode()
                result = 31 * result + twelfth.hashCode()
                result = 31 * result + thirteenth.hashCode()
                return result
            }
        }

        /**
         * Three optional styles, where null means unset.
         */
        class VariantTypography {
            var first: TextStyle? = null
            var second: TextStyle? = null
            var third: TextStyle? = null

            /**
             * An unset style prints as the text null.
             */
            override fun toString(): String =
                "set(" +
                    "CompositeMetrics=$first, " +
                    "putMetric=$second, " +
                    "getMetric=$third" +
                    ")"

            /**
             * A null style equals only another null in the same position. Two set styles defer to
             * TextStyle's equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VariantTypography) return false

                if (first != other.first) return false
                if (second != other.second) return false
                if (third != other.third) return false

                return true
            }

            /**
             * A null style contributes 0, so unset styles hash consistently with equals.
             */
            override fun hashCode(): Int {
                var result = first?.hashCode() ?: 0
                result = 31 * result + (second?.hashCode() ?: 0)
                result = 31 * result + (third?.hashCode() ?: 0)
                return result
            }
        }
    }

    /**
     * Members are reached through the interface name, as ColorTokens.current, without any
     * instance.
     */
    companion object {
        /** The theme provided to the composition (`LocalTheme`). */
        val current: com.netflix.hawkins.consumer.tokens.Theme
            /**
             * ReadOnlyComposable marks the getter as only reading composition locals. The caller
             * gets the nearest provided theme and recomposes when that provided value changes.
             * Inside ColorTokens, plain Theme names the nested class, so the fully qualified name
             * is needed for the package-level Theme.
             */
            @Composable @ReadOnlyComposable get() = LocalTheme.current

        /** The colour of [token] in the provided appearance. */
        @Composable
        fun resolve(token: ColorToken): Color = token.composeColor()

        /** The number pad display's name for `compose.LocalTheme`. */
        val LocalTheme get() = com.netflix.hawkins.consumer.tokens.compose.LocalTheme

        /**
         * Passes theme and content unchanged to compose.ProvideTheme. The DEPRECATION suppression
         * covers warnings raised inside this function.
         */
        @Suppress("DEPRECATION")
        @Composable
        fun ProvideTheme(theme: com.netflix.hawkins.consumer.tokens.Theme, content: @Composable () -> Unit) =
            com.netflix.hawkins.consumer.tokens.compose.ProvideTheme(theme, content)
    }

    /** A fixed colour, the same in every theme. */
    class Value(val color: Color)

    /** Colour tokens named by severity. */
    enum class Token(override val dark: Long, override val light: Long) : ColorToken {
        /**
         * Dark and light values differ, so resolving Sev1 gives a different colour in each mode.
         */
        Sev1(0xFFEB3942, 0xFFC11119),
    }

    /** Colours of the progress indicators. */
    enum class Progress(override val dark: Long, override val light: Long) : ColorToken {
        /**
         * Dark and light values are identical, so Brand resolves to the same colour whatever mode
         * is provided.
         */
        Brand(0xFFE50914, 0xFFE50914),
        /**
         * Standard's dark value is Page's light value and its light value is Page's dark value.
         */
        Standard(0xFFFFFFFF, 0xFF141414),
    }

    /** Background colours: the page's. */
    enum class BackgroundColor(override val dark: Long, override val light: Long) : ColorToken {
        /**
         * The single page background token, with distinct values for the two modes.
         */
        Page(0xFF141414, 0xFFFFFFFF),
    }
}

/** Returns the [Color] based on current [LocalMetricMode] [MetricMode] value. */
@Composable
public fun ColorToken.composeColor(): Color {
  // Reading LocalMetricMode here ties the result to the nearest provided mode, so callers
  // recompose when that mode changes. ColorTokens.resolve gets its colour through this function.
  val metric = LocalMetricMode.current
  // modeValues() is looked up by mode. A missing entry throws IllegalArgumentException naming the
  // mode instead of falling back to another colour, and resolve fails the same way.
  val values = modeValues()[metric] ?: throw IllegalArgumentException("Could not find $metric color values")

  // Channels are passed by name, so the order of the arguments does not matter. The same
  // construction appears in the deprecated overload, and the two should be changed together.
  return Color(
    red = values.red(),
    green = values.green(),
    blue = values.blue(),
    alpha = values.alpha(),
  )
}

/**
 * Returns the [Color] based on the [theme] mode value.
 *
 * @param theme [Theme] enum to get the color variant from the token.
 */
@Deprecated(
  message = "Please use the `composeColor()` composable function. " +
    "This non composable function will be removed as " +
    "isn't compatible with metrics adoption visualisation.",
  replaceWith = ReplaceWith("this.composeColor()"),
)
/**
 * Non-composable. The mode comes from the argument, so the result ignores LocalMetricMode and does
 * not follow changes to the provided mode.
 */
public fun ColorToken.composeColor(theme: Theme): Color {
  // An expression when with no else must cover every Theme case. A new Theme case will not compile
  // until it is mapped to a MetricMode here.
  val metric = when (theme) {
    Theme.Dark -> MetricMode.Dark
    Theme.Light -> MetricMode.Light
  }
  // Unlike the composable overload, the error message names the theme argument rather than the
  // mode it was mapped to.
  val values = modeValues()[metric] ?: throw IllegalArgumentException("Could not find $theme color values")

  // Same channel-by-channel construction as the composable overload, so a token gives the same
  // colour through either path for the same mode.
  return Color(
    red = values.red(),
    green = values.green(),
    blue = values.blue(),
    alpha = values.alpha(),
  )
}
