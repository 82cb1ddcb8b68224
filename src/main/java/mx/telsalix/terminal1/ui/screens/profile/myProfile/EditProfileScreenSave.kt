/*
 * Save callback that passes the form values and the current picture to the view model's edit call.
 * The text values are fixed when this object is built, but the picture is read when it is invoked,
 * so text typed later needs a new instance.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import android.content.ContentResolver
import android.net.Uri

import androidx.compose.runtime.MutableState

import mx.telsalix.terminal1.domain.profile.EditProfileViewModel
import mx.telsalix.terminal1_connection.model.Collaborator

internal class EditProfileScreenSave(
	private val collaborator: Collaborator?,
	private val viewModel: EditProfileViewModel,
	private val contentResolver: ContentResolver,
	private val firstname: String,
	private val lastname: String,
	private val phone: String,
	private val occupation: String,
	private val pictureUri: MutableState<Uri?>
) : () -> Unit {
	override fun invoke() {
		// When there is no collaborator, nothing is saved. Otherwise the collaborator's isPublic
		// flag is passed through unchanged.
		collaborator?.let {
			viewModel.editCollaborator(
				picture = pictureUri.value,
				contentResolver = contentResolver,
				name = firstname,
				lastname = lastname,
				phone = phone,
				occupation = occupation,
				isPublic = it.isPublic
			)
		}
	}
}
