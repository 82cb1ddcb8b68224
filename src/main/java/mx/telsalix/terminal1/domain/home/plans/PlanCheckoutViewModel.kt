/*
 * Holds the checkout state for buying a plan and keeps a server-side subscription in step with
 * what the user picks. The plan, seat count and building flows drive the derived `total` and
 * `isPayingEnabled` flows. The first valid change creates a subscription through
 * `fetchSubscription`, and later changes to seats, building or coupon update that same
 * subscription. `subscribe` then pays through SPEI or Stripe. Stripe sheet results come back
 * through `stripeManager.result`, which `init` collects and sends to `handleResult`. Most methods
 * read and replace the shared `_subscription` value, so whichever request finishes last decides
 * the current subscription.
 */
package mx.telsalix.terminal1.domain.home.plans

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

import java.math.BigDecimal
import java.math.RoundingMode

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

import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.getLog
import mx.telsalix.terminal1.util.seatPrice
import mx.telsalix.terminal1.util.StripeManager
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.CreateSubscription
import mx.telsalix.terminal1_connection.model.EphemeralPaymentIntent
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PaymentMethod
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SelectedPaymentMethod
import mx.telsalix.terminal1_connection.model.Subscription
import mx.telsalix.terminal1_connection.model.UpdateSubscription
import mx.telsalix.terminal1_connection.model.UserInputError
import mx.telsalix.terminal1_connection.model.ValidateCoupon
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

