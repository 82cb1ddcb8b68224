/*
 * Provides an outlined text input that keeps its error look hidden until the user has finished
 * with the field once. The file also provides keyboardAsState, which reports whether the soft
 * keyboard is open. The field keeps three pieces of local state: the unfocused colour, whether the
 * user has left the field, and whether it has ever been focused. Focus changes, the Done and Next
 * actions, and the keyboard closing all update these flags. showError combines them with the
 * caller's isError. Typed text goes back to the caller through onValueChange, capped at maxLength
 * when one is set.
 */
package mx.telsalix.terminal1.ui.components

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.error as errorColor
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.poppins

/**
 * Sample field with an error message set.
 */
internal val primaryTextFieldPreview: @Composable () -> Unit = {
    PrimaryTextField(
        value = "Jane",
        label = "First name",
        errorMessage = stringResource(id = R.string.invalid_url)
    ) {

    }
}

/**
 * The caller owns value: the field shows only what it is given, so onValueChange must feed the new
 * text back for typing to appear. height is in dp and defaults to 64. The keyboard type also
 * decides whether the text is masked.
 */
@Composable
fun PrimaryTextField(
    value: String,
    label: String,
    isError: Boolean = false,
    errorMessage: String = "",
    height: Int = 64,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    imeAction: ImeAction = ImeAction.Done,
    enabled: Boolean = true,
    maxLength: Int? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    // Used to drop focus from a keyboard action or when the keyboard closes.
    val focusManager = LocalFocusManager.current

    // The colour of the unfocused indicator and the label. It is greyRegular before any focus and
    // boneDark while focused. When focus is lost it becomes black if value is non-empty and
    // greyRegular if empty.
    var colorState by remember { mutableStateOf(greyRegular) }
    // Set when the user leaves the field by Done, Next or closing the keyboard, and cleared on
    // each new focus. The error display waits for it.
    var _unFocused by remember { mutableStateOf(false) }
    // Stays true until the field first gains focus. This keeps a field that was never touched from
    // reacting when the keyboard starts out closed.
    var _isInitial by remember { mutableStateOf(true) }

    // Each field registers its own listener on the same window. Closing the keyboard therefore
    // marks every field that has ever been focused as left, not only the focused one.
    val isKeyboardOpen by keyboardAsState()

    // Dismissing the keyboard after the field was focused once drops the focus
    LaunchedEffect(isKeyboardOpen) {
        // The effect runs again on each keyboard state change. Openings are ignored, and only a
        // field that has been focused at least once reacts to a close.
        if(isKeyboardOpen == Keyboard.Closed && !_isInitial) {
            _unFocused = true
            focusManager.clearFocus()
        }
    }

    // Example: isError is true while the user is still typing, so showError is false. After Done,
    // Next or closing the keyboard it turns true. Focusing the field again hides the error until
    // the user leaves.
    val showError = isError && _unFocused
    val textStyles = TextStyle(
        color = black,
        fontSize = 16.sp,
        fontFamily = poppins
    )

    // Done and Next do the same thing: they mark the field as left and drop focus. Next does not
    // move focus to another field.
    val keyboardActions = KeyboardActions(
        onDone = {
            _unFocused = true
            focusManager.clearFocus()
        },
        onNext = {
            _unFocused = true
            focusManager.clearFocus()
        }
    )

    // Only the unfocused indicator follows colorState. The focused indicator keeps the default
    // from TextFieldDefaults, and errorIndicatorColor applies while isError is passed as true.
    val textFieldColors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        unfocusedIndicatorColor = colorState,
        errorIndicatorColor = errorColor,
    )

    // The Password keyboard type also masks the text. All other types show the text as typed.
    val transformation =
        if (keyboardType == KeyboardType.Password) PasswordVisualTransformation()
        else VisualTransformation.None

    // Bottom padding drops from 24dp to 4dp when the error message row is added below, so the
    // message takes up most of that space.
    Column(
        modifier = Modifier
            .padding(
                bottom = if (showError) 4.dp else
                    24.dp)

    ) {
        OutlinedTextField(
            value = value,
            // Input past maxLength characters is not passed on.
            onValueChange = { if (maxLength == null || it.length <= maxLength) onValueChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
                .padding(horizontal = 16.dp)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Regaining focus hides any shown error until the user leaves again. It
                        // also clears the initial flag so the keyboard effect starts to apply.
                        _unFocused = false
                        colorState = boneDark
                        _isInitial = false
                    } else {
                        // Reads value from the last composition: a filled field keeps a black
                        // outline and an empty one goes back to grey.
                        colorState = if (value.isNotEmpty()) black else greyRegular
                    }
                },
            enabled = enabled,
            textStyle = textStyles,
            label = {
                Text(
                    text = label,
                    color = if (showError) mx.telsalix.terminal1.ui.theme.error else colorState,
                    style = MaterialTheme.typography.body2
                )
            },
            trailingIcon = trailingIcon,
            isError = showError,
            visualTransformation = transformation,
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = keyboardActions,
            colors = textFieldColors
        )
        // Uses the same condition as showError, so the message and the error outline always appear
        // together.
        if (showError) {
            // The 16dp start padding lines the message up with the field's own horizontal padding.
            Row(Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp
                )) {
                Text(
                    text = errorMessage,
                    color = mx.telsalix.terminal1.ui.theme.error,
                    style = MaterialTheme.typography.overline,
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PrimaryTextFieldPreview() {
    // Empty value and default options, so the label shows in its initial grey.
    Terminal1Theme {
        PrimaryTextField(value = "",
            label = "Placeholder",
            onValueChange = {}
        )
    }
}

/**
 * Returns a state holding Keyboard.Opened or Keyboard.Closed, recomputed on every global layout of
 * the current view's tree. The listener is added when the effect starts and removed when it is
 * disposed or the view changes, so it does not outlive the composition.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    // Starts as Closed until the first layout pass measures the window.
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            // The visible frame leaves out the area covered by the keyboard, so its bottom edge
            // rises when the keyboard opens.
            view.getWindowVisibleDisplayFrame(rect)

            val screenHeight = view.rootView.height
            // Example: root height 2000px and visible bottom 1200px give 800px. 800 is above 300,
            // which is 15% of 2000, so the result is Opened. A visible bottom of 1900px gives
            // 100px, which is under the threshold, so the result is Closed.
            val keypadHeight = screenHeight - rect.bottom

            // The keyboard counts as open when it hides more than 15% of the root view
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                Keyboard.Opened
            } else {
                Keyboard.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}
