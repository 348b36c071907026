/*
 * Renders the "more details" section of a game details page as a column of label/value rows, built
 * from one MoreGameDetailsData. MoreGameDetails checks each optional field and adds a row only
 * when the field holds something to show. Each row goes through DetailItem, which picks an
 * expandable row when a list of values is given and a static row otherwise. Each expandable row
 * keeps its own saved open/closed flag, and every row except the release year ends with a divider.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.divider.HawkinsDivider
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider
import com.netflix.mediaclient.util.format.MessageFormatter
import com.netflix.nfgsdk.R
import java.util.Locale

/**
 * Rows appear in a fixed order (genre, age rating, modes, players, connectivity, compatibility,
 * languages, controller support, developer, version, release year), and each is skipped when its
 * source field is null or empty.
 */
@Composable
fun MoreGameDetails(data: MoreGameDetailsData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        HawkinsText(
            text = stringResource(id = R.string.extra_details_header),
            modifier = Modifier.padding(bottom = 8.dp),
            style = Token.Typography.Heading
        )

        if (!data.genre.isNullOrEmpty()) {
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_genre),
                value = data.genre
            )
        }

        if (!data.certification.isNullOrEmpty()) {
            val context = LocalContext.current
            // Keyed on data.advisory, so the provider lookup and icon resolution run again only
            // when the advisory object changes, not on every recomposition; the captured context
            // is the one current at that time.
            val iconRes = remember(data.advisory) {
                ContentAdvisoryProvider
                    .getProvider(data.advisory.advisoryBoard)
                    .getRatingIconResource(context, data.advisory, true)
            }
            // Always expandable because the descriptions list is passed as values; when an icon
            // resolves, the row header shows the icon and certificationDescription instead of the
            // certification text.
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_age_rating),
                value = data.certification,
                values = data.certificationDescriptions,
                valueIcon = iconRes,
                valueDescription = data.certificationDescription,
                contentDescription = data.certificationContentDescription,
            )
        }

        data.modes?.let {
            // A single mode is shown as is, several are summarised and listed on expand
            val value = when(it.size) {
                // An empty list yields no value, so the row is skipped entirely.
                0 -> null
                1 -> it[0]
                else -> MessageFormatter.from(stringResource(id = R.string.gdp_modes_tile))
                    .arg("first_item", it[0])
                    .withCount(it.size - 1)
                    .format()
            }
            // Only multi-mode lists get expandable content, so a single mode produces a static
            // row.
            val values = if (it.size > 1) it else null
            if (value != null) {
                DetailItem(
                    modifier = modifier,
                    title = stringResource(id = R.string.gdp_more_data_modes),
                    value = value,
                    values = values
                )
            }
        }

        data.maxNumberOfPlayers?.let {
            // A maximum of 1 or less hides the row. Example: min 1 and max 4 fill the template's
            // min and max arguments with 1 and 4.
            if (it > 1) {
                DetailItem(
                    modifier = modifier,
                    title = stringResource(id = R.string.gdp_more_data_number_of_players),
                    value = MessageFormatter.from(stringResource(id = R.string.gdp_number_of_players))
                        .arg("min", data.minNumberOfPlayers)
                        .arg("max", it)
                        .format()
                )
            }
        }

        if (!data.connectivityRequirements.isNullOrEmpty()) {
            // Long requirement texts are moved into the expandable part
            if (data.connectivityRequirements.length > 15) {
                // Example: "Online" has 6 characters, which is not over 15, so it is shown
                // directly; any text over 15 characters is replaced by the label_details string,
                // with the full text as the only expandable line.
                DetailItem(
                    modifier = modifier,
                    title = stringResource(id = R.string.gdp_more_data_connectivity),
                    value = stringResource(id = R.string.label_details),
                    values = listOf(data.connectivityRequirements)
                )
            } else {
                DetailItem(
                    modifier = modifier,
                    title = stringResource(id = R.string.gdp_more_data_connectivity),
                    value = data.connectivityRequirements
                )
            }
        }

        if (!data.compatibilityRequirements.isNullOrEmpty()) {
            // Unlike connectivity, compatibility text always goes behind the label_details
            // summary, whatever its length.
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_compatibility),
                value = stringResource(id = R.string.label_details),
                values = listOf(data.compatibilityRequirements)
            )
        }

        val allLanguages = data.allLanguages
        // The header text is the single language itself, or a summary built from the first
        // language and the count of the rest. Example: ["English", "Spanish"] gives first_item
        // "English" and a count of 1.
        val languages = if (!allLanguages.isNullOrEmpty()) {
            if (allLanguages.size == 1) {
                allLanguages[0]
            } else {
                MessageFormatter.from(stringResource(id = R.string.values_list_summary))
                    .arg("first_item", allLanguages[0])
                    .withCount(allLanguages.size - 1)
                    .format()
            }
        } else {
            null
        }
        if (!languages.isNullOrEmpty()) {
            // values is always the non-empty language list here, so even a single language yields
            // an expandable row whose list repeats that language.
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_languages),
                value = languages,
                values = data.allLanguages
            )
        }

        // A null flag hides the row; true and false map to the yes and no labels.
        data.controllerSupport?.let {
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_controller_support),
                value = if (it) stringResource(id = R.string.label_yes) else stringResource(id = R.string.label_no)
            )
        }

        if (!data.developer.isNullOrEmpty()) {
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_developer),
                value = data.developer
            )
        }

        if (!data.version.isNullOrEmpty()) {
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_version),
                value = data.version
            )
        }

        data.releaseYear?.let {
            DetailItem(
                modifier = modifier,
                title = stringResource(id = R.string.gdp_more_data_release_year),
                value = String.format(Locale.getDefault(), "%d", it) ,
                isSingleLine = true
            )
        }

        Spacer(modifier = Modifier.size(8.dp))
    }
}

