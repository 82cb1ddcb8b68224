/*
 * Renders the collaborators and guests section of a reservation's detail screen, but only when the
 * reservation is upcoming, paid, and owned by the current collaborator; otherwise nothing is
 * emitted. Office spaces get two sections, one for invitations tied to a collaborator and one for
 * invitations without one. Other space types get a single guests section covering every
 * invitation. Each section pairs a count header, an add button that navigates through a navigation
 * action built from the nav controller and view model or detail, and a horizontally scrolling row
 * of items built from the invitation list.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel
import mx.telsalix.terminal1.ui.screens.invitations.newInvitation.AddContactButton
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.isUpcoming
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ReservationStatus
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinReservation

/**
 * The caller must pass a detail that is an APISuccess, because the condition casts it unchecked
 * and any other APIResult throws at that cast. The collaborator state is read on each
 * recomposition, so a null value hides the whole section.
 */
@Composable
internal fun ReservationDetailItem(
  detail: APIResult<ReservationDetail>,
  collaborator: State<Collaborator?>,
  uiState: List<Invitation>,
  reservation: ThinReservation?,
  navController: NavHostController,
  viewModel: ReservationDetailViewModel,
) {
  // Collaborators and guests, shown only to the owner of an upcoming paid reservation
  if ((detail as APISuccess).data.isUpcoming && detail.data.status == ReservationStatus.Paid && collaborator.value != null && detail.data.owner == collaborator.value!!.id) {
    // Space type decides the layout: offices split invitations into collaborators and free guests,
    // while every other type lists all invitations as guests.
    if (detail.data.space.type == SpaceType.Office) {
      Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Both filters run over the same list, so each invitation lands in exactly one group. For
        // example, three invitations with two linked collaborators yield counts of 2 and 1.
        val listOfCollaboratos = uiState.filter {
          it.collaborator != null
        }
        // These are invitations with no collaborator attached, which are counted under the guests
        // header.
        val listOfFreeCollaborators = uiState.filter {
          it.collaborator == null
        }

        Divider(
          modifier = Modifier.padding(top = 16.dp),
        )

        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
        ) {
          Text(
            text = stringResource(R.string.collaborators),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
          )
          // The count shown comes from the filtered list. The row below receives the full uiState
          // and builds its own items.
          Text(
            text = stringResource(R.string.reservations_guests, listOfCollaboratos.size),
            color = black,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body2
          )
        }

        // Adding collaborators goes through a navigation action that carries the thin reservation
        // and the view model, not the detail.
        AddContactButton(
          action = AddGuestsNavigation(
            reservation = reservation,
            navController = navController,
            viewModel = viewModel,
          )
        )

        // Negative spacing makes neighbouring items overlap by 16dp, so the avatars render as a
        // stacked strip.
        LazyRow(
          horizontalArrangement = Arrangement.spacedBy((-16).dp),
          modifier = Modifier.padding(top = 16.dp),
        ) {
          // The block is a function that takes the LazyRow's list scope; invoking it with this
          // emits its items into the row.
          CollaboratorItemsBlock(
            uiState,
          )(this)
        }

        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
        ) {
          Text(
            text = stringResource(R.string.guests),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
          )
          // This header counts only the invitations that have no collaborator.
          Text(
            text = stringResource(R.string.reservations_guests, listOfFreeCollaborators.size),
            color = black,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body2
          )
        }

        // Adding guests for an office goes through phone contacts, with the success detail passed
        // along.
        AddContactButton(
          action = PhoneContactsNavigation(
            navController = navController,
            detail = detail,
          )
        )

        LazyRow(
          horizontalArrangement = Arrangement.spacedBy((-16).dp),
          modifier = Modifier.padding(top = 16.dp),
        ) {
          NoCollaboratorItemsBlock(
            uiState
          )(this)
        }
      }
    } else {
      // For non-office spaces there is one section, with no split between collaborators and
      // guests.
      Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Divider(
          modifier = Modifier.padding(top = 16.dp),
        )

        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
        ) {
          Text(
            text = stringResource(R.string.guests),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
          )
          // Here the count is the whole invitation list, so an empty list shows zero.
          Text(
            text = stringResource(R.string.reservations_guests, uiState.size),
            color = black,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body2
          )
        }

        // This navigation action receives both the view model and the detail.
        AddContactButton(
          action = MeetingGuestsNavigation(
            navController = navController,
            viewModel = viewModel,
            detail = detail
          )
        )

        LazyRow(
          horizontalArrangement = Arrangement.spacedBy((-16).dp),
          modifier = Modifier.padding(top = 16.dp),
        ) {
          // As with the office rows, the returned content function is applied to the row's scope
          // to emit the invitation items.
          InvitationsLazyRowContent(
            uiState
          )(this)
        }
      }
    }
  }
}
