/*
 * Runs a day-pass checkout. On creation it loads the collaborator and the buildings that allow day
 * passes, and it keeps the date range, building, payment choice and coupon in state flows. Date
 * changes, and building changes that pick a building, are pushed to a server-side DayPass draft.
 * getSubscription creates that draft once under a mutex, later calls update it, and the detail is
 * then fetched again into daypassDetail. isPayingEnabled is built from terms, building, payment
 * choice and weekday coverage. subscribe either asks for a SPEI invoice or opens the Stripe
 * payment sheet, whose result comes back through stripeManager.result into handleResult.
 */
package mx.telsalix.terminal1.domain.home.plans

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.StripeManager
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.getLog
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.CreateDayPass
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassInvitation
import mx.telsalix.terminal1_connection.model.EphemeralPaymentIntent
import mx.telsalix.terminal1_connection.model.PaymentIntent
import mx.telsalix.terminal1_connection.model.PaymentMethod
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SelectedPaymentMethod
import mx.telsalix.terminal1_connection.model.UpdateDayPass
import mx.telsalix.terminal1_connection.model.ValidateCoupon
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

@HiltViewModel
class DayPassCheckoutViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val stripeManager: StripeManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    /**
     * Plan selected to subscribe
     */
    private val _planBuilding = MutableStateFlow<Building?>(null)
    val planBuilding = _planBuilding.asStateFlow()

    /**
     * Both ends of the range start at today. setDates sorts its input, so fromDate is never after
     * toDate.
     */
    private val _fromDate = MutableStateFlow(LocalDate.now())
    val fromDate = _fromDate.asStateFlow()

    private val _toDate = MutableStateFlow(LocalDate.now())
    val toDate = _toDate.asStateFlow()

    /**
     * Text label built by setDates: one formatted date, or "<from> a <to>" when the two ends
     * differ.
     */
    val showingDate = MutableStateFlow("")

    // One date per weekday within the selected range
    val orderedDates = combine(
        fromDate,
        toDate
    ) { fromDate, toDate ->
        val allDates = generateDateArray(fromDate, toDate)
        // Keeps the first date for each weekday, in range order, so the list has at most seven
        // entries. A 9-day range yields only its first 7 dates.
        val uniqueDates = mutableListOf<LocalDate>()

        allDates.forEach { date ->
            if (uniqueDates.none { it.dayOfWeek == date.dayOfWeek }) {
                uniqueDates.add(date)
            }
        }
        return@combine uniqueDates
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    val buildings = MutableStateFlow<List<Building>>(emptyList())
    val selectedBuilding = MutableStateFlow<Building?>(null)
    val invitations = MutableStateFlow<List<DayPassInvitation>>(emptyList())

    private val _termsAccepted = MutableStateFlow(false)
    val termsAccepted = _termsAccepted.asStateFlow()
    val showTerms = MutableStateFlow(true)
    private val _subscription = MutableStateFlow<DayPass?>(null)
    private val subscriptionMutex = Mutex()
    val subscription = _subscription.asStateFlow()
    private val _daypassDetail = MutableStateFlow<DayPass?>(null)
    val daypassDetail = _daypassDetail.asStateFlow()
    private val _isPayingStripe = MutableStateFlow(false)
    private val _paymentMethod = MutableStateFlow<PaymentMethod?>(null)
    val paymentMethod: StateFlow<PaymentMethod?> = _paymentMethod.asStateFlow()

    private val _isSpeiSelected = MutableStateFlow(false)
    val isSpeiSelected = _isSpeiSelected.asStateFlow()

    val currentIntent = MutableStateFlow<EphemeralPaymentIntent?>(null)
    val invoice = MutableStateFlow<SPEIInvoice?>(null)
    val paymentResult = MutableStateFlow<PaymentSheetResult?>(null)
    val handlingStripe = MutableStateFlow(false)
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    val couponCode = MutableStateFlow("")
    private val _coupon = MutableStateFlow<Coupon?>(null)
    val coupon = _coupon.asStateFlow()
    val isSetCode = MutableStateFlow(false)

    /**
     * When the terms are hidden, the collaborator has already accepted them, so this counts as
     * accepted.
     */
    private val isTermsAccepted = combine(
        termsAccepted,
        showTerms
    ) { termsAccepted, showTerms ->
        if (showTerms) {
            termsAccepted
        } else {
            true
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * True while no building is selected, or when some selected weekday has no schedule entry
     * whose day matches. dayOfWeek.value runs from 1 (Monday) to 7 (Sunday). It starts as true, so
     * paying stays disabled until this is computed.
     */
    private val hasNotAvailableDates = combine(
        selectedBuilding,
        orderedDates
    ) { selectedBuilding, orderedDates ->
        val schedules = selectedBuilding?.schedule ?: return@combine true
        return@combine !orderedDates.all { selectedDate ->
            schedules.any { it.day.equalsWeekday(selectedDate.dayOfWeek.value) }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, true)
    /**
     * Example: SPEI chosen with no card, terms accepted, and a building whose schedule covers
     * every selected weekday gives true. Dropping the building gives false.
     */
    val isPayingEnabled = combine(
        isSpeiSelected,
        paymentMethod,
        selectedBuilding,
        isTermsAccepted,
        hasNotAvailableDates
    ) { isSpeiSelected, paymentMethod, selectedBuilding, isTermsAccepted, hasNotAvailableDates ->
        isTermsAccepted && selectedBuilding != null && (isSpeiSelected || paymentMethod != null) && !hasNotAvailableDates
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * The collaborator and buildings load one after the other before the Stripe results are
     * collected. That collect never finishes, so it must stay last in this coroutine.
     */
    init {
        viewModelScope.launch {
            requestCollaborator()
            requestBuildings()
            // Null results are skipped, so only real sheet outcomes reach handleResult.
            stripeManager.result.collect { result ->
                result?.let { result2 ->
                    handleResult(result2)
                }
            }
        }

        // With no draft yet, this first setDates call leads through updateSubscription to
        // getSubscription, which creates a draft for today with whatever building is selected,
        // possibly none.
        setDates(
            listOf(
                LocalDate.now()
            )
        )
    }

    /**
     * Includes both ends and steps one day at a time. A start after the end gives an empty list,
     * and equal dates give one entry.
     */
    fun generateDateArray(startDate: LocalDate, endDate: LocalDate): List<LocalDate> {
        val dateArray = mutableListOf<LocalDate>()
        var currentDate = startDate

        while (currentDate <= endDate) {
            dateArray.add(currentDate)
            currentDate = currentDate.plusDays(1)
        }

        return dateArray
    }

    /**
     * Stores the building in _planBuilding, not in selectedBuilding. It then makes sure a draft
     * exists and loads its detail, and any failure is shown as an alert.
     */
    fun setDayPass(building: Building) {
        this._planBuilding.value = building
        viewModelScope.launch {
            try {
                val daypass = getSubscription()
                requestDetailDaypass(daypass)
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * After a descending sort the last item is the earliest date and the first is the latest. For
     * Mar 5, Mar 2 and Mar 9 the range is Mar 2 to Mar 9, shown as "<Mar 2> a <Mar 9>". The start
     * must be set first so the from-to comparison below compares against the new value.
     */
    fun setDates(dates: List<LocalDate>) {
        dates.sortedDescending().lastOrNull()?.let {
            _fromDate.value = it
            showingDate.value = it.bookingFormat()
        }
        dates.sortedDescending().firstOrNull()?.let {
            _toDate.value = it
            if (_fromDate.value != _toDate.value) {
                showingDate.value += " a ${_toDate.value.bookingFormat()}"
            }
        }
        // An empty list resets both ends and the label to today.
        if (dates.isEmpty()) {
            _fromDate.value = LocalDate.now()
            _toDate.value = LocalDate.now()
            showingDate.value = _fromDate.value.bookingFormat()
        }
        // Every call, including the one from init, sends the new range to the draft.
        viewModelScope.launch {
            updateSubscription()
        }
    }

    /**
     * A null building clears the selection locally and makes no server call.
     */
    fun setBuilding(building: Building?) {
        selectedBuilding.value = building
        selectedBuilding.value?.let {
            viewModelScope.launch {
                updateSubscription()
            }
        }
    }

    fun setIsSpeiSelected(isSpeiSelected: Boolean) {
        _isSpeiSelected.value = isSpeiSelected
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        _paymentMethod.value = paymentMethod
    }

    fun setTermsAccepted(value: Boolean) {
        _termsAccepted.value = value
    }

    /**
     * Does nothing until a draft exists. Invitations are fetched first, then the detail, one after
     * the other.
     */
    fun getInvitations() {
        _subscription.value?.let {
            viewModelScope.launch {
                requestInvitations(it)
                requestDetailDaypass(it)
            }
        }
    }

    private suspend fun requestCollaborator() = withContext(Dispatchers.IO) {
        try {
            val collaborator = repository.collaborators.collaborator()
            collaboratorManager.persistCollaborator(collaborator)
            // A null acceptance counts as not accepted, so the terms are shown.
            showTerms.value = collaborator.isTermsAccepted != true
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }

    private suspend fun requestBuildings() = withContext(Dispatchers.IO) {
        try {
            // Only buildings that are not "availableSoon" and have day passes enabled are kept.
            // Only the result list of the response is stored.
            buildings.value =
                repository.spaces.buildings(Filter("availableSoon", Equal(false)), Filter("dayPassEnabled", Equal(true))).result
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }


    /**
     * Does nothing without a draft. It resends the current building and dates with a null coupon.
     * The local coupon and code are cleared only after the update succeeds.
     */
    suspend fun removeCoupon() = withContext(Dispatchers.IO) {
        val sub = subscription.value ?: return@withContext

        try {
            _subscription.value = repository.dayPass.update(
                subscriptionId = sub.id,
                update = UpdateDayPass(
                    buildingId = selectedBuilding.value?.id,
                    fromDate = _fromDate.value,
                    toDate = _toDate.value,
                    paymentMethodId = null,
                    planId = null,
                    coupon = null
                )
            )
            // The update response is copied into the detail directly instead of being fetched
            // again.
            _daypassDetail.value = subscription.value
            _coupon.value = null
            couponCode.value = ""
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    fun validateCoupon(isEnterCode: Boolean) {
        // Only an empty code is skipped. A code made only of spaces is still sent.
        if (couponCode.value.isNotEmpty()) {
            viewModelScope.launch {
                doValidateCoupon(isEnterCode)
            }
        }
    }

    private suspend fun doValidateCoupon(isEnterCode: Boolean) =
        withContext(Dispatchers.IO) {
            // Does nothing without a draft. Validation must succeed before the draft is updated.
            val sub = subscription.value ?: return@withContext

            try {
                val validateCoupon = repository.coupons.validateCoupon(ValidateCoupon(couponCode.value))
                // Set once validation succeeds, even if the update that follows fails. _coupon
                // changes only after both calls succeed.
                isSetCode.value = isEnterCode

                _subscription.value = repository.dayPass.update(
                    subscriptionId = sub.id,
                    update = UpdateDayPass(
                        buildingId = selectedBuilding.value?.id,
                        fromDate = _fromDate.value,
                        toDate = _toDate.value,
                        paymentMethodId = null,
                        planId = null,
                        coupon = validateCoupon.id
                    )
                )
                _daypassDetail.value = subscription.value

                _coupon.value = validateCoupon
            } catch (e: Exception) {
                Log.e("API", e.getLog())
                alerts.displayError(e)
            }
        }

    /**
     * Reuses the current subscription. Only a newly created one clears the old ephemeral intent; it
     * is stored in subscription before the lock is released, so a concurrent call reuses it.
     */
    private suspend fun getSubscription() = withContext(Dispatchers.IO) {
        // Exceptions are not caught here and go up to the caller's handler.
        subscriptionMutex.withLock {
            subscription.value
                ?: run {
                    currentIntent.value = null
                    repository.dayPass.createDayPass(
                        CreateDayPass(
                            building = selectedBuilding.value?.id,
                            fromDate = _fromDate.value,
                            toDate = _toDate.value
                        )
                    ).also { _subscription.value = it }
                }
        }
    }


    /**
     * With a draft, this resends the current building and dates, keeps the draft's coupon, and
     * then fetches the detail again. Without a draft, it creates one instead.
     */
    private suspend fun updateSubscription() = withContext(Dispatchers.IO) {
        try {
            subscription.value?.let { sub ->
                _subscription.value = repository.dayPass.update(
                    subscriptionId = sub.id,
                    update = UpdateDayPass(
                        buildingId = selectedBuilding.value?.id,
                        fromDate = _fromDate.value,
                        toDate = _toDate.value,
                        paymentMethodId = null,
                        planId = null,
                        coupon = sub.coupon
                    )
                )
                // Uses the draft captured before the update. Only its id is read, and that id does
                // not change.
                requestDetailDaypass(sub)
            } ?: run {
                getSubscription()
            }
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    /**
     * On failure an alert is shown and the earlier invitations stay in place.
     */
    private suspend fun requestInvitations(daypass: DayPass) = withContext(Dispatchers.IO) {
        try {
            invitations.value =
                repository.dayPass.dayPassInvitations(pk = daypass.id).result
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }

    /**
     * On failure an alert is shown and the earlier detail stays in place.
     */
    private suspend fun requestDetailDaypass(daypass: DayPass) = withContext(Dispatchers.IO) {
        try {
            _daypassDetail.value = repository.dayPass.dayPass(pk = daypass.id)
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }

    /**
     * Clears the paying flag set in completeIntent and publishes every outcome. Only a failure
     * shows an alert and is logged.
     */
    fun handleResult(result: PaymentSheetResult) {
        _isPayingStripe.value = false
        paymentResult.value = result
        when (result) {
            is PaymentSheetResult.Canceled -> {
            }
            is PaymentSheetResult.Failed -> {
                alerts.displayError(result.error)
                Log.e("STRIPE", result.error.toString())
            }
            is PaymentSheetResult.Completed -> {
            }
        }
    }

    fun clearStripe() {
        stripeManager.clear()
    }

    /**
     * Returns the SPEI invoice when SPEI is selected. For a card it returns null, because the
     * outcome arrives later through the payment sheet. On an exception the caller gets the value
     * of the catch branch. The loading flag is always cleared in finally.
     */
    suspend fun subscribe(): Any? = withContext(Dispatchers.IO) {
        try {
            _isLoading.value = true
            getSubscription().let { sub ->
                if (isSpeiSelected.value) {
                    // Stored in invoice so the UI can show it, and also returned to the caller.
                    invoice.value = repository.dayPass.createSPEI(sub.id)
                    invoice.value
                } else {
                    // With no card selected, no payment intent is requested and null is still
                    // returned.
                    paymentMethod.value?.let { method ->
                        repository.dayPass.paymentIntent(
                            pk = sub.id,
                            selectedPaymentMethod = SelectedPaymentMethod(method.id)
                        ).apply {
                            // Switches to Main because presenting the payment sheet is UI work.
                            // The intent is passed through this@apply.
                            withContext(Dispatchers.Main) { completeIntent(this@apply) }
                        }
                    }
                    null
                }
            }
        } catch (e: Exception) {
            alerts.displayError(e)
        } finally {
            _isLoading.value = false
        }
    }

    /**
     * The customer id and ephemeral key from the intent let the sheet act for that customer. The
     * client secret picks the payment to confirm.
     */
    private fun completeIntent(intent: PaymentIntent) {
        val configuration = PaymentSheet.Configuration(
            merchantDisplayName = "Sample Workspace",
            customer = PaymentSheet.CustomerConfiguration(
                id = intent.customer,
                ephemeralKeySecret = intent.ephemeralKey
            )
        )
        // Set before presenting the sheet and cleared when handleResult receives the outcome.
        _isPayingStripe.value = true

        stripeManager.paymentSheet.presentWithPaymentIntent(
            paymentIntentClientSecret = intent.clientSecret,
            configuration = configuration
        )
    }
}
