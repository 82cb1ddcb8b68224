/*
 * Holds the state of a reservation detail screen as state flows that a view can collect. On
 * creation it loads the visible collaborators and then the access QR code. setReservation stores
 * the chosen reservation, loads its active invitations and then its detail, with the detail's
 * progress shown through APIResult states. Collaborators and invitations are kept in separate
 * flows and merged by updateInvitations into selectableCollaborations, which is rebuilt each time
 * either list finishes loading, so the two requests may complete in either order. Reloading
 * invitations and cancelling need a reservation to be set first. Request failures are shown
 * through alerts rather than thrown.
 */
package mx.telsalix.terminal1.domain.reservations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.InvitationStatus
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ThinReservation

@HiltViewModel
class ReservationDetailViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository,
) : ViewModel() {

    /**
     * Stays null until setReservation runs; loadInvitations and requestCancel do nothing while it
     * is null.
     */
    val reservation: MutableStateFlow<ThinReservation?> = MutableStateFlow(null)
    val detail: MutableStateFlow<APIResult<ReservationDetail>> = MutableStateFlow(APIInitial())

    /**
     * Never holds the current collaborator, who is filtered out when the list is loaded.
     */
    private val collaborations: MutableStateFlow<List<CompanyCollaborator>> =
        MutableStateFlow(listOf())
    /**
     * Only invitations with Active status are kept here.
     */
    var invitations: MutableStateFlow<List<Invitation>> = MutableStateFlow(listOf())

    val selectableCollaborations: MutableStateFlow<List<SelectableCollaboration>> =
        MutableStateFlow(listOf())

    val qrCode: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    val isCancelSuccess = MutableStateFlow(false)
    init {
        // Both requests run one after the other in a single coroutine, so the QR code is fetched
        // only after the collaborator request ends. Each request catches its own errors, so a
        // failed collaborator request does not stop the QR request.
        viewModelScope.launch {
            requestCollaborators()
            requestQR()
        }
    }

    /**
     * Gives the view the same analytics manager this class uses for refund events.
     */
    fun shareAnalytics() = firebaseAnalytics

    fun loadInvitations() {
        reservation.value?.let { reservation_ ->
            viewModelScope.launch {
                requestInvitations(reservation_.id)
            }
        }
    }

    fun cancelReservation(context: Context) {
        viewModelScope.launch {
            requestCancel(context)
        }
    }

    @Throws(WriterException::class)
    fun getQrCodeBitmap(qr: String): Bitmap {
        // Square side length used both for the encoded matrix and for the bitmap, so every matrix
        // cell maps to one pixel.
        val size = 512 //pixels

        val qrCodeWriter = QRCodeWriter()
        val bitMatrix = qrCodeWriter.encode(
            qr,
            BarcodeFormat.QR_CODE,
            size,
            size,
        )

        // RGB_565 has no alpha channel, which is enough for a two-colour image.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) {
            for (y in 0 until size) {
                // A set matrix cell is a dark module and becomes a black pixel; all other pixels
                // are white.
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }

        return bitmap
    }

    /**
     * The invitation request finishes before detail is set to loading, so detail keeps its
     * previous state until then.
     */
    suspend fun setReservation(reservation_: ThinReservation) = withContext(Dispatchers.IO) {
        reservation.value = reservation_
        requestInvitations(reservation_.id)

        try {
            detail.value = APILoading()
            val detail_ = repository.reservations.reservationDetail(
                pk = reservation_.id,
            )
            detail.value = APISuccess(detail_)
        } catch (error: Exception) {
            detail.value = APIError(error)
            alerts.displayError(error)
        }
    }

    private suspend fun requestCollaborators() = withContext(Dispatchers.IO) {
        try {
            val collaborationsResponse = repository.companies.visibleCollaborations(
            )
            // An empty response leaves the previous list in place, but the merge below still runs.
            if (collaborationsResponse.result.isNotEmpty()) {
                collaborations.value = collaborationsResponse.result.filter {
                    // With no current collaborator, the comparison is against null, so every
                    // collaborator with a non-null email is kept.
                    it.collaborator.email != collaboratorManager.collaborator?.email
                }
            }
            updateInvitations()
        } catch (error: Exception) {
            alerts.displayError(error)
        }
    }

    private suspend fun requestInvitations(reservationId: Int) = withContext(Dispatchers.IO) {
        try {
            val invitationsResponse = repository.reservations.invitations(
                reservationId,
            )
            invitations.value = invitationsResponse.result.filter {
                it.status == InvitationStatus.Active
            }
            updateInvitations()
        } catch (error: Exception) {
            alerts.displayError(error)
        }
    }

    private fun updateInvitations() {
        // Rebuilt from both lists on every call: a collaborator with an active invitation starts
        // selected with it, every other one unselected.
        selectableCollaborations.value = collaborations.value.map { collaboration ->
            val invitation = invitations.value.firstOrNull { it.collaborator?.id == collaboration.collaborator.id }
            SelectableCollaboration(
                collaboration = collaboration,
                invitation = invitation?.createdInvitation,
                isSelected = invitation != null,
            )
        }
    }

    private suspend fun requestQR() = withContext(Dispatchers.IO) {
        try {
            val code = repository.access.qrCode()
            qrCode.value = getQrCodeBitmap(code.code)
        } catch (error: Exception) {
            alerts.displayError(error)
        }
    }

    suspend fun requestCancel(context: Context) = withContext(Dispatchers.IO) {
        reservation.value?.let { reservation_ ->
            try {
                val detail = repository.reservations.cancelReservation(reservation_.id)
                // The flag is set as soon as the server call returns, so it stays true even if the
                // analytics or message step afterwards throws.
                isCancelSuccess.value = true
                // The detail returned by the cancel call is passed to analytics as a refund event.
                firebaseAnalytics.refund(detail = detail)
                alerts.displayMessage(
                    context.resources.getString(R.string.cancel_reservation_successfully),
                    null,
                )
            } catch (error: Exception) {
                alerts.displayError(error)
            }
        }
    }
}
