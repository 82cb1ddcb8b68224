/*
 * Holds the state of a company profile screen and sends it to the repository. Construction loads
 * the user's first company, then the country list, and, when no company exists, the first
 * collaboration. The editable flows name, phone, web and about feed canContinue. updateCompany and
 * updateInvoiceCompany turn either those flows or the loaded company into multipart parts for a
 * create or update call. Each request runs on the IO dispatcher, clears isLoading on both success
 * and failure, and reports errors and results through alerts.
 */
package mx.telsalix.terminal1.domain.profile

import android.content.ContentResolver
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.asJpegPart
import mx.telsalix.terminal1.util.toPart
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborating
import mx.telsalix.terminal1_connection.model.Country

class CompanyViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository
) : ViewModel() {
    /**
     * Null until requestCompany finds a company or a create succeeds. Whether it is null decides
     * if updateCompany creates or updates.
     */
    val company = MutableStateFlow<Company?>(null)
    val collaborating = MutableStateFlow<CompanyCollaborating?>(null)
    /**
     * Set true when a request starts and set false again on each success and failure path of the
     * request functions.
     */
    val isLoading = MutableStateFlow(false)
    /**
     * Only a successful create sets this true, and nothing here resets it.
     */
    val isCreatedSuccessfully = MutableStateFlow(false)
    val name = MutableStateFlow("")
    val phone = MutableStateFlow("")
    val web = MutableStateFlow("")
    val about = MutableStateFlow("")
    /**
     * True when name and about are non-empty and web is either empty or passes URLUtil.isValidUrl.
     * For example, name "A", about "B" and web "" give true, while an empty about gives false.
     * Being Lazily shared, it reads false until the first collector subscribes.
     */
    val canContinue = combine(name, web, about) { name, web, about ->
        name.isNotEmpty() && about.isNotEmpty() && if (web.isNotEmpty()) URLUtil.isValidUrl(web) else true
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)
    /**
     * Sent as the country part on create and update. requestCountries sets it by matching the
     * loaded company's country code, so it stays null when there is no company or no match.
     */
    val currentCountry = MutableStateFlow<Country?>(null)
    val countries = MutableStateFlow<List<Country>>(emptyList())

    init {
        // Loading starts as soon as the view model is constructed.
        company()
    }

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }

    fun company() {
        viewModelScope.launch {
            requestCompany()
        }
    }

    fun isValidSite():Boolean {
        // Applies the same web rule as canContinue, but to the current value only.
        return if (web.value.isNotEmpty()) URLUtil.isValidUrl(web.value) else true
    }

    fun updateCompany(logo: Uri? = null,contentResolver:ContentResolver) {
        isLoading.value = true
        // An empty web becomes null, so no site part is sent instead of an empty one.
        val site = if (web.value.isEmpty()) null else web.value
        viewModelScope.launch {
            // let is used without a safe call so that the null case reaches the create branch.
            company.value.let {
                if (it == null) {
                    // A new company gets no rfc or denomination parts. Those fields are filled
                    // later through updateInvoiceCompany.
                    requestCreateCompany(
                        name = name.value,
                        about = about.value,
                        site = site,
                        logo = logo,
                        phone = phone.value,
                        rfc = null,
                        denomination = null,
                        contentResolver = contentResolver

                    )
                } else {
                    // Keeps the loaded rfc and denomination and replaces the profile fields with
                    // the editable flows.
                    requestUpdateCompany(
                        companyId = it.id,
                        rfc = it.rfc,
                        denomination = it.denomination,
                        name = name.value,
                        about = about.value,
                        site = site,
                        logo = logo,
                        phone = phone.value,
                        contentResolver = contentResolver
                    )
                }
            }
        }
    }

    /**
     * Does the reverse: keeps the stored profile fields and replaces only rfc and denomination. If
     * no company is loaded, nothing is sent and isLoading is cleared.
     */
    fun updateInvoiceCompany(rfc: String? = null, denomination: String? = null,contentResolver:ContentResolver) {
        isLoading.value = true
        viewModelScope.launch {
            company.value?.let {
                requestUpdateCompany(
                    companyId = it.id,
                    name = it.name,
                    about = it.about,
                    site = it.site,
                    logo = null,
                    phone = it.phone,
                    rfc = rfc,
                    denomination = denomination,
                    contentResolver = contentResolver
                )
            } ?: run { isLoading.value = false }
        }
    }

    private suspend fun requestCompany() {
        withContext(Dispatchers.IO) {
            isLoading.value = true
            try {
                // Only the first company in the result is kept, and an empty list leaves company
                // null.
                company.value = repository.companies.companies().result.firstOrNull()
                // Runs after company is set so that currentCountry can be matched against that
                // company's country code.
                requestCountries()
                // Without an own company, look for one the user collaborates with
                if (company.value == null) {
                    requestCollaborating()
                } else {
                    // On the null branch isLoading stays true until requestCollaborating clears
                    // it.
                    isLoading.value = false
                }
            } catch (exception: Exception) {
                isLoading.value = false
                // If companies() fails, neither countries nor collaborations are requested.
                alerts.displayError(exception)
            }
        }
    }

    private suspend fun requestCollaborating() {
        withContext(Dispatchers.IO) {
            try {
                val result = repository.companies.companyCollaborations().result
                isLoading.value = false
                // Only the first collaboration is kept, and an empty result leaves collaborating
                // null.
                collaborating.value = result.firstOrNull()
            } catch (exception: Exception) {
                isLoading.value = false
                alerts.displayError(exception)
            }
        }
    }


    private suspend fun requestUpdateCompany(
        companyId: Int,
        name: String,
        about: String,
        logo: Uri?,
        phone: String? = "",
        site: String? = null,
        rfc: String? = "",
        denomination: String? = "",
        contentResolver: ContentResolver
    ) {
        withContext(Dispatchers.IO) {
            try {
                // A null logo produces no logo part, which is how updateInvoiceCompany avoids
                // sending one.
                val logoData = logo?.asJpegPart("logo",contentResolver)
                val updated = repository.companies.updateCompany(
                    pk = companyId,
                    name = name.toPart("name"),
                    about = about.toPart("about"),
                    logo = logoData,
                    phone = phone?.toPart("phone"),
                    country = currentCountry.value?.code?.toPart("country"),
                    isPublic = "true".toPart("isPublic"),
                    site = site?.toPart("site"),
                    rfc = rfc?.toPart("rfc"),
                    denomination = denomination?.toPart("denomination")
                )
                isLoading.value = false
                // The returned company replaces the local one, so later updates use its id, rfc
                // and denomination.
                company.value = updated
                alerts.displayMessage(
                    "Los datos de la empresa han sido actualizados de manera exitosa",
                    null
                )
            } catch (exception: Exception) {
                isLoading.value = false
                alerts.displayError(exception)
            }
        }
    }

    private suspend fun requestCreateCompany(
        name: String,
        about: String,
        logo: Uri?,
        phone: String? = "",
        site: String? = null,
        rfc: String? = "",
        denomination: String? = "",
        contentResolver: ContentResolver
    ) {
        withContext(Dispatchers.IO) {
            try {
                // The same Uri-to-part conversion as in requestUpdateCompany, reading the image
                // through the given contentResolver.
                val logoData = logo?.asJpegPart("logo",contentResolver)
                val created = repository.companies.createCompany(
                    name = name.toPart("name"),
                    about = about.toPart("about"),
                    logo = logoData,
                    phone = phone?.toPart("phone"),
                    country = currentCountry.value?.code?.toPart("country"),
                    isPublic = "true".toPart("isPublic"),
                    site = site?.toPart("site"),
                    rfc = rfc?.toPart("rfc"),
                    denomination = denomination?.toPart("denomination")
                )
                isLoading.value = false
                company.value = created
                alerts.displayMessage("Se ha creado tu empresa de manera exitosa", null)
                // Set after company is assigned, so observers reacting to it already see the
                // created company.
                isCreatedSuccessfully.value = true
            } catch (exception: Exception) {
                isLoading.value = false
                alerts.displayError(exception)
            }
        }
    }

    private suspend fun requestCountries() {
        withContext(Dispatchers.IO) {
            try {
                countries.value = repository.collaborators.countries().result
                currentCountry.value =
                    countries.value.firstOrNull { it.code == company.value?.country }
            } catch (exception: Exception) {
                alerts.displayError(exception)
            }
        }
    }

    fun isDataInvoiceComplete(rfc: String?, denomination: String?): Boolean {
        // Only null is checked, so empty strings count as complete: ("", "") returns true, while
        // (null, "X") returns false.
        return rfc != null && denomination != null
    }

}
