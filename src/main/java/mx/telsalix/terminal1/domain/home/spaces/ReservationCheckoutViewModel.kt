/*
 * Drives checkout for one reservation. It holds the reservation, the chosen payment route (card or
 * SPEI), any coupon or credit, and the terms flag, and combines them into flows that gate the pay
 * button and the loading state. On creation it loads the collaborator, refund points, contracts
 * and subscriptions one after another, then keeps listening for Stripe payment sheet results.
 * setReservation must run before coupon, credit or payment calls, because each of them returns
 * early without a reservation id. pay() picks one settlement path in a fixed priority. Card
 * payments finish asynchronously: the sheet's outcome comes back through stripeManager.result into
 * handleResult.
 */
package mx.telsalix.terminal1.domain.home.spaces

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.PaymentType
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.StripeManager
import mx.telsalix.terminal1.util.getLog
import mx.telsalix.terminal1_connection.model.AvailablePoints
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.AvailableSubscription
import mx.telsalix.terminal1_connection.model.AvailableType
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.CreditsInterface
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PaymentIntent
import mx.telsalix.terminal1_connection.model.PaymentMethod
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SelectedPaymentMethod
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.UpdateReservationCoupon
import mx.telsalix.terminal1_connection.model.ValidateCoupon

class ReservationCheckoutViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val stripeManager: StripeManager,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository,
): ViewModel() {
    /**
     * Public and writable. isPayingEnabled reads it for the company branch, requestPoints reads it
     * for the building filter, and pay() reads it to choose company payment.
     */
    val space = MutableStateFlow<SpaceDetail?>(null)

    private val _reservation = MutableStateFlow<Reservation?>(null)
    val reservation = _reservation.asStateFlow()

    private val _termsAccepted = MutableStateFlow(false)
    val termsAccepted = _termsAccepted.asStateFlow()

    private val _isSpeiSelected = MutableStateFlow(false)
    val isSpeiSelected = _isSpeiSelected.asStateFlow()

    private val _isUpdatingReservation = MutableStateFlow(false)
    val isUpdatingReservation = _isUpdatingReservation.asStateFlow()

    private val _isPaying = MutableStateFlow(false)
    val isPaying = _isPaying.asStateFlow()

    private val _isPayingStripe = MutableStateFlow(false)
    val isPayingStripe = _isPayingStripe.asStateFlow()

    private val _paymentMethod = MutableStateFlow<PaymentMethod?>(null)
    val paymentMethod = _paymentMethod.asStateFlow()

    /**
     * The last sheet outcome stored by handleResult. handlingStripe gates that handler, and this
     * class never sets it to true, so a caller has to set it before results are recorded.
     */
    val paymentResult = MutableStateFlow<PaymentSheetResult?>(null)
    val handlingStripe = MutableStateFlow(false)

    private val _coupon = MutableStateFlow<Coupon?>(null)
    val coupon = _coupon.asStateFlow()

    private val _contractPlan = MutableStateFlow<ContractPlan?>(null)
    val contractPlan = _contractPlan.asStateFlow()

    /**
     * Stays null until requestNegligibleAmount succeeds for the current reservation. While it is
     * null, every threshold branch in pay() is skipped.
     */
    private val negligibleAmount = MutableStateFlow<BigDecimal?>(null)
    /**
     * Coupon code to validate
     */
    val couponCode = MutableStateFlow("")
    val isPointsSelected = MutableStateFlow(false)
    val memberships = MutableStateFlow<List<AvailableSubscription>>(listOf())
    val contracts = MutableStateFlow<List<AvailableReservation>>(listOf())
    /**
     * The refund, contract and subscription loads each append to this list in init order, so it
     * reads refunds, then contracts, then subscriptions. Nothing clears it, so each load runs only
     * once.
     */
    val credits = MutableStateFlow<List<CreditsInterface>>(listOf())
    /**
     * Only setUsePoints reads this, to decide whether terms are shown. A caller should set it
     * before calling setUsePoints.
     */
    var currentCredit = MutableStateFlow<CreditsInterface?>(null)
    val isSetCode =  MutableStateFlow(false)
    /**
     * Starts true, so terms are required until requestCollaborator or setUsePoints finds that the
     * collaborator already accepted them.
     */
    val showTerms = MutableStateFlow(true)

    /**
     * With Lazily, combining starts at the first collector and reports false until then. Any one
     * of the three operations in flight shows loading.
     */
    val isLoading = combine(
        isPaying,
        isPayingStripe,
        isUpdatingReservation,
    ) { isPaying, isPayingStripe, isUpdatingReservation ->
        isPaying || isPayingStripe || isUpdatingReservation
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Terms count as accepted either when the user checks them or when they are hidden. For
     * example, termsAccepted=false with showTerms=false gives true.
     */
    val isTermsAccepted = combine(
        termsAccepted,
        showTerms
    ) { termsAccepted, showTerms ->
        termsAccepted || !showTerms
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)
    
    /**
     * The branches are checked in order, and the first match decides.
     */
    val isPayingEnabled = combine(
        reservation,
        paymentMethod,
        isSpeiSelected,
        isTermsAccepted,
        space
    ) { reservation, paymentMethod, isSpeiSelected, isTermsAccepted, space ->
        if (reservation == null) return@combine false
        if (!isTermsAccepted) return@combine false
        // contractPlan.value is read here but is not a combined input. Setting a plan alone does
        // not re-emit; the result updates only when one of the five inputs changes. With a plan,
        // an explicit SPEI or card choice is required even for a zero total.
        if (contractPlan.value != null) {
            isSpeiSelected || paymentMethod != null
        } else if ((reservation.subscription != null || reservation.pointsReservation != null || reservation.collaboratorPoints) && reservation.amount == Money.zeroMXN) {
            true
        } else if (space?.company != null && isTermsAccepted) {
            true
        } else if (reservation.totalCoupon != null && reservation.totalCoupon!!.amount <= Money.zeroMXN.amount) {
            true
        } else {
            isSpeiSelected || paymentMethod != null
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * The steps run sequentially in one coroutine. Each request catches its own errors, so one
     * failure does not stop the next. collect never completes, so it must come last.
     */
    init {
        viewModelScope.launch {
            requestCollaborator()
            requestCollaboratorPoints()
            requestContracts()
            requestPoints()
            stripeManager.result.collect { handleResult(it) }
        }
    }

    /**
     * Used to set [SpaceDetail] in this ViewModel.
     *
     * @param newSpace: newly navigated to [SpaceDetail]
     */
    fun setSpaceDetail(newSpace: SpaceDetail?) {
        space.value = newSpace
    }

    /**
     * Used to set [ContractPlan] in this ViewModel.
     *
     * @param plan ContractPlan to set in this ViewModel
     */
    fun setContractPlan(plan: ContractPlan) {
        _contractPlan.value = plan
    }

    /**
     * The negligible threshold is fetched for the new reservation's currency. Until that finishes,
     * the old or null threshold stays in place.
     */
    fun setReservation(newReservation: Reservation) {
        _reservation.value = newReservation
        viewModelScope.launch {
            requestNegligibleAmount()
        }
    }

    fun setTermsAccepted(value: Boolean) {
        _termsAccepted.value = value
    }

    /**
     * SPEI and card are mutually exclusive: selecting SPEI drops the card, and picking a card
     * (below) turns SPEI off.
     */
    fun setIsSpeiSelected(value: Boolean) {
        if (value) _paymentMethod.value = null
        _isSpeiSelected.value = value
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        if (paymentMethod != null) _isSpeiSelected.value = false
        _paymentMethod.value = paymentMethod
    }

    /**
     * A percent coupon is applied locally. For example, a payment of 500 with percent 15 gives
     * 15/100 = 0.15, and 500 × 0.15 = 75 in the payment's currency. Without a percent, the
     * server's couponAmount is returned, or null if there is no reservation.
     */
    fun firstDiscount(payment: Money): Money? {
        _coupon.value?.percent?.let {
            return Money(
                payment.amount.multiply(it.divide(BigDecimal(100))),
                payment.currencyCode
            )
        }
        return reservation.value?.couponAmount
    }

    /**
     * Results are ignored unless handlingStripe is true. Otherwise this clears the sheet's loading
     * flag, stores the result for observers, and shows an alert only on Failed.
     */
    internal fun handleResult(result: PaymentSheetResult?) {
        if (handlingStripe.value) {
            _isPayingStripe.value = false
            paymentResult.value = result
            when (result) {
                is PaymentSheetResult.Canceled -> {
                    // User has cancelled the payment
                }
                is PaymentSheetResult.Completed -> {
                    // Successful payment happened
                }
                is PaymentSheetResult.Failed -> {
                    // Error takes place
                    alerts.displayError(result.error)
                    Log.e("STRIPE", result.error.toString())
                }
                null -> {}
            }
        }
    }

    /**
     * Exactly one of the three credit fields is filled, depending on classType. A null credit
     * sends all of them empty. coupon is always sent as null. The loading flag is set for the call
     * and cleared in finally.
     */
    suspend fun setUsePoints(creditsInterface: CreditsInterface?) = withContext(Dispatchers.IO) {
        val id = reservation.value?.id ?: return@withContext
        try {
            _isUpdatingReservation.value = true
            val coupon = UpdateReservationCoupon(
                subscriptionId = if (creditsInterface?.classType == AvailableType.AvailableSubscription) creditsInterface?.id else null,
                reservationId = if (creditsInterface?.classType == AvailableType.AvailableReservation) creditsInterface?.id else null,
                useBalance = creditsInterface?.classType == AvailableType.AvailablePoints,
                coupon = null
            )
            // The server's returned reservation replaces the local one, so totals and coupon
            // fields come from the response.
            _reservation.value = repository.reservations.updateCoupon(id, coupon)
            // Terms are hidden if the stored collaborator already accepted them. Otherwise they
            // are shown only while no credit is selected.
            showTerms.value = if (collaboratorManager.collaborator?.isTermsAccepted == true) false else currentCredit.value == null

        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        } finally {
            _isUpdatingReservation.value = false
        }
    }

    fun setCoupon(coupon: Coupon) {
        _coupon.value = coupon
    }

    /**
     * The local coupon and code are cleared only after the server update succeeds. No loading flag
     * is raised here.
     */
    suspend fun removeCoupon() = withContext(Dispatchers.IO) {
        val id = reservation.value?.id ?: return@withContext
        try {
            _reservation.value = repository.reservations.updateCoupon(id, UpdateReservationCoupon(
                subscriptionId = null,
                reservationId = null,
                useBalance = false,
                coupon = null
            ))
            _coupon.value = null
            couponCode.value = ""
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    /**
     * An empty code is ignored, and no request is made.
     */
    fun validateCoupon(isEnterCode: Boolean) {
        if (couponCode.value.isNotEmpty()) {
            viewModelScope.launch { doValidateCoupon(isEnterCode) }
        }
    }

    /**
     * Attempts to validate coupon code inserted by user in UI.
     *
     * [isEnterCode]: value stored in [isSetCode]
     *
     * Also does an API call, updating [_coupon], and [_reservation]
     **/
    private suspend fun doValidateCoupon(isEnterCode: Boolean) = withContext(Dispatchers.IO) {
        val id = reservation.value?.id ?: return@withContext
        try {
            val couponValue = repository.coupons.validateCoupon(
                ValidateCoupon(couponCode.value)
            )
            // The coupon is stored before the reservation update. If that update throws, the catch
            // below resets the coupon and the code, leaving no half-applied state locally.
            _coupon.value = couponValue
            isSetCode.value = isEnterCode
            //update reservation with new coupon
            _reservation.value = repository.reservations.updateCoupon(id, UpdateReservationCoupon(
                subscriptionId = null,
                reservationId = null,
                useBalance = false,
                coupon = couponValue.id
            ))

            Log.i("PLAN", "${reservation.value?.totalCoupon}")
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
            _coupon.value = null
            couponCode.value = ""
        }
    }

    /**
     * The collaborator is persisted so setUsePoints can check isTermsAccepted later without
     * another request.
     */
    private suspend fun requestCollaborator() = withContext(Dispatchers.IO) {
        try {
            val collaborator = repository.collaborators.collaborator()
            collaboratorManager.persistCollaborator(collaborator)
            showTerms.value = collaborator.isTermsAccepted.not()
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }

    /**
     * This returns early when no reservation is set. A failure is only logged, with no alert, and
     * leaves the threshold null.
     */
    private suspend fun requestNegligibleAmount() = withContext(Dispatchers.IO) {
        try {
            val amount = reservation.value?.amount ?: return@withContext null
            val value = repository.configurations
                .negligiblePaymentThreshold(amount.currencyCode.currencyCode).amount
            negligibleAmount.value = value
        } catch (e: Exception) {
            Log.e("API", e.toString())
        }
    }

    private suspend fun requestCollaboratorPoints() = withContext(Dispatchers.IO) {
        try {
            // Only refunds with a positive point balance become credits, each labelled
            // "Reembolso".
            val collaboratorPoints = repository.payments.refunds().result.mapNotNull {
                if (it.points > 0) {
                    AvailablePoints(
                        it.id,
                        it.points,
                        "Reembolso",
                        AvailableType.AvailablePoints
                    )
                } else null
            }
            credits.value = credits.value.toMutableList().toList() + collaboratorPoints.toList()
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    private suspend fun requestPoints() = withContext(Dispatchers.IO) {
        // This runs in init, so space may not be set yet. In that case the id falls back to 0.
        val buildingId = space.value?.floor?.building?.id ?: 0
        try {
            val availableSubscriptionsResel = repository.subscriptions.availableSubscriptions()
            this@ReservationCheckoutViewModel.memberships.value =
                availableSubscriptionsResel.result.mapNotNull {
                    val resBuildingId = it.building
                    // A subscription is kept when it has points left and is either not tied to a
                    // building or tied to this space's building.
                    if (it.availablePoints > 0 && (resBuildingId == null || resBuildingId.id == buildingId)) it
                    else null
                }
            val list = this@ReservationCheckoutViewModel.memberships.value.toMutableList().toList()
            credits.value = credits.value.toMutableList().toList() + list.toList()
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    private suspend fun requestContracts() = withContext(Dispatchers.IO) {
        try {
            val availableReservation = repository.reservations.availableContracts()
            contracts.value =
                availableReservation.result.mapNotNull {
                    // Contracts with no points left are dropped.
                    if (it.availablePoints > 0) it else null
                }
            credits.value = credits.value.toMutableList().toList() + contracts.value.toMutableList().toList()
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    /**
     * Returns the updated Reservation, an SPEIInvoice, or null. Null covers a card PaymentIntent
     * (whose outcome arrives later), no selected method, missing data, or an error. Branch order
     * is priority: company, points, coupon under threshold, plain negligible, SPEI, then card.
     */
    suspend fun pay(): Any? = withContext(Dispatchers.IO) {
        val reservation = reservation.value ?: return@withContext null
        // Without totalCoupon the call returns before isPaying is set.
        val amount = reservation.totalCoupon ?: return@withContext null
        _isPaying.value = true
        return@withContext try {
            if (space.value?.company != null) {
                _reservation.value = repository.reservations.companyPayment(reservation.id)
                _reservation.value
            } else if ((reservation.subscription != null || reservation.pointsReservation != null) && amount == Money.zeroMXN && reservation.contractPlan == null) {
                _reservation.value = repository.reservations.pointsPayment(reservation.id)
                firebaseAnalytics.paymentInfo(reservation, PaymentType.POINTS.display)
                _reservation.value
            } else if (reservation.coupon != null && negligibleAmount.value != null && amount.amount <= negligibleAmount.value!! && reservation.contractPlan == null) {
                _reservation.value = repository.reservations.pointsPayment(reservation.id)
                firebaseAnalytics.paymentInfo(reservation, PaymentType.COUPON.display)
                _reservation.value
            } else if (negligibleAmount.value != null && amount.amount <= negligibleAmount.value!! && reservation.contractPlan == null) {
                _reservation.value = repository.reservations.negligiblePayment(reservation.id)
                _reservation.value
            } else if (isSpeiSelected.value) {
                firebaseAnalytics.paymentInfo(reservation, PaymentType.SPEI.display)
                payWithSpei(reservation)
            } else paymentMethod.value?.id?.let {
                val method = SelectedPaymentMethod(paymentMethod.value!!.id)
                firebaseAnalytics.paymentInfo(reservation, paymentMethod.value!!.brand)
                if (reservation.contractPlan != null) {
                    _reservation.value = repository.reservations.contractStripe(reservation.id, method)
                    _reservation.value
                } else {
                    val intent = repository.reservations.paymentIntent(reservation.id, method)
                    // The sheet must be presented on Main. isPaying is still reset in finally
                    // while the sheet is open; isPayingStripe keeps isLoading true until
                    // handleResult runs.
                    withContext(Dispatchers.Main) { completeIntent(intent) }
                    null
                }
            }
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
            null
        } finally {
            _isPaying.value = false
        }
    }

    /**
     * The payment intent's customer and ephemeral key configure the sheet. isPayingStripe is
     * raised before presenting, so loading shows while the sheet is up.
     */
    private fun completeIntent(intent: PaymentIntent) {
        PaymentSheet.Configuration("Terminal 1", customer = PaymentSheet.CustomerConfiguration(
            intent.customer,
            intent.ephemeralKey
        )).also {
            _isPayingStripe.value = true
            stripeManager.paymentSheet.presentWithPaymentIntent(
                intent.clientSecret,
                it
            )
        }
    }

    /**
     * Reservations with a contract get a contract SPEI invoice. All others get a new SPEI invoice.
     */
    private suspend fun payWithSpei(reservation: Reservation): SPEIInvoice {
        return if (reservation.contract != null) {
            repository.reservations.contractSPEI(reservation.id)
        } else {
            repository.reservations.createSPEI(reservation.id)
        }
    }

    fun clearStripe() = stripeManager.clear()

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }
}
