/*
 * Renders the information block of a reservation detail list: a status banner for some statuses, a
 * date heading, a calendar-icon row with the formatted schedule, and a button to add the
 * reservation to Google Calendar. The class stores the detail result and an Android Context;
 * invoke unwraps the result and passes the Context to the schedule formatter. The LazyItemScope
 * parameter is not used. Like the actions item, it assumes the detail has already loaded
 * successfully.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.GoogleCalendarButton
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.ReservationStatusCell
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.info
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.getEndEvent
import mx.telsalix.terminal1.util.fullName
import mx.telsalix.terminal1.util.getStartEvent
import mx.telsalix.terminal1.util.schedule
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ReservationStatus

/**
 * The Context is kept only for data.schedule(context), which builds the date and time text.
 */
internal class ReservationDetailInfoItem(
    private val detail: APIResult<ReservationDetail>,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth())
        {
            // Throws ClassCastException unless detail is an APISuccess, so this item must only be
            // shown once loading has succeeded.
            val data = (detail as APISuccess).data

            // Only two statuses get a banner: Incomplete uses the info colour with the
            // pending-payment texts, Cancelled uses ReservationStatusCell's default colour, and
            // every other status shows no banner.
            when (data.status) {
                ReservationStatus.Incomplete -> {
                    ReservationStatusCell(
                        title = stringResource(id = R.string.stripe_pending),
                        message = stringResource(id = R.string.pending_payment_message),
                        color = info
                    )
                }
                ReservationStatus.Cancelled -> {
                    ReservationStatusCell(
                        title = stringResource(id = R.string.reservation_canceled),
                        message = stringResource(id = R.string.reservation_canceled_message)
                    )
                }
                else -> {}
            }

            Text(
                text = stringResource(id = R.string.reservation_date),
                color = black,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle1
            )

            Row(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_calendar_clock),
                    contentDescription = "Calendar icon",
                    modifier = Modifier.padding(end = 4.dp)
                )

                // The schedule text is derived from the reservation data together with the stored
                // Context.
                Text(
                    text = data.schedule(context),
                    color = greyDark,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.body2
                )
            }

            // Not gated on status, so the calendar button also appears for cancelled or incomplete
            // reservations; title, start and end all come from the same unwrapped data.
            GoogleCalendarButton(
                title = data.fullName,
                startDate = data.getStartEvent(),
                endDate = data.getEndEvent(),
            )
        }
    }
}
