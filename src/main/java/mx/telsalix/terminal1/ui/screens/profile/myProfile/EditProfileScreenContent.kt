/*
 * Renders the edit-profile form from values fixed when the class is built, and sends each edit and
 * the final save to the view model. A caller builds it with the current form values, the view
 * model, the picture states and the bottom-sheet state, then invokes it inside the scaffold
 * content. Each field shows the value this instance was given. Typed text goes to a handler
 * wrapped around the view model, so new text appears only once the caller builds the content again
 * with new values. The save button hands a snapshot of the same values, together with the
 * collaborator, content resolver and picture state, to a save handler.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.EditProfileViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country

/** Scrollable body of the edit profile screen, shown inside the scaffold content. */
@OptIn(ExperimentalMaterialApi::class)
internal class EditProfileScreenContent constructor(
    private val firstname: String,
    private val lastname: String,
    private val occupation: String,
    private val viewModel: EditProfileViewModel,
    private val isLoading: Boolean,
    private val userPictureState: MutableState<Uri?>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val currentCountry: Country?,
    private val countries: List<Country>,
    private val phone: String,
    private val collaborator: Collaborator?,
    private val contentResolver: ContentResolver,
    private val pictureUriState: MutableState<Uri?>,
) {
  /**
   * Lays out all controls in one column that fills the screen and scrolls vertically, so the form
   * stays reachable on short screens or with the keyboard open. The scroll position comes from
   * rememberScrollState, which keeps it across recompositions.
   */
  @Composable
  operator fun invoke(paddingValues: PaddingValues): Unit =
      Column(
          modifier = Modifier.fillMaxSize().verticalScroll(state = rememberScrollState()),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally) {
            // Top gap above the picture, kept equal to the gap below it.
            Spacer(modifier = Modifier.height(height = 24.dp))
            // Tapping the picture opens the bottom sheet with the picture options
            ProfilePictureButton(
                userPictureState.value,
                { scope.launch { modalBottomSheetState.show() } })
            // The picture button reads userPictureState.value during composition, so a new picture
            // shows on the next recomposition.
            Spacer(modifier = Modifier.height(height = 24.dp))
            // The first-name and last-name fields use ImeAction.Next, which moves focus down
            // through the form in the order the fields are laid out.
            PrimaryTextField(
                value = firstname,
                label = stringResource(id = R.string.name),
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                onValueChange = EditProfileScreenSetFirstname(viewModel))
            PrimaryTextField(
                value = lastname,
                label = stringResource(id = R.string.lastname),
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                onValueChange = EditProfileScreenSetLastname(viewModel))
            // Puts the country-code menu and the phone field on one row. Weights 0.8 and 1.2 add
            // up to 2.0, so the menu takes 0.8 / 2.0 = 40% of the width and the phone field takes
            // 60%. The phone field allows up to 70 characters and uses a text keyboard rather than
            // a number pad.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                  Column(
                      modifier = Modifier.Companion.weight(weight = 0.8f),
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start,
                      content = {
                        GenericMenuTextField(
                            Modifier.Companion.padding(start = 16.dp),
                            currentCountry,
                            label = stringResource(id = R.string.lada),
                            options = countries,
                            onItemSelected = EditProfileScreenSetCountry(viewModel))
                      })
                  Column(
                      modifier = Modifier.Companion.weight(weight = 1.2f),
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start,
                      content = {
                        PrimaryTextField(
                            value = phone,
                            label = stringResource(id = R.string.cellphone_number),
                            maxLength = 70,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next,
                            onValueChange = EditProfileScreenSetPhone(viewModel))
                      })
                })
            // Occupation is the last field, so it uses ImeAction.Done instead of Next.
            PrimaryTextField(
                value = occupation,
                label = stringResource(id = R.string.occupation),
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                onValueChange = EditProfileScreenSetOccupation(viewModel))
            // A larger gap separates the save button from the fields above it.
            Spacer(modifier = Modifier.height(40.0.dp))
            // The button's enabled state is recomputed from firstname and lastname on each
            // composition, and the other fields play no part in it. When pressed, the save handler
            // receives the values this instance holds, not any text typed since it was built.
            PrimaryButton(
                text = stringResource(id = R.string.save_changes),
                enabled =
                  viewModel.isDataComplete(name = firstname, lastname = lastname),
                isLoading = isLoading,
                onClick =
                  EditProfileScreenSave(
                      collaborator,
                      viewModel,
                      contentResolver,
                      firstname,
                      lastname,
                      phone,
                      occupation,
                      pictureUriState))
          }
}
