/*
 * Draws a rounded, filled search box on a white strip, with a search icon in front, a clear button
 * once text is entered, and its own placeholder text drawn over the field. The caller owns the
 * text: value comes in, and every edit, including clearing, goes out through onValueChange. A
 * remembered focus flag controls both the leading icon colour and whether the placeholder shows.
 * The Done action resets the flag and drops focus.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.greyLightest
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.white

/**
 * A 24dp search icon inside 15dp padding, 54dp across in all, with an empty description.
 * SearchTextField draws its own unpadded icons instead.
 */
internal val searchTextFieldSearchIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Search,
        "",
        modifier = Modifier
            .padding(15.dp)
            .size(24.dp)
    )
}
/**
 * Close icon with the same 15dp padding and 24dp size as the search icon above.
 */
internal val searchTextFieldCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        "",
        modifier = Modifier
            .padding(15.dp)
            .size(24.dp)
    )
}
/**
 * Sample with the localized search placeholder and empty text.
 */
internal val searchTextFieldPreview: @Composable () -> Unit = {
    SearchTextField(stringResource(R.string.reservations_search), "") { }
}

/**
 * When placeholder is null, the localized reservations search string is used instead. The field
 * shows only the value it is given.
 */
@Composable
fun SearchTextField(
    placeholder: String? = null,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Remembered so it survives recomposition. onFocusChanged sets it, and the Done action resets
    // it.
    val isFocused = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // IntrinsicSize.Min makes the row only as tall as the text field. That lets the overlay
    // placeholder's fillMaxHeight match the field height instead of stretching.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .height(IntrinsicSize.Min)
            .padding(vertical = 12.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Box stacks the placeholder row on top of the field, because the row is drawn after
        // it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // All indicator colours are transparent, so the field shows as a filled rounded box
            // with no underline. The leading icon turns darker while focused. singleLine keeps the
            // box to one line.
            TextField(
                value = value,
                onValueChange = { text ->
                    onValueChange(text)
                },
                modifier = Modifier.fillMaxWidth()
                    .onFocusChanged { focusState -> isFocused.value = focusState.isFocused },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = greyDark,
                    backgroundColor = greyLightest,
                    cursorColor = greyDark,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    leadingIconColor = if (isFocused.value) greyDark else greyRegular,
                    trailingIconColor = greyDark,
                ),
                textStyle = TextStyle(
                    color = black,
                    fontSize = 15.sp
                ),
                shape = MaterialTheme.shapes.large,
                leadingIcon = {
                    Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                },
                trailingIcon = {
                    if (value != "") {
                        // Shown only for non-empty text. Pressing it sends an empty string to the
                        // caller, who must apply it for the field to clear.
                        IconButton(
                            onClick = {
                                onValueChange("")
                            },
                            content = {
                                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                            }
                        )
                    }
                },
                keyboardActions = KeyboardActions(
                    onDone = {
                        isFocused.value = false
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
            )
            // Own placeholder, shown only while the field is unfocused and empty
            if (isFocused.value == false && value.length == 0) {
                // The 64dp start padding puts the text past the leading search icon. The field's
                // built-in placeholder is not used, so this text disappears as soon as the field
                // is focused, even while it is still empty.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(start = 64.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses the same fallback to the localized search string as described for
                    // placeholder.
                    Text(
                        text = placeholder ?: stringResource(id = R.string.reservations_search),
                        color = greyRegular,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewSearchTextField(){
    Terminal1Theme {
        // value is non-empty, so the preview shows the clear button and no placeholder.
        SearchTextField(
            placeholder = "Search",
            value = "aaaa",
            onValueChange = {

            })
    }
}
