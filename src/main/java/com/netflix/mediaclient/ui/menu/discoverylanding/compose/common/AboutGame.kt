/*
 * Shows a game's about block in a menu: SDK and game version lines that, on a long press, expand
 * into a selectable list adding build version, ESN and messaging info, and copy all five lines to
 * the clipboard. The LiveData overloads observe a MenuAboutGame and pass its current value to the
 * nullable overload, which draws nothing while that value is null. A remembered flag picks the
 * collapsed or expanded layout. The previews feed one-shot LiveData holding short and overlong
 * values.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.util.withTestTag as testTag
import com.netflix.nfgsdk.R

/**
 * Observes the LiveData as Compose state, so each new MenuAboutGame recomposes the nullable
 * overload. Before the first emission, observeAsState yields the LiveData's current value, which
 * may be null and then renders nothing.
 */
@Composable
fun AboutGame(
    data: LiveData<MenuAboutGame>,
    modifier: Modifier = Modifier
) {
    AboutGame(data = data.observeAsState().value, modifier = modifier)
}

/** The bottom menu's form: the game's about block as [aboutGame]. */
@Composable
fun AboutGame(
    modifier: Modifier = Modifier,
    aboutGame: LiveData<MenuAboutGame>,
) = AboutGame(aboutGame, modifier)

/**
 * Draws one of two layouts chosen by showMoreInfo. A null model makes it return before any layout
 * is emitted.
 */
@Composable
fun AboutGame(
    data: MenuAboutGame?,
    modifier: Modifier = Modifier
) {
    // Created before the null check, so remember runs on every composition and the flag is kept
    // whether or not data is present.
    val showMoreInfo = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // With no model there is no layout, no space taken and no long-press target until a value is
    // observed.
    val infoData = data ?: return

    // Only the collapsed branch's long press writes this flag, and only from false to true. Once
    // expanded, the block stays expanded while this remembered state lives.
    if (showMoreInfo.value) {
        // The caller's modifier goes on the selection container here, while in the collapsed
        // branch it heads the clickable column. The inner column starts from a fresh Modifier.
        SelectionContainer(modifier = modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .testTag("AboutGame_expanded"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            // Expanded texts set no maxLines, so overlong values such as those in the long preview
            // wrap rather than being cut. The test tags match the collapsed texts, so tests find
            // these lines in either state.
            Text(
                text = context.getString(R.string.label_help_sdk_version, infoData.sdkVersion),
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .testTag("AboutGame_ngp_version"),
                typography = Token.Typography.InfoText,
                color = Token.Color.InfoText
            )
                Text(
                    text = context.getString(R.string.label_help_game_app_version, infoData.gameVersion),
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .testTag("AboutGame_app_version"),
                    typography = Token.Typography.InfoText,
                    color = Token.Color.InfoText
                )
                Text(
                    text = context.getString(R.string.label_help_game_build_version, infoData.gameBuildVersion),
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .testTag("AboutGame_app_build_number"),
                    typography = Token.Typography.InfoText,
                    color = Token.Color.InfoText
                )
                Text(
                    text = context.getString(R.string.label_help_esn, infoData.esn),
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .testTag("AboutGame_esn"),
                    typography = Token.Typography.InfoText,
                    color = Token.Color.InfoText
                )
                // Shown as given, unlike the other four lines, which are formatted through string
                // resources with the value as argument.
                Text(
                    text = infoData.messagingOnboardingInfo,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .testTag("AboutGame_messaging_info"),
                    typography = Token.Typography.InfoText,
                    color = Token.Color.InfoText
                )
            }
        }
    } else {
        // combinedClickable comes before fillMaxWidth and padding, so the long-press area spans
        // the full width including the 8dp vertical padding. onClick is empty, so only a long
        // press acts. A long press expands the block and puts the five values on the clipboard.
        // Four formatted lines each end in a newline from appendLine, and the messaging info is
        // appended last with no trailing newline.
        Column(
            modifier = modifier
                .combinedClickable(
                    onClick = {},
                    onLongClick = {
                        showMoreInfo.value = !showMoreInfo.value
                        val copy = StringBuilder()
                            .appendLine(context.getString(R.string.label_help_sdk_version, infoData.sdkVersion))
                            .appendLine(context.getString(R.string.label_help_game_app_version, infoData.gameVersion))
                            .appendLine(
                                context.getString(
                                    R.string.label_help_game_build_version,
                                    infoData.gameBuildVersion
                                )
                            )
                            .appendLine(context.getString(R.string.label_help_esn, infoData.esn))
                            .append(infoData.messagingOnboardingInfo)
                        clipboard.setText(AnnotatedString(copy.toString()))
                    },
                )
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines = 1 keeps each collapsed line to one row however long the version string
            // is; the long preview shows this.
            Text(
                text = context.getString(R.string.label_help_sdk_version, infoData.sdkVersion),
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .testTag("AboutGame_ngp_version"),
                typography = Token.Typography.InfoText,
                color = Token.Color.InfoText,
                maxLines = 1
            )
            // A 4dp gap separates the two collapsed lines. The expanded list has no spacers
            // between its five texts.
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = context.getString(R.string.label_help_game_app_version, infoData.gameVersion),
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .testTag("AboutGame_app_version"),
                typography = Token.Typography.InfoText,
                color = Token.Color.InfoText,
                maxLines = 1
            )
        }
    }
}

@Composable
fun copyToClipboard(text: String) {
    val clipboardManager = LocalClipboardManager.current
    val clip = ClipData.newPlainText("App/Device info", text)
}

@Preview
@Composable
fun AboutGamePreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        // The liveData builder emits one model once observed. Until then observeAsState returns
        // null, and the block draws nothing for that frame.
        val data = liveData {
            val model = MenuAboutGame(
                gameVersion = "123456789",
                gameBuildVersion = "123456789",
                messagingOnboardingInfo = "messaging_easy_mode:true",
                sdkVersion = "ngp-8.0.0.1.1234.main.debug",
                esn = "3200",
            )
            emit(model)
        }
        // The black background on the cyan box makes the block's bounds visible in the preview.
        AboutGame(data, modifier = Modifier.background(Color.Black))
    }
}

@Preview
@Composable
fun AboutGameLongPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        // Overlong build, SDK and ESN values exercise the single-line collapsed texts and the
        // wrapping expanded ones, including the ESN string with spaces.
        val data = liveData {
            val model = MenuAboutGame(
                gameVersion = "123456789",
                gameBuildVersion = "ngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debug",
                messagingOnboardingInfo = "messaging_easy_mode:true",
                sdkVersion = "ngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debug",
                esn = "32003200 3200 3200320032003200320032003200320032003200320032003200320032003200",
            )
            emit(model)
        }
        AboutGame(data, modifier = Modifier.background(Color.Black))
    }
}