/**
 * Shows every row type at once by filling all fields with sample values, on a cyan backdrop with a
 * black section background.
 */
@Composable
fun MoreGameDetailsPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MoreGameDetails(
            data = MoreGameDetailsData(
                genre = "Action",
                certification = "PG-13",
                certificationDescriptions = listOf("certificationDescriptions"),
                certificationContentDescription = "certificationContentDescription",
                advisory = ContentAdvisory("", "", "", "", emptyList(), "", AdvisoryBoard.ACB, "", "", "", "", "", null, 0.0f, 0.0f, "", ""),
                certificationDescription = "certificationDescription",
                modes = listOf("Single Player", "Multiplayer"),
                maxNumberOfPlayers = 4,
                minNumberOfPlayers = 1,
                connectivityRequirements = "Online",
                compatibilityRequirements = "Android 10",
                allLanguages = listOf("English", "Spanish"),
                controllerSupport = true,
                developer = "Example Games",
                version = "1.0",
                releaseYear = 2021
        ),
            modifier = Modifier.background(Color.Black))
    }
}

// Items with a list of values can be expanded to show them; the others are plain rows
@Composable
private fun DetailItem(
    modifier: Modifier,
    title: String,
    value: String,
    values: List<String>? = null,
    @DrawableRes valueIcon: Int? = null,
    valueDescription: String? = null,
    contentDescription: String? = null,
    isSingleLine: Boolean = false
) {
    // Any non-null list, even an empty one, selects the expandable row; null selects the static
    // row.
    if (values != null) {
        ToggleDetailItem(
            modifier = Modifier,
            title = title,
            value = value,
            values = values,
            valueIcon = valueIcon,
            valueDescription = valueDescription,
            contentDescription =  contentDescription,
            isSingleLine = isSingleLine
        )
    } else {
        StaticDetailItem(
            modifier = Modifier,
            title = title,
            value = value,
            valueIcon = valueIcon,
            valueDescription = valueDescription,
            contentDescription = contentDescription,
            isSingleLine = isSingleLine
        )
    }
}

