/*
 * Backs a profile-editing screen. It loads the current collaborator, the user's company (or, if
 * there is none, a company collaboration) and the country list, and sends profile updates as
 * multipart parts. Each network call runs on the IO dispatcher inside viewModelScope, writes its
 * outcome into the public MutableStateFlow fields and reports failures through
 * alerts.displayError. The public entry points raise isLoading, and the request that finishes the
 * work lowers it. The editable text flows start from whatever collaborator collaboratorManager
 * holds when the view model is built, and a successful update is stored back through
 * persistCollaborator.
 */
package mx.telsalix.terminal1.domain.profile

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.asJpegPart
import mx.telsalix.terminal1.util.toPart
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborating
import mx.telsalix.terminal1_connection.model.Country

class EditProfileViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
 ) : ViewModel() {

    fun shareAnalytics() = firebaseAnalytics

    /**
     * Changes only the visibility, resending the stored collaborator's name, phone and occupation.
     * Passing isPublic a second time as isPublicEdited makes the success alert name the new
     * visibility: false gives "privado", true gives "público". If no collaborator is stored, no
     * request is launched.
     */
    fun editPublicCollaborator(picture: Uri?, contentResolver: ContentResolver, isPublic: Boolean) {
        isLoading.value = true
        val collaborator = collaboratorManager.collaborator
        if (collaborator != null) {
            viewModelScope.launch {
                requestUpdateCollaborator(
                    collaborator.firstName,
                    collaborator.lastName,
                    collaborator.phone,
                    collaborator.occupation,
                    picture,
                    contentResolver,
                    isPublic,
                    isPublic
                )
            }
        }
    }

    /**
     * Full edit from the form. isPublicEdited stays null here, so the generic success message is
     * shown instead of a visibility message.
     */
    fun editCollaborator(picture: Uri?, contentResolver: ContentResolver, name: String, lastname: String, phone: String?, occupation: String?, isPublic: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            requestUpdateCollaborator(name, lastname, phone, occupation, picture, contentResolver, isPublic)
        }
    }

    fun company() {
        isLoading.value = true
        viewModelScope.launch {
            requestCompany()
        }
    }

    private suspend fun requestCollaborator() {
        withContext(Dispatchers.IO) {
            try {
                repository.collaborators.collaborator()
                isLoading.value = false
            } catch (error: Exception) {
                isLoading.value = false
                alerts.displayError(error)
            }
        }
    }

    /**
     * Falls back to collaborations only when the companies result is empty, so one pass fills at
     * most one of company and collaborating.
     */
    private suspend fun requestCompany() {
        withContext(Dispatchers.IO) {
            try {
                val companies = repository.companies.companies().result
                isLoading.value = false
                company.value = companies.firstOrNull()
                if (company.value == null) {
                    requestCollaborating()
                }
            } catch (error: Exception) {
                isLoading.value = false
                alerts.displayError(error)
            }
        }
    }

    private suspend fun requestCollaborating() {
        withContext(Dispatchers.IO) {
            // Raised again because requestCompany has already lowered it before calling this
            // fallback.
            isLoading.value = true
            try {
                val collaboration = repository.companies.companyCollaborations().result
                isLoading.value = false
                collaborating.value = collaboration.firstOrNull()
            } catch (error: Exception) {
                isLoading.value = false
                alerts.displayError(error)
            }
        }
    }

    // isPublicEdited is only set when the visibility toggle triggered the update
    private suspend fun requestUpdateCollaborator(
        name: String,
        lastname: String,
        phone: String? = "",
        occupation: String? = "",
        pictureUri: Uri?,
        contentResolver: ContentResolver,
        isPublic: Boolean,
        isPublicEdited: Boolean? = null
    ) {
        withContext(Dispatchers.IO) {
            try {
                // A null pictureUri sends no picture part, so the picture on the server is not
                // touched by this call.
                val jpegPart = pictureUri?.asJpegPart("picture", contentResolver)
                // The country part comes from currentCountry, not from a parameter. It is null
                // when that flow holds no country.
                val collaborator = repository.collaborators.update(
                    lastName = lastname.toPart("lastName"),
                    firstName = name.toPart("firstName"),
                    picture = jpegPart,
                    phone = phone?.toPart("phone"),
                    country = currentCountry.value?.code?.toPart("country"),
                    occupation = occupation?.toPart("occupation"),
                    isPublic = isPublic.toString().toPart("isPublic")
                )
                // The collaborator is stored before the flags and alerts change, so anything
                // reading collaboratorManager after success sees the new data.
                collaboratorManager.persistCollaborator(collaborator)
                isLoading.value = false
                success.value = true
                if (isPublicEdited != null) {
                    alerts.displayMessage("Tu perfil ahora es ${if (isPublicEdited) "público" else "privado"}", null)
                } else {
                    alerts.displayMessage("Tus datos de perfil han sido actualizados de manera exitosa", null)
                }
            } catch (error: Exception) {
                isLoading.value = false
                alerts.displayError(error)
            }
        }
    }

    /**
     * Does not touch isLoading. On failure, countries keeps its previous list, which starts out
     * empty.
     */
    private suspend fun requestCountries() {
        withContext(Dispatchers.IO) {
            try {
                countries.value = repository.collaborators.countries().result
            } catch(error: Exception) {
                alerts.displayError(error)
            }
        }
    }

    /**
     * Both values must be non-null and non-empty. A whitespace-only value such as "  " still
     * counts as complete.
     */
    fun isDataComplete(name: String?, lastname: String?): Boolean {
        return !name.isNullOrEmpty() && !lastname.isNullOrEmpty()
    }

    val company = MutableStateFlow<Company?>(null)
    val collaborating = MutableStateFlow<CompanyCollaborating?>(null)
    val isLoading = MutableStateFlow(false)
    val success = MutableStateFlow(false)
    val countries = MutableStateFlow(emptyList<Country>())

    /**
     * These are snapshots taken at construction. Later changes in collaboratorManager do not
     * update these flows.
     */
    val firstname = MutableStateFlow(collaboratorManager.collaborator?.firstName ?: "")
    val lastname = MutableStateFlow(collaboratorManager.collaborator?.lastName ?: "")
    val phone = MutableStateFlow(collaboratorManager.collaborator?.phone ?: "")
    val occupation = MutableStateFlow(collaboratorManager.collaborator?.occupation ?: "")
    val currentCountry = MutableStateFlow(collaboratorManager.collaborator?.country)

    /**
     * Runs after the property initializers above, because Kotlin runs initializers and init blocks
     * in textual order. The three requests run one after another in one coroutine. Each catches
     * its own exception, so a failure in one does not stop the next. The value returned by the
     * collaborator request is not used here.
     */
    init {
        isLoading.value = true
        viewModelScope.launch {
            requestCollaborator()
            requestCompany()
            requestCountries()
        }
    }

}
