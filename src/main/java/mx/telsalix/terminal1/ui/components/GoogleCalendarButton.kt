/*
 * Shows an add-to-calendar button whose click hands the given title and start/end values to a
 * GoogleCalendarManager, which Hilt supplies unless one is passed in. On each click the manager's
 * permission check decides the path: with permission the event is added at once, and without it
 * only a permission request is made, so that click adds no event.
 */
package mx.telsalix.terminal1.ui.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.GoogleCalendarManager

/**
 * The start and end values go to the manager unchanged, so their unit and meaning are set by
 * addEventToCalendar.
 */
@Composable
fun GoogleCalendarButton(
    title: String,
    startDate: Long,
    endDate: Long,
    viewModel: GoogleCalendarManager = hiltViewModel(),
) {
    // The context is read during composition so the click handler can cast it, and the cast throws
    // if the hosting context is not a ComponentActivity.
    val context = LocalContext.current

    Button(
        onClick = {
            val activity = context as ComponentActivity
            if (viewModel.checkCalendarPermission(activity)) {
                // Add event to calendar
                viewModel.addEventToCalendar(
                    title,
                    startDate,
                    endDate,
                    activity,
                )
            } else {
                // Request the CALENDAR permission
                viewModel.requestCalendarPermission(activity)
            }
        },
        modifier = Modifier
            .height(52.dp)
            .padding(top = 8.dp),
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = white,
            contentColor = boneDark,
            disabledBackgroundColor = greyLight,
        ),
        content = { Text(text = stringResource(R.string.add_to_calendar)) },
    )
}
