/*
 * Renders the add-friends search field for game handles. The typed text and an edit flag (isError)
 * live in remembered Compose state. The IME search key sends a SearchByHandle event through the
 * UiEventHandler, and the caller feeds the search outcome back in as uiState. validationResult
 * turns that outcome into an inline error, hidden while the flag is set, and a spinner sits in the
 * trailing box while uiState is Loading.
 */
package com.netflix.games.social.ui.components.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.header.SectionHeader
import com.netflix.games.social.ui.screens.addfriends.AddFriendsUiEvent
import com.netflix.hawkins.consumer.component.input.TextInput
import com.netflix.hawkins.consumer.component.input.ValidationState
import com.netflix.hawkins.consumer.component.spinner.Spinner
import com.netflix.hawkins.consumer.component.spinner.SpinnerSize
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun HandleSearchField(
    uiEventHandler: UiEventHandler,
    modifier: Modifier = Modifier,
    uiState: LoadState<Unit>
) {
    // Holds the field contents; only the onValueChange callback writes to it.
    val text = remember { mutableStateOf("") }
    // Set by any keystroke and cleared by a search submit. While it is true, validationResult
    // always returns Valid.
    val isError = remember { mutableStateOf(false) }
    val playerNotFoundErrorMessage = stringResource(
        id = R.string.social_add_friends_screen_handle_not_found_error
    )
    val searchForSelfError = stringResource(
        id = R.string.social_add_friends_screen_cannot_search_for_self_error
    )
    // uiState is a plain parameter, not a state object, so derivedStateOf cannot see it change on
    // its own. The keys rebuild the derived value whenever a new load state or flag value arrives.
    val validationState = remember(uiState, isError.value) {
        derivedStateOf {
            validationResult(uiState, playerNotFoundErrorMessage, searchForSelfError, isError)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(text = stringResource(id = R.string.social_add_friends_find_by_game_handle))
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 82.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A weight of 1f gives the input all the width the Row has left.
            val textFieldModifier = Modifier
                .weight(weight = 1f)
                .withTestTag(testTag = "test_tag_search_by_handle_input_field")
            // The onValueChange lambda is remembered once. It stays valid because the MutableState
            // objects it captures are themselves remembered and keep the same identity across
            // recompositions.
            TextInput(
                placeholder = stringResource(id = R.string.social_add_friends_find_by_game_handle_hint_text),
                editableText = text.value,
                onValueChange = remember { { value: String -> showError(isError, text, value) } },
                modifier = textFieldModifier,
                trailingBox = {
                    if (uiState == LoadState.Loading) {
                        Spinner(
                            modifier = Modifier
                                .size(size = 24.dp)
                                .clip(shape = CircleShape),
                            iconSize = SpinnerSize.Standard,
                            strokeWidth = 2.dp,
                        )
                    }
                },
                validationState = validationState.value,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    onSearchSubmitted(uiEventHandler, isError, text, this)
                }),
                interactionSource = remember { MutableInteractionSource() },
            )
        }
    }
}

/**
 * Every edit sets the flag, even clearing the field to empty, so an error from the previous search
 * stays hidden until the next submit.
 */
private fun showError(isError: MutableState<Boolean>, text: MutableState<String>, it: String) {
    isError.value = true
    text.value = it
}

// While the handle is being edited, the error of the last search is not shown.
private fun validationResult(
    uiState: LoadState<Unit>,
    playerNotFoundErrorMessage: String,
    searchForSelfError: String,
    isError: MutableState<Boolean>
): ValidationState = if (isError.value) {
    ValidationState.Valid("")
} else {
    // Loading, Idle and Success never show an error. The branches cover every LoadState case
    // checked here, so the when needs no else.
    when (uiState) {
        is LoadState.Error -> when {
            // Only two status codes produce a message. For example, an Error whose code equals
            // SOCIAL_INTERNAL_PLAYER_NOT_FOUND shows playerNotFoundErrorMessage, while an Error
            // with any other code leaves the field Valid with no text.
            uiState.status.code == StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.getValue()
            -> ValidationState.Invalid(playerNotFoundErrorMessage)
            uiState.status.code == StatusCode.SOCIAL_INTERNAL_PLAYER_CANNOT_SEARCH_FOR_SELF.getValue()
            -> ValidationState.Invalid(searchForSelfError)
            else -> ValidationState.Valid("")
        }
        is LoadState.Success -> ValidationState.Valid("")
        LoadState.Idle -> ValidationState.Valid("")
        LoadState.Loading -> ValidationState.Valid("")
    }
}

/**
 * Runs from the keyboard's Search action.
 */
private fun onSearchSubmitted(
    uiEventHandler: UiEventHandler,
    isError: MutableState<Boolean>,
    text: MutableState<String>,
    it: KeyboardActionScope
) {
    // The flag is cleared even when the text is blank. In that case no event is sent, and if
    // uiState still holds a matching error from the last search, that message becomes visible
    // again.
    isError.value = false
    // Whitespace-only input is not sent; any other text is sent exactly as typed, without
    // trimming.
    if (text.value.isNotBlank()) {
        uiEventHandler.onUiEvent(
            AddFriendsUiEvent.SearchByHandle(gameHandle = text.value)
        )
    }
}
