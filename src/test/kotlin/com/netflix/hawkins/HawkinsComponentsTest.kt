/*
 * Renders design-system components in a Compose test rule on a ComponentActivity and drives them
 * through the semantics tree. Each test keeps its inputs in mutableStateOf and changes them
 * between interactions. Results are read through callbacks that write into local variables or
 * through node assertions, and runOnIdle makes sure recomposition has finished before a value is
 * compared. Some checks need no composition: a header's toString, corner shapes converted to
 * pixels, and the font spans produced for a locale.
 */
package com.netflix.hawkins

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.compose.textfield.InputTextField
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.checkbox.CheckboxMetric
import com.netflix.hawkins.consumer.component.checkbox.HawkinsCheckbox
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.hawkins.consumer.component.input.InputDimensions
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.consumer.component.input.InputTextArea
import com.netflix.hawkins.consumer.component.input.InputValidation
import com.netflix.hawkins.consumer.component.input.PinCodeInput
import com.netflix.hawkins.consumer.component.link.LinkColor
import com.netflix.hawkins.consumer.component.markdown.MarkdownDefaults
import com.netflix.hawkins.consumer.component.markdown.markdownText
import com.netflix.hawkins.consumer.component.progress.CircularProgress
import com.netflix.hawkins.consumer.component.selectable.SelectableMetric
import com.netflix.hawkins.consumer.component.sheet.SheetHeader
import com.netflix.hawkins.consumer.component.textlink.TextLink
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.composeColor
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.ProvideTheme
import com.netflix.hawkins.consumer.tokens.compose.netflixSans
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.withLocalizedFonts
import com.netflix.hawkins.consumer.tokens.semantic.SemanticColor
import com.netflix.hawkins.design.base.tokens.CornerStyle
import com.netflix.imageloader.ImageLoader
import com.netflix.imageloader.ImageRepository
import androidx.compose.ui.text.font.FontFamily
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class HawkinsComponentsTest {
    /**
     * The rule launches an empty ComponentActivity, and setContent can be called only once per
     * test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun themeSwitchChangesResolvedColours() {
        // theme is state read inside ProvideTheme, so reassigning it recomposes the block and both
        // captured colours are resolved again.
        var theme by mutableStateOf(Theme.Dark)
        var fromMode = Color.Unspecified
        var fromTheme = Color.Unspecified
        rule.setContent {
            ProvideTheme(theme) {
                // composeColor reads the theme from composition, while resolveColor is handed
                // LocalTheme explicitly; the test expects both to agree after the switch.
                fromMode = SemanticColor.ButtonPrimaryBackground.composeColor()
                fromTheme = resolveColor(SemanticColor.ButtonPrimaryBackground, LocalTheme.current)
            }
        }
        rule.runOnIdle { assertEquals(Color.White, fromMode) }
        theme = Theme.Light
        rule.runOnIdle {
            assertEquals(Color(0xFF141414), fromMode)
            assertEquals(fromMode, fromTheme)
        }
    }

    @Test
    fun buttonClicksOnlyWhileEnabled() {
        var clicks = 0
        var enabled by mutableStateOf(true)
        rule.setContent {
            // The icon button is found by its content description, Play.
            HawkinsButton(HawkinsButtonType.Brand, { clicks++ }, HawkinsIcon.Play, "Play", enabled = enabled)
        }
        rule.onNodeWithContentDescription("Play").assertIsEnabled().performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
        enabled = false
        // The test can still click the disabled node, but onClick is not invoked, so the count
        // stays 1.
        rule.onNodeWithContentDescription("Play").assertIsNotEnabled().performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
    }

    @Test
    fun checkboxTogglesFromItsLabelAndHidesHelperTextWhenDisabled() {
        var checked by mutableStateOf(false)
        var enabled by mutableStateOf(true)
        rule.setContent {
            // The label is part of the toggle target: tapping its text flips checked through the
            // callback.
            HawkinsCheckbox(checked, CheckboxMetric("Accept terms", helperText = "Needed to play"), { checked = it }, enabled = enabled)
        }
        rule.onNodeWithText("Needed to play").assertExists()
        rule.onNodeWithText("Accept terms").performClick()
        rule.runOnIdle { assertTrue(checked) }
        // Disabling removes the helper text from the tree, and a tap on the label then leaves
        // checked at true.
        enabled = false
        rule.onNodeWithText("Needed to play").assertDoesNotExist()
        rule.onNodeWithText("Accept terms").performClick()
        rule.runOnIdle { assertTrue(checked) }
    }

    @Test
    fun pinCodeKeepsDigitsUpToItsLengthAndShowsTheValidationText() {
        var value by mutableStateOf("")
        rule.setContent {
            PinCodeInput(
                onValueChange = { value = it },
                value = value,
                validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid("Wrong PIN"),
            )
        }
        // Input 1a2b345 loses its letters, leaving 12345, and is then cut to four cells, giving
        // 1234.
        rule.onNode(hasSetTextAction()).performTextInput("1a2b345")
        rule.runOnIdle { assertEquals("1234", value) }
        // The invalid validation's text is shown whatever the value is.
        rule.onNodeWithText("Wrong PIN").assertExists()
    }

    @Test
    fun pinCodeCutsADigitTypedAfterEveryCellIsFilled() {
        var value by mutableStateOf("")
        rule.setContent { PinCodeInput(onValueChange = { value = it }, value = value) }
        // The value comes back through state, so the second input is appended after 1234; the
        // fifth digit is dropped and the value stays 1234.
        rule.onNode(hasSetTextAction()).performTextInput("1234")
        rule.onNode(hasSetTextAction()).performTextInput("5")
        rule.runOnIdle { assertEquals("1234", value) }
    }

    @Test
    fun markdownStylesSetextAndAtxHeadingsAndKeepsLinks() {
        lateinit var text: AnnotatedString
        val links = mutableListOf<String>()
        rule.setContent {
            // Every TextStyle passed is empty, so the 32sp and 28sp sizes asserted below come from
            // createMetrics with the theme.
            val styles = MarkdownDefaults.createMetrics(
                Theme.Dark, LinkColor.Primary, TextStyle(), TextStyle(), TextStyle(), TextStyle(), TextStyle(), TextStyle(), SpanStyle(),
            )
            // Title underlined with ===== is a setext level-one heading and ## Sub is an ATX
            // level-two heading; link clicks are appended to links.
            text = markdownText("Title\n=====\n\n## Sub\n\nSee [help](https://example.com/help)", styles, { links += it }, { false })
        }
        rule.runOnIdle {
            // The row of = characters must not survive into the rendered text.
            assertFalse(text.text, text.text.contains("="))
            val title = text.text.indexOf("Title")
            // Each heading is found by the span that starts at its text: 32sp at level one, 28sp
            // at level two.
            assertEquals(32.sp, text.spanStyles.single { it.start == title }.item.fontSize)
            val sub = text.text.indexOf("Sub")
            assertEquals(28.sp, text.spanStyles.single { it.start == sub }.item.fontSize)
            val help = text.text.indexOf("help")
            // The four characters of help carry a single Url annotation holding the link target.
            val link = text.getLinkAnnotations(help, help + 4).single().item as LinkAnnotation.Url
            assertEquals("https://example.com/help", link.url)
        }
    }

    @Test
    fun selectableChipClicksAndReportsItsSelectedState() {
        var selected by mutableStateOf(false)
        // Selection is held by the caller: the click flips the state, and the chip reports
        // selected after recomposition.
        rule.setContent { SelectableMetric(onClick = { selected = !selected }, selected = selected, label = "Friends") }
        rule.onNodeWithText("Friends").assertIsNotSelected().performClick()
        rule.runOnIdle { assertTrue(selected) }
        rule.onNodeWithText("Friends").assertIsSelected()
    }

    @Test
    fun sheetHeaderAndTopCornerShape() {
        assertEquals(
            "HawkinsSheetHeader(text=Friends, textAlignment=Center)",
            SheetHeader("Friends", SheetHeader.TextAlignment.Center).toString(),
        )
        // With density 1, ExtraSmallTop rounds only the top corners (4 at topStart, 0 at
        // bottomEnd), while ExtraSmall also gives bottomEnd 4.
        val size = Size(100f, 40f)
        val density = Density(1f)
        assertEquals(4f, CornerStyle.CornerExtraSmallTop.shape.topStart.toPx(size, density))
        assertEquals(0f, CornerStyle.CornerExtraSmallTop.shape.bottomEnd.toPx(size, density))
        assertEquals(4f, CornerStyle.CornerExtraSmall.shape.bottomEnd.toPx(size, density))
    }

    @Test
    fun imageLoaderShowsTheErrorSlotForANullUrlAndAFailedLoad() {
        val repository = ImageRepository.forActivity(rule.activity)
        var url by mutableStateOf<String?>(null)
        rule.setContent {
            ImageLoader(url, "cover", repository = repository, error = { Text("failed: ${it.message}") })
        }
        // A null URL goes straight to the error slot with the message url is null.
        rule.onNodeWithText("failed: url is null").assertExists()
        // Glide finds no server at this address.
        url = "https://images.invalid/cover.png"
        // The failed load completes asynchronously, so the test polls for up to 20 seconds for an
        // error slot whose message contains Failed to load resource.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Failed to load resource", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun textFieldTakesInputShowsItsHintWhileEmptyAndColoursTheLabelForErrors() {
        var value by mutableStateOf("")
        var isError by mutableStateOf(false)
        // Captures LocalContentColor as the label slot sees it, on every recomposition.
        var labelColor = Color.Unspecified
        rule.setContent {
            InputTextField(
                value, { value = it }, InputSize.Standard, InputDimensions.Input,
                label = {
                    labelColor = LocalContentColor.current
                    Text("Handle")
                },
                placeholder = { Text("e.g. ace") },
                supporting = { Text("Shown to friends") },
                isError = isError,
            )
        }
        // The placeholder shows only while the field is focused and empty: hidden before focus,
        // shown after, and hidden again once text is typed.
        rule.onNodeWithText("e.g. ace").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).requestFocus()
        rule.onNodeWithText("e.g. ace").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("ace")
        rule.runOnIdle { assertEquals("ace", value) }
        rule.onNodeWithText("e.g. ace").assertDoesNotExist()
        rule.onNodeWithText("Shown to friends").assertExists()
        rule.runOnIdle { assertEquals(Color.White, labelColor) }
        // Switching isError alone recomposes the label with the error colour.
        isError = true
        rule.runOnIdle { assertEquals(Color(0xFFEB3942), labelColor) }
    }

    @Test
    fun textLinkClicksOnlyWhenClickable() {
        var clicks = 0
        var clickable by mutableStateOf(true)
        rule.setContent { TextLink("Terms", { clicks++ }, clickable = clickable) }
        rule.onNodeWithText("Terms").performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
        clickable = false
        // With clickable false the node loses its click action entirely, not just its callback.
        rule.onNodeWithText("Terms").assertHasNoClickAction()
    }

    @Test
    fun textAreaCountsCharactersAndFollowsItsValidation() {
        var value by mutableStateOf("")
        var validation by mutableStateOf<InputValidation>(InputValidation.Neutral(""))
        // maxLength 10 is the counter's denominator, so typing hey shows 3/10.
        rule.setContent { InputTextArea("Message", value, { value = it }, validation = validation, maxLength = 10) }
        rule.onNode(hasSetTextAction()).performTextInput("hey")
        rule.runOnIdle { assertEquals("hey", value) }
        rule.onNodeWithText("3/10").assertExists()
        rule.onNodeWithText("Too long").assertDoesNotExist()
        // The error text appears only once the validation becomes an Error.
        validation = InputValidation.Error("Too long")
        rule.onNodeWithText("Too long").assertExists()
    }

    @Test
    fun localizedFontsKeepDigitsInNetflixSansForThaiOnly() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // In the default locale the string gets no font spans.
        assertTrue("abc12".withLocalizedFonts(context).spanStyles.isEmpty())
        // A Thai configuration context splits abc12 into letters 0 to 3 and digits 3 to 5; only
        // the digit span uses the netflixSans family.
        val thai = context.createConfigurationContext(context.resources.configuration.apply { setLocale(Locale("th")) })
        val spans = "abc12".withLocalizedFonts(thai).spanStyles
        assertEquals(listOf(0 to 3, 3 to 5), spans.map { it.start to it.end })
        assertEquals(FontFamily.netflixSans(), spans[1].item.fontFamily)
        assertFalse(FontFamily.netflixSans() == spans[0].item.fontFamily)
    }

    @Test
    fun circularProgressSpinsIndeterminately() {
        rule.setContent { ProvideTheme(Theme.Light) { CircularProgress() } }
        // Called with no arguments, CircularProgress exposes indeterminate range info.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }
}
