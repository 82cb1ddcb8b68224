/*
 * Holds the guest-picking state for one reservation in two lists: one of collaborations and one of
 * contacts, where each entry carries a selected flag and possibly an existing invitation. A shared
 * search string filters both lists for display. pendingInvitations counts entries that are
 * selected but not yet invited. Selection changes swap an entry for an edited copy inside its
 * flow, and the entry is found by equality. commitInvitations turns every selected, uninvited
 * entry into an invitation request and sends the requests concurrently, while getContacts fills
 * the contact list from the device's email rows.
 */
package mx.telsalix.terminal1.domain.reservations

import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.CreatedInvitation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ThinReservation

class SelectGuestsViewModel @Inject constructor(
    private val alerts: AlertsData,
    internal val repository: Repository
): ViewModel() {
    private val _selectableCollaborations = MutableStateFlow(listOf<SelectableCollaboration>())
    /**
     * allCollaborations is the same MutableStateFlow object as the private field, so a write
     * through either name changes both.
     */
    val allCollaborations = _selectableCollaborations
    var deviceContacts = MutableStateFlow(listOf<SelectableContact>())

    val search = MutableStateFlow("")

    /**
     * An empty query matches every entry, because contains("") is true. With
     * SharingStarted.Lazily, filtering starts at the first subscriber and then keeps running for
     * the life of viewModelScope.
     */
    val selectableCollaborations = allCollaborations.combine(search) { collabs, query ->
        collabs.filter {
            it.collaboration.collaborator.run {
                firstName.contains(query, ignoreCase = true) ||
                        lastName.contains(query, ignoreCase = true) ||
                        email.contains(query, ignoreCase = true)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, listOf())

    val selectableContacts = deviceContacts.combine(search) { collabs, query ->
        collabs.filter {
            it.contact.run {
                name.contains(query, ignoreCase = true) ||
                        lastname?.contains(query, ignoreCase = true) ?: false ||
                        email.contains(query, ignoreCase = true)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, listOf())

    /**
     * Example: three selected collaborations where one already has an invitation, plus one
     * selected new contact, gives 2 + 1 = 3 pending.
     */
    val pendingInvitations: StateFlow<Int> = allCollaborations.combine(deviceContacts) { collabs, contacts ->
        collabs.count { it.isSelected && it.invitation == null } +
        contacts.count { it.isSelected && it.invitation == null }
    }.stateIn(viewModelScope, SharingStarted.Lazily, 0)

    fun setCollaborations(collaborations: List<SelectableCollaboration>) {
        _selectableCollaborations.value = collaborations
    }

    fun setContacts(contacts: List<SelectableContact>) {
        deviceContacts.value = contacts
    }

    fun changeSelection(selectable: SelectableCollaboration) {
        replaceSelection(selectable, selectable.copy(isSelected = !selectable.isSelected))
    }

    fun changeSelection(selectable: SelectableContact) {
        replaceSelection(selectable, selectable.copy(isSelected = !selectable.isSelected))
    }

    /**
     * indexOf matches by equals and replaces only the first equal entry. If the entry is no longer
     * in the list, indexOf gives -1 and set throws IndexOutOfBoundsException. Building a fresh
     * list and assigning it is what makes the StateFlow emit.
     */
    private fun replaceSelection(collaboration: SelectableCollaboration, newCollaboration: SelectableCollaboration) {
        _selectableCollaborations.value = _selectableCollaborations.value.toMutableList().run {
            val index = indexOf(collaboration)
            set(index, newCollaboration)
            toList()
        }
    }

    private fun replaceSelection(collaboration: SelectableContact, newCollaboration: SelectableContact) {
        deviceContacts.value = deviceContacts.value.toMutableList().run {
            val index = indexOf(collaboration)
            set(index, newCollaboration)
            toList()
        }
    }

    /**
     * Added contacts start selected and uninvited, so each one raises pendingInvitations by one
     * right away.
     */
    fun addContact(contact: ManualContact) {
        deviceContacts.value = deviceContacts.value.toMutableList().run {
            add(SelectableContact(contact = contact, invitation = null, isSelected = true))
            toList()
        }
    }

    /**
     * Any exception is passed to alerts.displayError instead of propagating, including the
     * NullPointerException from a missing start.
     */
    suspend fun commitInvitations(reservation: ReservationDetail) = withContext(Dispatchers.IO) {
        try {
            commitInvitations(
                reservationId = reservation.id,
                buildingId = reservation.space.floor.building.id,
                start = reservation.start!!,
                end = reservation.end,
            )
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }

    /**
     * For a contract without start, the value is midnight of fromDate in the building's zone. For
     * example, a zone at offset -06:00 gives a start at 00:00-06:00 on that day. An unknown zone
     * id throws and is reported through alerts.
     */
    suspend fun commitInvitations(reservation: ThinReservation) = withContext(Dispatchers.IO) {
        try {
            // An office contract has no start; its invitation starts on the contract's first day.
            val zone = ZoneId.of(reservation.space.floor.building.timezone)
            commitInvitations(
                reservationId = reservation.id,
                buildingId = reservation.space.floor.building.id,
                start = reservation.start ?: reservation.fromDate!!.atStartOfDay(zone).toOffsetDateTime(),
                end = reservation.end,
            )
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }

    /**
     * Requests list collaborations first and then contacts, and each one is sent as its own async
     * child. awaitAll returns results in that same order, or throws on the first failure, and
     * withContext then cancels the remaining children. The returned invitations are handed back
     * without updating either selectable list.
     */
    suspend fun commitInvitations(reservationId: Int, buildingId: Int, start: OffsetDateTime, end: OffsetDateTime?): List<CreatedInvitation> = withContext(Dispatchers.IO) {
        _selectableCollaborations.value
            .filter { it.isSelected && it.invitation == null }
            .map { it.createReservationInvitation(buildingId, start, end) }
            .toMutableList().apply {
                addAll(
                    deviceContacts.value
                        .filter { it.isSelected && it.invitation == null }
                        .map { it.createReservationInvitation(buildingId, start, end) }
                )
            }
            .map {
                async {
                    repository.reservations.createInvitation(reservationId, it)
                }
            }
            .awaitAll()
    }

    /**
     * Only entries that were deselected while holding an invitation are cancelled remotely. After
     * a cancel succeeds, that entry's invitation is cleared locally, so it stops being a candidate
     * for revocation.
     */
    private suspend fun revokeUnselected() = withContext(Dispatchers.IO) {
        _selectableCollaborations.value
            .filter { !it.isSelected && it.invitation != null }
            .map {
                async {
                    repository.access.cancelInvitation(it.invitation!!.id)
                    replaceSelection(it, it.copy(invitation = null))
                }
            }
            .forEach {
                // Each await is wrapped on its own, so a failure is shown through alerts rather
                // than thrown to the caller.
                try {
                    it.await()
                } catch (e: Exception) {
                    alerts.displayError(e)
                }
            }
    }

    /**
     * Undoes unsaved selection changes on collaborations only. Selected but uninvited entries are
     * deselected, and deselected but invited entries are reselected, so selection again matches
     * who holds an invitation. Contacts are left as they are.
     */
    fun resetInvitations() {
        _selectableCollaborations.value
            .filter { it.isSelected && it.invitation == null }
            .forEach { replaceSelection(it, it.copy(isSelected = false))}

        // This pass reads the updated list, and entries changed in the first pass have no
        // invitation, so they cannot match here.
        _selectableCollaborations.value
            .filter { !it.isSelected && it.invitation != null }
            .forEach { replaceSelection(it, it.copy(isSelected = true)) }
    }

    /**
     * Runs the query on the caller's thread. Because the Email table has one row per address, a
     * contact with two emails becomes two entries, ordered by display name. Without contacts read
     * permission the provider throws a SecurityException.
     */
    fun getContacts(context: Context) {

        val collectedContacts = mutableListOf<SelectableContact>()

        val contactSwitchMapRef = HashSet<String>()

        val pickContactsProjection = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTACT_ID, // Pick contact ids
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, // Pick names
            ContactsContract.CommonDataKinds.Email.DATA, // Pick emails
        ) as Array<String>

        // A null cursor skips the whole block and leaves deviceContacts unchanged.
        val contactsCursor = context.contentResolver
            .query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                pickContactsProjection,
                null,
                null,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " ASC")

        contactsCursor?.let { cursor ->
            run {
                try {
                    val contactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                    val displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)
                    val emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)

                    while (cursor.moveToNext()) {
                        val contactId = cursor.getString(contactIdIndex)
                        val name = cursor.getString(displayNameIndex)
                        val email = cursor.getString(emailIndex)
                        // Device contacts start unselected and uninvited, so loading them does not
                        // change pendingInvitations.
                        val contact = SelectableContact(
                            contact = ManualContact(
                                name,
                                null,
                                email,
                                false,
                                true,
                                null,
                            ),
                            invitation = null,
                            isSelected = false,
                        )
                        collectedContacts.add(contact)
                        contactSwitchMapRef.add(email)
                    }
                }
                finally {
                    cursor.close()
                    // Assigned in finally, so rows read before a failure are still published. The
                    // assignment replaces the entire list, including any contacts added earlier
                    // through addContact.
                    deviceContacts.value = collectedContacts
                }
            }
        }
    }
}
