/*
 * Shows a read-only profile for the collaborator exposed by the view model's collaborator manager:
 * avatar, full name, email, phone with flag and dial code, company, occupation, and a visibility
 * card. The screen collects three flows from EditProfileViewModel and recomposes whenever any of
 * them emits. The collaborator flow starts at null, so every field falls back to empty text or "-"
 * until the first value arrives. The top bar's action opens the edit screen, and the visibility
 * card reports changes back through editPublicCollaborator.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.EditProfileViewModel
import mx.telsalix.terminal1.ui.components.InfoCell
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.R

@Composable
fun MyProfileScreen(
    navController: NavHostController,
    model: EditProfileViewModel = hiltViewModel()
) {
    // Collected with an explicit initial null, so the rest of the layout must handle the state
    // before the first emission.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    // collectAsState() with no initial value only exists for StateFlow, so this and the next state
    // start from the flow's current value.
    val company = model.company.collectAsState()
    val companyCollaborating = model.collaborating.collectAsState()
    // Nothing on this screen assigns it, so editPublicCollaborator is always given null as the
    // picture from here.
    val pictureUri = remember {
        mutableStateOf<Uri?>(null)
    }
    val context = LocalContext.current
    val contentResolver = context.contentResolver

    // Reports this screen under the name "My Profile" to the analytics object the view model
    // shares.
    TrackScreenView("My Profile", model.shareAnalytics())

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(title = "",
                rightAction = stringResource(R.string.edit),
                onBackClick = { navController.navigateUp() },
                onActionClick = {
                    navController.navigate(Terminal1Screens.EditProfileScreen.name)
                })
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The !! on the next call relies on this check, and both reads come from the same
                // state within one composition.
                if (collaborator.value?.picture != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(collaborator.value!!.picture)
                            .crossfade(enable = true)
                            .build(),
                        contentDescription = stringResource(R.string.Terminal1),
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .size(100.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(R.drawable.img_avatar),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Here size comes before padding, so the 24dp top padding sits inside the
                    // 100dp box and shrinks the drawn avatar. In the AsyncImage branch, padding
                    // comes first and the image keeps its full 100dp.
                    Image(
                        painter = painterResource(id = R.drawable.img_avatar),
                        contentDescription = "Avatar icon",
                        modifier = Modifier
                            .size(100.dp)
                            .padding(top = 24.dp)
                    )
                }
                // When the collaborator is still null, this renders a single space rather than
                // being hidden.
                Text(
                    "${collaborator.value?.firstName ?: ""} ${collaborator.value?.lastName ?: ""}",
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    "${collaborator.value?.email ?: ""}",
                    color = greyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
                // The three parts are joined by spaces, so an unknown country and phone yield two
                // bare spaces instead of "-".
                InfoCell(
                    title = stringResource(R.string.cellphone_number),
                    value = "${collaborator.value?.country?.flag?:""} ${collaborator.value?.country?.dial?:""} ${collaborator.value?.phone?:""}"
                )

                // The name is taken from the company flow first, then from the collaborating
                // record's company, and only shows "-" when both are null.
                InfoCell(
                    title = stringResource(R.string.company),
                    value = company.value?.name
                        ?: companyCollaborating.value?.company?.name ?: "-"
                )

                InfoCell(
                    title = stringResource(R.string.occupation),
                    value = collaborator.value?.occupation ?: "-"
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The card appears only after a collaborator has been emitted. The value the card
                // passes back is forwarded as the third argument.
                collaborator.value?.let { collaborator ->
                    SeeMyProfileCard(collaborator.isPublic, action = {
                        model.editPublicCollaborator(pictureUri.value, contentResolver, it)
                    })
                }
            }
        })

}


@Preview(showSystemUi = true)
@Composable
fun MyProfileScreenPreview() {
    // Wraps the screen in the app theme with a fresh nav controller, leaving the view model to the
    // default hiltViewModel() parameter.
    Terminal1Theme {
        MyProfileScreen(rememberNavController())
    }
}
