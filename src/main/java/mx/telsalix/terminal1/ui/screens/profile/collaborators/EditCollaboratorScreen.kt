/*
 * A Compose screen for editing one collaborator's occupation and public-profile flag. It reads the
 * collaborator passed as a navigation argument, loads it into the view model and then draws
 * everything from the view model's state flows. Pressing the button calls updateCollaborator; when
 * the success flow turns true, the collaborator is sent back as the "collaboratorUpdated" result
 * and the screen navigates up. The top bar's action reopens the detail screen with the
 * collaborator instead of returning a result.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.sendResult
import mx.telsalix.terminal1_connection.model.CompanyCollaborator

@Composable
fun EditCollaboratorScreen(
  navController: NavHostController,
  model: EditCollaboratorViewModel = hiltViewModel()
) {
  // OBSERVED VARIABLES
  val collaborator = navController.getArgument<CompanyCollaborator>("collaborator")

  // EPHEMERAL VARIABLES
  if (collaborator != null) {
    // The effect is keyed on the argument, so it runs once per distinct collaborator rather than
    // on every recomposition. The value is assigned before setData is called, so setData already
    // has the new collaborator in place.
    LaunchedEffect(collaborator) {
      model.collaborator.value = collaborator
      model.setData()
    }
  }

  // OBSERVED VARIABLES
  val aCollaborator = model.collaborator.collectAsState().value
  val occupation = model.occupation.collectAsState()
  val isPublic = model.isPublic().collectAsState()
  val success = model.isSuccess().collectAsState()
  val loading = model.isLoading().collectAsState()

  // EPHEMERAL VARIABLES
  LaunchedEffect(success.value) { // launched when success changes
    if (success.value) {
      // The collaborator sent is the one read during the composition in which success became true.
      navController.sendResult("collaboratorUpdated", aCollaborator)
      navController.navigateUp()
    }
  }

  Scaffold(
    topBar = {
      ModalNavigation(
        stringResource(R.string.edit_collaborator)
      ) {
        // The collaborator is sent from the current entry before navigating. Popping
        // up to and including the existing detail entry removes it and this screen, so only one
        // detail screen remains on the stack.
        aCollaborator?.let { navController.sendArgument("collaborator", it) }
        navController.navigate(Terminal1Screens.CollaboratorDetailScreen.name) {
          popUpTo(Terminal1Screens.CollaboratorDetailScreen.name) { inclusive = true }
        }
      }
    }

  ) {
    Column(
      modifier = Modifier
        .fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // With no picture URL, the local avatar is shown. Otherwise Coil loads the URL with a
      // crossfade and shows the same avatar as a placeholder while the image loads.
      val collaboratorPicture = aCollaborator?.collaborator?.picture
      if (collaboratorPicture != null) {
        val img = ImageRequest.Builder(LocalContext.current)
          .data(collaboratorPicture)
          .crossfade(true)
          .build()
        val placeholder = painterResource(R.drawable.img_avatar)
        AsyncImage(
          model = img,
          contentDescription = stringResource(R.string.Terminal1),
          modifier = Modifier
            .padding(top = 24.dp)
            .size(100.dp)
            .clip(CircleShape),
          placeholder = placeholder,
          contentScale = ContentScale.Crop
        )

      } else {
        // Here padding comes after size, so the 24dp top padding sits inside the 100dp box. In the
        // AsyncImage branch the padding sits outside the image.
        Image(
          painterResource(R.drawable.img_avatar),
          "Avatar icon",
          modifier = Modifier
            .size(100.dp)
            .padding(top = 24.dp)
        )
      }

      Text(
        "${aCollaborator?.collaborator?.firstName} ${aCollaborator?.collaborator?.lastName}",
        color = black,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h6
      )
      // A missing collaborator or email shows an empty line, which still keeps the 48dp bottom
      // padding.
      Text(
        aCollaborator?.collaborator?.email ?: "",
        color = greyDark,
        fontWeight = FontWeight.Normal,
        modifier = Modifier
          .padding(bottom = 48.dp),
        style = MaterialTheme.typography.button
      )
      // Each keystroke is written straight into the view model's occupation flow. The flow is
      // collected above, so the field recomposes with the new text.
      PrimaryTextField(
        occupation.value,
        stringResource(R.string.occupation),
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
      ) { model.occupation.value = it }
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp, 0.dp),
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, greyRegular),
        elevation = 0.dp
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Text(stringResource(R.string.public_profile), modifier = Modifier.padding(16.dp))
          // Toggling writes into the flow returned by isPublic(). The checked state comes from
          // collecting isPublic().
          Switch(
            checked = isPublic.value,
            onCheckedChange = { model.isPublic().value = it },
            colors = SwitchDefaults.colors(
              checkedThumbColor = orange, checkedTrackColor = orange,
              uncheckedThumbColor = greyRegular, uncheckedTrackColor = greyRegular
            )
          )
        }
      }
      Spacer(Modifier.height(16.dp))
      // Arrangement.Bottom inside fillMaxSize pushes the button to the bottom of the remaining
      // space, 24dp above the edge.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .padding(0.dp, 0.dp, 0.dp, 24.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
      ) {
        // The button is enabled only while the occupation is non-empty, and it shows the loading
        // flag. A successful update is picked up by the success effect, not by this callback.
        PrimaryButton(
          text = stringResource(R.string.edit_collaborator),
          enabled = occupation.value.isNotEmpty(),
          isLoading = loading.value,
          ) { model.updateCollaborator() }
      }
    }
  }

}

/**
 * The preview passes a bare NavHostController built from the preview context and leaves the view
 * model to the hiltViewModel default.
 */
@Preview(showSystemUi = true)
@Composable
fun EditCollaboratorScreenPreview() {
  Terminal1Theme {
    EditCollaboratorScreen(NavHostController(LocalContext.current))
  }
}
