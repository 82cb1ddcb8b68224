/*
 * Holds the profile screen's state for the signed-in collaborator as state flows: company, company
 * collaboration, access QR bitmap, contract URL, and loading and refresh flags. On creation it
 * fetches the collaborator and stores it through the collaborator manager. It then loads the
 * company and QR code every time the manager's flow emits a non-null collaborator. Requests run on
 * the IO dispatcher and report failures through the alerts helper, except authentication errors
 * and the no-access QR case, which are only logged.
 */
package mx.telsalix.terminal1.domain.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.getLog
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborating
import mx.telsalix.terminal1_connection.model.ContractPDF
import mx.telsalix.terminal1_connection.model.Logout
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.UserInputError

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    val company = MutableStateFlow<Company?>(null)
    val collaborating = MutableStateFlow<CompanyCollaborating?>(null)
    val qrCode = MutableStateFlow<Bitmap?>(null)
    val contract = MutableStateFlow<String?>(null)
    /**
     * Shared by every request. Each one sets it true on entry and false on exit, so its value
     * reflects whichever request touched it last.
     */
    val isLoading = MutableStateFlow<Boolean>(false)

    /**
     * Both steps run in one coroutine, so the collaborator fetch finishes before collecting
     * starts. The collect never returns and keeps this coroutine alive until the ViewModel scope
     * is cancelled.
     */
    init {
        viewModelScope.launch {
            requestCollaborator()
            collaboratorManager.collaboratorFlow.collect {
                if (it != null) {
                    requestCompany()
                    requestQR()
                }
            }
        }
    }

    private val _isRefreshing = MutableStateFlow<Boolean>(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing.asStateFlow()

    /**
     * Only refetches the collaborator. Company and QR reload only if that causes the manager's
     * flow to emit a non-null collaborator.
     */
    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.emit(true)
            requestCollaborator()
            _isRefreshing.emit(false)
        }
    }

    /**
     * The contract URL is not cleared here.
     */
    fun cleanData() {
        collaborating.value = null
        company.value = null
        qrCode.value = null
    }

    /**
     * Returns without any network call when no collaborator is stored. The id is read first so the
     * analytics bundle can still carry it after deletion. Because requestLogout catches its own
     * errors, local deletion and clearing still happen when the server call fails.
     */
    suspend fun logout() {
        val id = collaboratorManager.collaborator?.id ?: return
        requestLogout()
        collaboratorManager.deleteCollaborator()
        cleanData()
        val bundle = Bundle()
        bundle.putInt("collaboratorId", id)
        firebaseAnalytics.log("delete_account", bundle)
    }

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }

    fun contract() {
        viewModelScope.launch {
            requestContract()
        }
    }

    /**
     * Authentication errors are only logged, so no alert is shown for them. Any other exception is
     * shown as an alert, and the loading flag is reset either way.
     */
    private suspend fun requestCollaborator() = withContext(Dispatchers.IO) {
        isLoading.value = true
        try {
            val res: Collaborator = repository.collaborators.collaborator()
            collaboratorManager.persistCollaborator(res)
        } catch (e: AuthenticationError) {
            Log.d("Error", "AuthenticationError in Profile")
        } catch (e: Exception) {
            alerts.displayError(e)
        } finally {
            isLoading.value = false
        }
    }

    private suspend fun requestLogout() = withContext(Dispatchers.IO) {
        isLoading.value = true
        try {
            repository.collaborators.logout(Logout(Terminal1Application.instance.identifier))
        } catch (e: Exception) {
            alerts.displayError(e)
        } finally {
            isLoading.value = false
        }
    }

    /**
     * Uses only the first company of the paginated result. When the result is empty, it falls back
     * to the first company collaboration, and the loading flag drops briefly before that second
     * request raises it again.
     */
    suspend fun requestCompany() {
        withContext(Dispatchers.IO) {
            isLoading.value = true
            try {
                val res: Paginated<Company> = repository.companies.companies()
                isLoading.value = false
                company.value = res.result.firstOrNull()
                if (company.value == null) {
                    requestCollaborating()
                }
            } catch (e: Exception) {
                isLoading.value = false
                alerts.displayError(e)
            }
        }
    }

    /**
     * An empty result sets collaborating to null.
     */
    private suspend fun requestCollaborating() {
        withContext(Dispatchers.IO) {
            isLoading.value = true
            try {
                val res = repository.companies.companyCollaborations()
                isLoading.value = false
                collaborating.value = res.result.firstOrNull()
            } catch (e: Exception) {
                isLoading.value = false
                alerts.displayError(e)
            }
        }
    }

    @Throws(WriterException::class)
    fun getQrCodeBitmap(qr: String): Bitmap {
        // Encodes the text into a 512 by 512 module grid. Each true cell becomes a black pixel and
        // each false cell a white one, in a bitmap without alpha.
        val bitMatrix: BitMatrix = QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 512, 512)
        val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
        for (x in 0 until 512) {
            for (y in 0 until 512) {
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)

            }
        }
        return bitmap
    }

    /**
     * Any failure clears qrCode, so a previously shown code does not stay visible. Error code
     * "access.no_access" is logged quietly, while every other error is also alerted.
     */
    suspend fun requestQR() {
        withContext(Dispatchers.IO) {
            isLoading.value = true
            try {
                val res = repository.access.qrCode()
                qrCode.value = getQrCodeBitmap(res.code)
            } catch (e: Exception) {
                when (e) {
                    is UserInputError -> {
                        if (e.code == "access.no_access") {
                            Log.d("QR", "No access")
                        } else {
                            Log.e("API", e.getLog())
                            alerts.displayError(e)
                        }
                    }
                    else -> {
                        Log.e("API", e.getLog())
                        alerts.displayError(e)
                    }
                }
                qrCode.value = null
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * When the response has no contract, the previous URL is kept rather than cleared.
     */
    private suspend fun requestContract() = withContext(Dispatchers.IO) {
        isLoading.value = true
        try {
            val res: ContractPDF = repository.help.contract()
            isLoading.value = false
            res.contract?.let { pdfUrl -> contract.value = pdfUrl }
        } catch (e: Exception) {
            isLoading.value = false
            alerts.displayError(e)
        }
    }

}
