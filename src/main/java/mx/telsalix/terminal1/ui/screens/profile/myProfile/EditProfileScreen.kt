/*
 * Shows the profile-editing screen as one of three views: a full-screen camera, a full-screen
 * gallery picker, or the form inside a modal bottom sheet. The view model's flows are collected as
 * Compose state and handed to EditProfileScreenContent. The sheet's two actions set flags that
 * swap the whole screen to the camera or the gallery. A captured or picked image lands in
 * pictureUri, which then replaces the displayed userPicture, and the screen navigates back once
 * the view model reports success.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.profile.EditProfileViewModel
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.camera.BottomSheetContent
import mx.telsalix.terminal1.util.camera.CameraCapture
import mx.telsalix.terminal1.util.camera.GallerySelect

@ExperimentalMaterialApi
@Composable
fun EditProfileScreen(
    navController: NavHostController,
    model: EditProfileViewModel = hiltViewModel(),
) {

    // Starts as null until the flow emits, so the picture effect and the form content must cope
    // with a missing collaborator.
    val collaborator by model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    val coroutineScope = rememberCoroutineScope()
    // pictureUri holds only a newly captured or picked image, while userPicture is what the form
    // shows, seeded from the stored picture or from pictureUri.
    val pictureUri = remember { mutableStateOf<Uri?>(null) }
    val userPicture = remember { mutableStateOf<Uri?>(null) }
    val showCamera = remember { mutableStateOf(false) }
    val showGallery = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden
    )
    val contentResolver = LocalContext.current.contentResolver

    val firstname = model.firstname.collectAsState()
    val lastname = model.lastname.collectAsState()
    val phone = model.phone.collectAsState()
    val occupation = model.occupation.collectAsState()
    val isLoading = model.isLoading.collectAsState()
    val success = model.success.collectAsState()
    val currentCountry = model.currentCountry.collectAsState()
    val countries = model.countries.collectAsState()


    // Keyed on the success value, so it reruns whenever success changes but navigates up only when
    // it is true.
    LaunchedEffect(success.value) {
        if (success.value) {
            navController.navigateUp()
        }
    }

    // Whichever of this effect and the pictureUri one runs last sets userPicture, so a later
    // change to the stored picture string overrides a local pick on screen.
    LaunchedEffect(collaborator?.picture) {
        collaborator?.picture?.let {
            userPicture.value = Uri.parse(it)
        }
    }

    LaunchedEffect(pictureUri.value) {
        pictureUri.value?.let {
            userPicture.value = it
        }
    }

    // Camera implementation
    if (showCamera.value) {
        // The captured file becomes a file Uri, then the sheet is hidden and the flag cleared so
        // the next composition shows the form again.
        CameraCapture(
            modifier = Modifier
                .fillMaxSize(),
            onImageFile = { file ->
                pictureUri.value = Uri.fromFile(file)
                coroutineScope.launch { sheetState.hide() }
                showCamera.value = false
            })
    } else if (showGallery.value) {
        GallerySelect(
            modifier = Modifier
                .fillMaxSize()
        ) { uri ->
            uri?.let {
                pictureUri.value = it
            }
            coroutineScope.launch { sheetState.hide() }
            showGallery.value = false
        }
    } else {

        // Both flags are set only from the sheet actions, and since the camera branch is tested
        // first, it wins if both are true.
        ModalBottomSheetLayout(
            sheetContent =
            {
                BottomSheetContent(
                    { showCamera.value = true }, { showGallery.value = true }
                )
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            content = {
                Scaffold(
                    topBar = { EditProfileScreenModal(navController)() },
                    content = {
                        EditProfileScreenContent(
                            firstname.value,
                            lastname.value,
                            occupation.value,
                            model,
                            isLoading.value,
                            userPicture,
                            coroutineScope,
                            sheetState,
                            currentCountry.value,
                            countries.value,
                            phone.value,
                            collaborator,
                            contentResolver,
                            pictureUri
                        )(it)
                    }
                )
            },
        )
    }

}

@Preview(
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    name = "EditProfileScreenLight"
)
@Preview(
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "EditProfileScreenDark"
)
@ExperimentalMaterialApi
@Composable
fun EditProfileScreenPreview() {
    Terminal1Theme {
        // The preview does not use this screen's view model or navigation; it renders
        // EditProfileScreenComposables.preview inside the theme.
        EditProfileScreenComposables.preview()
    }
}