@Composable
private fun ToggleDetailItem(
    modifier: Modifier,
    title: String,
    value: String,
    values: List<String>?,
    @DrawableRes valueIcon: Int?,
    valueDescription: String?,
    contentDescription: String?,
    isSingleLine: Boolean
) {
    // rememberSaveable keeps each row's open state across recreation such as rotation. Each
    // DetailItem call site holds its own flag, so rows expand independently.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The click target is the whole column, so tapping the expanded list also collapses the row.
    Column(
        modifier = modifier
            .clickable { expanded = !expanded }
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HawkinsText(
                text = title,
                color = Token.Color.ForegroundPrimary,
                style = Token.Typography.Body,
                maxLines = 1
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When an icon is present, the plain value text is not shown at all; only the icon
                // and, if non-null, valueDescription appear.
                if (valueIcon != null) {
                    Image(
                        painter = painterResource(id = valueIcon),
                        contentDescription = contentDescription,
                        modifier = Modifier.padding(end = 4.dp)
                    )

                    valueDescription?.let {
                        HawkinsText(text = valueDescription, color = Token.Color.ForegroundSecondary, style = Token.Typography.Body)
                    }
                } else {
                    HawkinsText(text = value, color = Token.Color.ForegroundSecondary, style = Token.Typography.Body)
                }
                Spacer(modifier = Modifier.size(4.dp))
                // The chevron points up while expanded and down while collapsed, and it reuses the
                // same contentDescription as the rating image.
                Icon(painter = painterResource(id = (if (expanded) HawkinsIcon.ChevronUp else HawkinsIcon.ChevronDown).standard),
                    contentDescription = contentDescription,
                    tint = resolveColor(Token.Color.ForegroundPrimary)
                )
            }
        }
        // Fade and size change are combined with +, so both run together over 75 ms when opening
        // and again when closing.
        AnimatedVisibility(
            visible = expanded,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            enter =
                fadeIn(animationSpec = keyframes { durationMillis = 75 }) +
                        expandVertically(animationSpec = keyframes { durationMillis = 75 }),
            exit =
                fadeOut(animationSpec = keyframes { durationMillis = 75 }) +
                        shrinkVertically(animationSpec = keyframes { durationMillis = 75 })
        ) {
            Column {
                // Each value is drawn as its own line in the original list order.
                values?.forEach {
                    HawkinsText(text = it, color = Token.Color.ForegroundSecondary, style = Token.Typography.Body)
                }
            }
        }
        // The divider sits inside the clickable column, under the expandable list, so it moves
        // down as the list opens.
        if (!isSingleLine) {
            HawkinsDivider()
        }
    }
}

@Composable
private fun StaticDetailItem(
    modifier: Modifier,
    title: String,
    value: String,
    @DrawableRes valueIcon: Int?,
    valueDescription: String?,
    contentDescription: String?,
    isSingleLine: Boolean
) {
    // Uses the same title/value header layout as the expandable row, but has no click handling,
    // chevron, or hidden content.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HawkinsText(
            text = title,
            color = Token.Color.ForegroundPrimary,
            style = Token.Typography.Body,
            maxLines = 1
        )
        // Title and value sit at opposite ends because of SpaceBetween; unlike the expandable row,
        // this inner row sets no vertical alignment.
        Row {
            if (valueIcon != null) {
                Image(
                    painter = painterResource(id = valueIcon),
                    contentDescription = contentDescription,
                    modifier = Modifier.padding(end = 4.dp)
                )

                valueDescription?.let {
                    HawkinsText(text = valueDescription, color = Token.Color.ForegroundSecondary, style = Token.Typography.Body)
                }
            } else {
                HawkinsText(text = value, color = Token.Color.ForegroundSecondary, style = Token.Typography.Body)
            }
        }
    }
    // The divider is emitted after the Row into the caller's layout, so in MoreGameDetails it
    // stacks beneath the row in the column.
    if (!isSingleLine) {
        HawkinsDivider()
    }
}
