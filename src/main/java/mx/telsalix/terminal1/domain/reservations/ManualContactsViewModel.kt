/*
 * Holds a hand-typed contact's name, last name and email as state flows, works out from them
 * whether the form may continue, and snapshots them into a ManualContact when asked.
 */
package mx.telsalix.terminal1.domain.reservations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.isValidEmail

@HiltViewModel
class ManualContactsViewModel
@Inject
constructor(
    private val alerts: AlertsData,
    private val repository: Repository,
) : ViewModel() {
    var name = MutableStateFlow("")
    var lastname = MutableStateFlow("")
    var email = MutableStateFlow("")

    // True only when all three are non-empty and email passes isValidEmail, so "Ana", "" and a
    // valid email give false; it reads false until a first subscriber starts the lazy collection.
    val canContinue: StateFlow<Boolean> =
        combine(name, lastname, email) { name, lastname, email ->
            name.isNotEmpty() &&
                lastname.isNotEmpty() &&
                email.isNotEmpty() &&
                email.isValidEmail()
        }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    // Reads the current values as they are, without consulting canContinue.
    fun createManualContact(): ManualContact {
        return ManualContact(
            name.value,
            lastname.value,
            email.value,
            true,
            false,
            null,
        )
    }
}
