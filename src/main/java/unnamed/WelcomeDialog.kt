/*
 * Draws a stateless games welcome card: a fixed-width rounded panel whose scrollable column stacks
 * a header row (logo left, privacy link right), a centred title, a sign-in message and a
 * full-width next button. Both callbacks go straight to the buttons, so the caller decides what
 * next and privacy do, and the test tags let UI tests find each element.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.auth.welcome.kids.minimumInteractiveComponentSize
import com.netflix.mediaclient.util.withTestTag as withTag
import com.netflix.nfgsdk.R

/**
 * The caller's modifier is applied first on the outer box, ahead of the background and width, so
 * anything it adds, such as outer padding, lands outside the rounded panel rather than inside it.
 */
@Composable
fun WelcomeDialog(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Giving the shape to background draws the dialog colour inside 16dp rounded corners, and the
    // column's own padding keeps the content clear of those corners.
    Box(
        modifier =
            modifier
                .background(
                    color = resolveColor(Token.Color.DialogBackground),
                    shape = RoundedCornerShape(16.dp),
                ).width(360.dp),
    ) {
        // verticalScroll comes before padding, so the 16/20/16/24dp insets belong to the scrolled
        // content and move with it; when the dialog gets less height than its content needs, the
        // column scrolls instead of cutting off the next button.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top row: logo on the left, privacy link on the right
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Logo
                Image(
                    painter = painterResource(R.drawable.ic_logo_n),
                    contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
                    modifier =
                        Modifier
                            .withTag("logo"),
                )

                // Privacy link button
                HawkinsButton(
                    text = stringResource(R.string.label_welcome_dialog_privacy_link),
                    onClick = onPrivacyClick,
                    type = HawkinsButtonType.Tertiary,
                    modifier =
                        Modifier
                            .minimumInteractiveComponentSize()
                            .withTag(
                                "privacy",
                            ),
                )
            }

            // Fixed gaps of 20dp here and 24dp below separate the header row, title, message and
            // button.
            Spacer(modifier = Modifier.height(20.dp))

            // Title
            HawkinsText(
                text = stringResource(R.string.label_welcome_to_netflix_games),
                style = Token.Typography.Title,
                color = Token.Color.TitleText,
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .withTag("header"),
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Sign-in message
            HawkinsText(
                text = stringResource(R.string.label_welcome_signin_message),
                style = Token.Typography.Body,
                color = Token.Color.BodyText,
                textAlign = TextAlign.Center,
            )

            // The next button fills the full width in the brand style, while the tertiary privacy
            // link above keeps only its content width.
            Spacer(modifier = Modifier.height(24.dp))

            // Next Button
            HawkinsButton(
                text = stringResource(R.string.button_next),
                onClick = onNextClick,
                type = HawkinsButtonType.Brand,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .withTag("next_button"),
            )
        }
    }
}
