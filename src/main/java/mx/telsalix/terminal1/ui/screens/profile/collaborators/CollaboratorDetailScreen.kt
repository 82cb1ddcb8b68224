/*
 * Shows one company collaborator's details and lets the user edit or delete it. The collaborator
 * comes from a navigation argument or an edit result and is written into the view model's
 * `collaborator` state, which the UI collects and renders. Edit sends the current collaborator on
 * to the edit screen. Delete first opens a bottom-sheet confirmation, and only its action calls
 * `deleteCollaborator`. Once `isSuccess` turns true, the sheet is hidden and the screen navigates
 * back to the collaborators list.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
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
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel
import mx.telsalix.terminal1.ui.components.AlertSheet
import mx.telsalix.terminal1.ui.components.InfoCell
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.CompanyCollaborator

/**
 * Rendered inside a modal bottom sheet layout, so the confirmation sheet is always composed but
 * starts hidden until the delete button shows it.
 */
@ExperimentalMaterialApi
@Composable
fun CollaboratorDetailScreen(
    navController: NavHostController,
    model: EditCollaboratorViewModel = hiltViewModel()
) {
    // The argument is read on every recomposition. Keying the effect on the value means the
    // assignment runs once per distinct collaborator, not on every frame.
    navController.getArgument<CompanyCollaborator>("collaborator")?.let {
        LaunchedEffect(it) {
            model.collaborator.value = it
        }
    }
    // After returning from the edit screen, the updated collaborator arrives as a result. Its own
    // keyed effect writes it into the same state, replacing what the argument supplied.
    navController.getResult<CompanyCollaborator>("collaboratorUpdated")?.let {
        LaunchedEffect(it) {
            model.collaborator.value = it
        }
    }

    // This is null until one of the effects above assigns it. Every later read uses safe calls, so
    // the first frame renders with fallbacks.
    val collaborator = model.collaborator.collectAsState().value
    val isSuccess = model.isSuccess().collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    // The effect restarts whenever `isSuccess` changes, and only a true value acts. `hide()`
    // suspends until the sheet is closed, so navigation happens after the sheet has gone. Popping
    // `CollaboratorsScreen` inclusively removes the old list entry and everything above it,
    // including this detail screen. The list is then pushed fresh, and Back cannot return to the
    // deleted collaborator.
    LaunchedEffect(isSuccess) {
        if (isSuccess) {
            coroutineScope.launch {
                modalSheetState.hide()
                navController.navigate(route = Terminal1Screens.CollaboratorsScreen.name) {
                    popUpTo(Terminal1Screens.CollaboratorsScreen.name) {
                        inclusive = true
                    }
                }
            }
        }
    }

    // The sheet's action launches `deleteCollaborator` and reads no return value. Leaving the
    // screen is driven only by the `isSuccess` effect above, while Close just hides the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            AlertSheet(
                image = R.drawable.delete,
                title = stringResource(id = R.string.delete_collaborator),
                message = stringResource(
                    id = R.string.delete_collaborator_message,
                    collaborator?.collaborator?.firstName.toString()
                ),
                buttonTitle = stringResource(id = R.string.delete_collaborator),
                action = {
                    coroutineScope.launch { model.deleteCollaborator(collaborator) }
                },
                close = {
                    coroutineScope.launch { modalSheetState.hide() }
                }
            )
        },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        // The top bar has an empty title and a no-op action. Its back button only calls
        // `navigateUp`.
        Scaffold(
            topBar = {
                TopAppBarBackNavigation(
                    title = "",
                    null,
                    onBackClick = {
                        navController.navigateUp()
                    },
                    onActionClick = { })
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The avatar is loaded only when a picture is present. The `!!` below relies
                    // on this check, and the placeholder drawable shows while the image loads.
                    if (collaborator?.collaborator?.picture != null) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(collaborator.collaborator!!.picture)
                                .crossfade(true)
                                .build(),
                            contentDescription = stringResource(id = R.string.Terminal1),
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(id = R.drawable.img_avatar),
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .size(100.dp)
                                .clip(CircleShape)
                        )
                    } else {
                        // Here `size` comes before `padding`, so the 24dp top padding falls inside
                        // the 100dp box and shrinks the image. The loaded avatar above pads
                        // outside its 100dp circle instead.
                        Image(
                            painter = painterResource(id = R.drawable.img_avatar),
                            contentDescription = "Avatar icon",
                            modifier = Modifier
                                .size(100.dp)
                                .padding(top = 24.dp)
                        )
                    }

                    // Built with string templates from the nullable first and last names.
                    val collaboratorName =
                        "${collaborator?.collaborator?.firstName} ${collaborator?.collaborator?.lastName}"
                    Text(
                        text = collaboratorName,
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = black,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h6
                    )

                    // A missing email shows as "-".
                    InfoCell(
                        title = stringResource(id = R.string.collaborator_email),
                        value = collaborator?.collaborator?.email ?: "-"
                    )

                    // Occupation is read from the outer collaborator object, not the nested one,
                    // and falls back to "-".
                    InfoCell(
                        title = stringResource(id = R.string.occupation),
                        value = collaborator?.occupation ?: "-"
                    )

                    // Comparing with `== true` treats both false and a null collaborator as
                    // inactive.
                    InfoCell(
                        title = stringResource(id = R.string.public_profile),
                        value =
                        if (collaborator?.isPublic == true) {
                            stringResource(id = R.string.active)
                        } else {
                            stringResource(id = R.string.inactive)
                        }
                    )

                    // This column fills the remaining height and arranges its children at the
                    // bottom, which pins both buttons to the lower edge above the 24dp padding.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 24.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The edit button is always enabled and never shows loading. It navigates
                        // even when `collaborator` is null, in which case no argument is sent.
                        PrimaryButton(
                            text = stringResource(id = R.string.edit_collaborator),
                            enabled = true,
                            isLoading = false,
                            onClick = {
                                // The edit screen reads the collaborator from the previous entry
                                collaborator?.let { navController.sendArgument("collaborator", it) }
                                navController.navigate(Terminal1Screens.EditCollaboratorScreen.name)
                            }
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // This button only reveals the confirmation sheet. The deletion itself
                        // happens in the sheet's action.
                        SecondaryButton(
                            text = stringResource(id = R.string.delete_collaborator),
                            onClick = {
                                coroutineScope.launch { modalSheetState.show() }
                            })
                    }
                }
            }
        )
    }
}

/**
 * The preview passes a fresh nav controller and keeps the default `hiltViewModel()` parameter.
 */
@Preview
@ExperimentalMaterialApi
@Composable
fun CollaboratorDetailScreenPreview() {
    Terminal1Theme {
        CollaboratorDetailScreen(navController = rememberNavController())
    }
}
