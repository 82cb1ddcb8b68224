/*
 * Backs the screen for a single alliance company. setAlliance stores the public summary and
 * fetches its detail; getCode requests a code from the directory API and renders it into a QR
 * bitmap. The UI observes the state flows: request is true while a code fetch is in progress, and
 * showStatusSheet turns on after a successful fetch. Every network call runs on the IO dispatcher,
 * and errors are handed to AlertsData instead of being thrown.
 */
package mx.telsalix.terminal1.domain.directory

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.model.AllianceCompany
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany

class AllianceViewModel @Inject constructor(private val alerts: AlertsData, val collaboratorManager: CollaboratorManager, private val repository: Repository) : ViewModel() {
    val alliance: MutableStateFlow<PublicAllianceCompany?> = MutableStateFlow(null)
    val allianceDetail: MutableStateFlow<AllianceCompany?> = MutableStateFlow(null)
    val request = MutableStateFlow(false)
    val showStatusSheet = MutableStateFlow(false)
    val qrCode = MutableStateFlow<Bitmap?>(null)
    /**
     * Holds the most recently selected alliance. It is written on the main thread and read on IO
     * threads, which is why it is volatile.
     */
    @Volatile private var detailTarget: PublicAllianceCompany? = null

    fun setAlliance(newAlliance: PublicAllianceCompany?) {
        alliance.value = newAlliance
        // Passing null clears alliance but leaves allianceDetail and detailTarget as they were.
        alliance.value?.let { alliance ->
            detailTarget = alliance
            viewModelScope.launch { requestDetail(alliance) }
        }
    }

    fun getCode() {
        // Stays true until requestCode finishes, whether it succeeds or fails.
        request.value = true
        viewModelScope.launch { requestCode() }
    }

    private suspend fun requestDetail(alliance: PublicAllianceCompany) {
        withContext(Dispatchers.IO) {
            try {
                val request = repository.directory.allianceCompany(alliance.id)
                // Identity check: if the user picks alliance B while A's request is still running,
                // A's result is discarded when it arrives.
                if (detailTarget === alliance) allianceDetail.value = request
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCode() {
        withContext(Dispatchers.IO) {
            try {
                val response = repository.directory.qrCode()
                // A null code leaves any earlier qrCode in place, yet the status sheet is still
                // shown.
                response.code?.let {
                    qrCode.value = getQrCodeBitmap(it)
                }

                request.value = false
                showStatusSheet.value = true
            } catch (e: Exception) {
                request.value = false
                alerts.displayError(e)
            }
        }
    }

    /**
     * Draws a 512×512 RGB_565 bitmap one pixel at a time from the encoded matrix (262,144 setPixel
     * calls). Encoding errors are caught by requestCode's exception handler.
     */
    fun getQrCodeBitmap(qr: String): Bitmap {
        val size = 512 //pixels
        val qrCodeContent = qr
        val bits = QRCodeWriter().encode(qrCodeContent, BarcodeFormat.QR_CODE, size, size)
        return Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565).also {
            for (x in 0 until size) {
                for (y in 0 until size) {
                    it.setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
                }
            }
        }
    }
}
