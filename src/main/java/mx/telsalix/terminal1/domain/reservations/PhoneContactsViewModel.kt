/*
 * Loads the device's contacts that have an email address, keeps them as a selectable list, and
 * lets the UI toggle entries or append hand-made contacts. getContacts fills deviceContacts from
 * the contacts provider. changeSelection and addContact each copy the current list, change the
 * copy and publish it. Because getContacts replaces the whole list, calling it after addContact or
 * a toggle discards those changes.
 */
package mx.telsalix.terminal1.domain.reservations

import android.annotation.SuppressLint
import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.ReservationDetail

@HiltViewModel
class PhoneContactsViewModel
@Inject
constructor(private val alerts: AlertsData, private val repository: Repository) :
    ViewModel() {
    var reservation: MutableStateFlow<ReservationDetail?> = MutableStateFlow(null)
    var deviceContacts = MutableStateFlow<List<SelectableContact>>(emptyList())

    // Runs the provider query on the calling thread and needs the READ_CONTACTS permission,
    // without which the query throws SecurityException. Each email row becomes one unselected
    // entry, so a person with two addresses appears twice.
    @SuppressLint("Range", "Recycle")
    fun getContacts(context: Context) {
        val myList = mutableListOf<SelectableContact>()

        val contentResolver = context.contentResolver
        val projection =
            arrayOf(
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.DATA,
            )
        val sortOrder = "${ContactsContract.CommonDataKinds.Email.DISPLAY_NAME} ASC"

        val cursor =
            contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                projection,
                null,
                null,
                sortOrder,
            )

        // A null cursor leaves deviceContacts as it was.
        if (cursor != null) {
            val contactSet = HashSet<String>()
            try {
                val contactIdIndex =
                    cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                    )
                val nameIndex =
                    cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                    )
                val emailIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)

                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(contactIdIndex)
                    val contactName = cursor.getString(nameIndex)
                    val contactEmail = cursor.getString(emailIndex)
                    myList.add(
                        SelectableContact(
                            ManualContact(
                                contactName,
                                null,
                                contactEmail,
                                false,
                                true,
                                null,
                            ),
                            null,
                            false,
                        ),
                    )
                    contactSet.add(contactEmail)
                }
            } finally {
                cursor.close()
                deviceContacts.value = myList
            }
        }
    }

    // Toggles by swapping in a copy with isSelected flipped, since entries are not changed in
    // place.
    fun changeSelection(selectable: SelectableContact) {
        replaceSelection(selectable, selectable.copy(isSelected = !selectable.isSelected))
    }

    private fun replaceSelection(
        collaboration: SelectableContact,
        newCollaboration: SelectableContact,
    ) {
        val mutableList = deviceContacts.value.toMutableList()
        // indexOf matches by equals, so the first entry equal to the argument is replaced; when
        // none matches, index is -1 and the assignment throws IndexOutOfBoundsException.
        val index = mutableList.indexOf(collaboration)
        mutableList[index] = newCollaboration
        deviceContacts.value = mutableList.toList()
    }

    // Appends the contact already selected, after any device contacts.
    fun addContact(contact: ManualContact) {
        val mutableList = deviceContacts.value.toMutableList()
        mutableList.add(
            SelectableContact(
                contact,
                null,
                true,
            ),
        )
        deviceContacts.value = mutableList.toList()
    }
}