class PlanCheckoutViewModel @Inject constructor (
    private val alerts: AlertsData,
    private val stripeManager: StripeManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {
    private val _plan = MutableStateFlow<Plan?>(null)
    val plan = _plan.asStateFlow()

    val buildings = MutableStateFlow<List<Building>>(listOf())
    val selectedBuilding = MutableStateFlow<Building?>(null)

    private val _isPayingStripe = MutableStateFlow(false)
    val isPayingStripe = _isPayingStripe.asStateFlow()
    private val _isSpeiSelected = MutableStateFlow(false)
    val isSpeiSelected = _isSpeiSelected.asStateFlow()

    private val _paymentMethod = MutableStateFlow<PaymentMethod?>(null)
    val paymentMethod = _paymentMethod.asStateFlow()

    private val _termsAccepted = MutableStateFlow(false)
    val termsAccepted = _termsAccepted.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Null means the seat count typed by the user is unusable: `total` becomes null and
     * `fetchSubscription` throws a `UserInputError`.
     */
    private val _people = MutableStateFlow<Int?>(1)
    val people = _people.asStateFlow()

    private val _subscription = MutableStateFlow<Subscription?>(null)
    val subscription = _subscription.asStateFlow()

    /**
     * Set back to null each time `fetchSubscription` asks for a new subscription.
     */
    val currentIntent = MutableStateFlow<EphemeralPaymentIntent?>(null)
    val invoice = MutableStateFlow<SPEIInvoice?>(null)
    val isSuccessPayment = MutableStateFlow(false)

    val couponCode = MutableStateFlow("")
    private val _coupon = MutableStateFlow<Coupon?>(null)
    val coupon = _coupon.asStateFlow()

    /**
     * Records whether the last coupon that validated came from the enter-code action; it is set
     * before the subscription update, so it stays set even if that update fails.
     */
    val isSetCode = MutableStateFlow(false)

    /**
     * Starts true so terms must be accepted until `requestCollaborator` finds the collaborator has
     * already accepted them.
     */
    val showTerms = MutableStateFlow(true)

    /**
     * A total from the server subscription wins over the local estimate. Without one, 3 people at
     * a seat price of 250 gives 750 in the plan's currency. A null seat count always yields null.
     * Collection starts on the first subscriber and begins at null.
     */
    val total = combine(subscription, plan, people) { subscription, plan, people ->
        if(people == null)
            return@combine null

        if(subscription?.total != null)
            return@combine subscription.total
        else if(plan != null) {
            return@combine Money(
                BigDecimal(people).multiply(plan.seatPrice.amount),
                plan.seatPrice.currencyCode
            )
        }

        return@combine null
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * When terms are hidden this is true whatever `termsAccepted` holds; it is false only while
     * terms are shown and not accepted.
     */
    val isTermsAccepted = combine(termsAccepted, showTerms) { accepted, showTerms ->
        if(showTerms && !accepted)
                return@combine false

        return@combine true
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Paying needs a plan, accepted or hidden terms, a building unless the plan covers all
     * buildings, and either SPEI or a chosen payment method.
     */
    val isPayingEnabled = combine(plan, isSpeiSelected, paymentMethod, selectedBuilding, isTermsAccepted) { plan, isSpeiSelected, paymentMethod, selectedBuilding, isTermsAccepted ->
        return@combine (plan != null
            && isTermsAccepted
            && (plan.allBuildings || selectedBuilding != null)
            && (isSpeiSelected || paymentMethod != null)
                )
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Order matters: the collaborator and buildings load one after the other, then `collect`
     * suspends for the life of the scope, so nothing placed after it would ever run. Both loaders
     * catch their own errors, so a failure in one still lets the rest run.
     */
    init {
        viewModelScope.launch {
            requestCollaborator()
            requestBuildings()

            stripeManager.result.collect {
                if(it != null) {
                    handleResult(it)
                }
            }
        }
    }

    fun setPlan(newPlan: Plan) {
        // A different plan cannot reuse the subscription created for the previous one.
        if(_plan.value?.id != newPlan.id)
            _subscription.value = null
        _plan.value = newPlan

        // Plans for all buildings never trigger `setBuilding`, so their subscription is requested
        // right away.
        if(newPlan.allBuildings)
            viewModelScope.launch {
                try {
                    _subscription.value = fetchSubscription()
                } catch (e: Exception) {
                    Log.e("API", e.getLog())
                    alerts.displayError(e)
                }
            }
    }

    fun setTermsAccepted(value: Boolean) {
        _termsAccepted.value = value
    }

    /**
     * Null, zero or negative counts are stored but send no request; a positive count creates or
     * updates the subscription.
     */
    fun setPeople(number: Int?) {
        _people.value = number

        if(number != null && number > 0)
            viewModelScope.launch {
                updateSubscription()
            }
    }

    /**
     * Clearing the building only updates local state; only a non-null building reaches the server.
     */
    fun setBuilding(building: Building?) {
        selectedBuilding.value = building
        if(selectedBuilding.value != null)
            viewModelScope.launch {
                updateSubscription()
            }
    }

    fun setIsSpeiSelected(value: Boolean) {
        _isSpeiSelected.value = value
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        _paymentMethod.value = paymentMethod
    }

    /**
     * With a percent coupon the discount is worked out locally: 999.99 × 15 = 14999.85, divided by
     * 100 gives 149.9985, and HALF_EVEN rounding to the amount's scale of 2 gives 150.00. Without
     * a percent it falls back to the amount from the server subscription.
     */
    fun firstDiscount(payment: Money): Money? {
        if(_coupon.value?.percent != null) {
            return Money(
                payment.amount.multiply(_coupon.value?.percent!!).divide(BigDecimal(100), RoundingMode.HALF_EVEN),
                payment.currencyCode
            )
        }

        return subscription.value?.couponAmount
    }

    /**
     * Saves the fetched collaborator and hides the terms when they have already been accepted; on
     * failure `showTerms` keeps its current value.
     */
    private suspend fun requestCollaborator() {
        withContext(Dispatchers.IO) {
            try {
                val collaborator = repository.collaborators.collaborator()
                collaboratorManager.persistCollaborator(collaborator)

                showTerms.value = !collaborator.isTermsAccepted
            } catch(e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * Returns the SPEI invoice, the Stripe payment from the server, or null when neither SPEI nor
     * a payment method is chosen. Failures are shown as alerts, and `finally` clears `_isLoading`
     * on every path, early returns included.
     */
    suspend fun subscribe() = withContext(Dispatchers.IO) {
        try {
            _isLoading.value = true

            val subscriptionData = fetchSubscription()
            _subscription.value = subscriptionData

            if(isSpeiSelected.value) {
                invoice.value = repository.subscriptions.subscribeOpenpay(subscriptionData.id)

                return@withContext invoice.value
            } else {
                if(paymentMethod.value == null)
                    return@withContext null

                val payment = repository.subscriptions.subscribeStripe(subscriptionData.id,
                    SelectedPaymentMethod(paymentMethod.value!!.id)
                )

                // Marks the Stripe flow as in progress until `handleResult` clears it.
                _isPayingStripe.value = true
                return@withContext payment
            }
        } catch (e: Exception) {
            alerts.displayError(e)
        } finally {
            _isLoading.value = false
        }
    }

    /**
     * Presents the Stripe payment sheet for the intent's client secret, using the intent's
     * customer and ephemeral key; the outcome arrives later through `stripeManager.result`.
     */
    private fun payStripe(intent: EphemeralPaymentIntent) {
        val configuration = PaymentSheet.Configuration(
                "Example Workspace",
        PaymentSheet.CustomerConfiguration(
                intent.customer,
                intent.ephemeralKey
            ))

        _isPayingStripe.value = true
        stripeManager.paymentSheet.presentWithPaymentIntent(intent.clientSecret, configuration)
    }

    /**
     * The reuse check ignores the plan id, which is why `setPlan` drops the subscription when the
     * plan changes. For example, seats 2 with building A is reused as long as the user still has 2
     * and A; changing to 3 sends a create request. A missing plan or a null seat count throws
     * `UserInputError`, and callers catch it.
     */
    private suspend fun fetchSubscription() = withContext(Dispatchers.IO) {
        // Reuse the current subscription while seats and building are unchanged
        if(subscription.value != null
            && subscription.value!!.seats == people.value
            && subscription.value!!.building == selectedBuilding.value?.id)
            return@withContext subscription.value!!

        if (plan.value == null)
            throw UserInputError("No se ha seleccionado un plan", "subscription.no_plan")

        val numberPeople = people.value ?: throw UserInputError("El número de personas es incorrecto", "subscription.no_plan")

        // Drops any payment intent tied to the subscription being replaced.
        currentIntent.value = null

        repository.subscriptions.createSubscription(CreateSubscription(
            plan.value!!.id,
            selectedBuilding.value?.id,
            numberPeople
        ))
    }

    private suspend fun requestBuildings() {
        withContext(Dispatchers.IO) {
            try {
                // Only buildings not flagged as available soon are offered.
                val filter = Filter("availableSoon", Equal(false))
                buildings.value = repository.spaces.buildings(filter).result
            } catch (e: Exception) {
                alerts.displayError(e)
            }

        }
    }

    /**
     * Every outcome clears the paying flag. A canceled sheet does nothing else, a failure shows an
     * alert, and a completed payment raises `isSuccessPayment`.
     */
    internal fun handleResult(result: PaymentSheetResult) {
        _isPayingStripe.value = false

        Log.i("STRIPE", result.toString())
        when(result) {
            is PaymentSheetResult.Canceled -> {

            }
            is PaymentSheetResult.Failed -> {
                alerts.displayError(result.error)
                Log.e("STRIPE", result.error.toString())
            }
            is PaymentSheetResult.Completed -> {
                isSuccessPayment.value = true
            }
        }
    }

    fun clearStripe() {
        stripeManager.clear()
    }

    /**
     * Does nothing when there is no subscription. It sends a null coupon with the current building
     * and seats, and clears the local coupon and code only after the server accepts the update.
     */
    suspend fun removeCoupon() = withContext(Dispatchers.IO) {
        try {
            if(subscription.value == null)
                return@withContext

            val updatedSubscription = repository.subscriptions.updateSubscription(subscription.value!!.id, UpdateSubscription(selectedBuilding.value?.id, subscription.value?.seats, null))

            _subscription.value = updatedSubscription
            _coupon.value = null
            couponCode.value = ""
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    /**
     * An empty code is ignored without a request.
     */
    fun validateCoupon(isEnterCode: Boolean) {
        if(couponCode.value.isNotEmpty())
            viewModelScope.launch {
                doValidateCoupon(isEnterCode)
            }
    }

    /**
     * Validates the code first, then attaches the coupon to the existing subscription, keeping the
     * subscription's own building and seats rather than the current selection. Nothing happens
     * while no subscription exists, so a coupon can only be applied after one has been created.
     */
    private suspend fun doValidateCoupon(isEnterCode: Boolean) = withContext(Dispatchers.IO) {
        if(subscription.value == null)
            return@withContext

        val subscriptionId = subscription.value!!.id

        try {
            val couponFetched = repository.coupons.validateCoupon(ValidateCoupon(couponCode.value))
            isSetCode.value = isEnterCode

            val updatedSubscription = repository.subscriptions.updateSubscription(
                subscriptionId,
                UpdateSubscription(
                    subscription.value?.building,
                    subscription.value?.seats,
                    couponFetched.id
                )
            )

            _subscription.value = updatedSubscription
            _coupon.value = couponFetched
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    /**
     * With no subscription yet this creates one instead of updating. Otherwise it sends the
     * currently selected building and seat count.
     */
    private suspend fun updateSubscription() = withContext(Dispatchers.IO) {
        try {
            if(subscription.value == null) {
                _subscription.value = fetchSubscription()
                return@withContext
            }

            // Errors are caught here and shown as alerts. The current
            // coupon is kept on every update.
            val updatedSubscription = repository.subscriptions.updateSubscription(
                subscription.value!!.id,
                UpdateSubscription(
                    selectedBuilding.value?.id,
                    people.value,
                    coupon.value?.id
                )
            )

            _subscription.value = updatedSubscription
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

}
