/*
 * Returns a save handler that passes the picture Uri, read at click time and possibly null, to
 * updateCompany along with the content resolver.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import android.content.ContentResolver
import android.net.Uri

import androidx.compose.runtime.MutableState

import mx.telsalix.terminal1.domain.profile.CompanyViewModel

fun onSaveClick(viewModel: CompanyViewModel,
                pictureUri: MutableState<Uri?>,
                contentResolver: ContentResolver
): () -> Unit = {
    viewModel.updateCompany(pictureUri.value, contentResolver)
}
