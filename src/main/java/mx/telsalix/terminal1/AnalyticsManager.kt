/*
 * Turns the app's collaborator, space and reservation models into Firebase Analytics events. Each
 * public method builds a Bundle with the private helpers items and item and hands it to log, the
 * only place logEvent is called; login and signup set the user id first. The event's currency and
 * value come from a Money, and one item bundle is wrapped in a one-element array under ITEMS. When
 * there is no Firebase instance, every call does nothing.
 */
package mx.telsalix.terminal1

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import mx.telsalix.terminal1.util.getAnalyticsDisplay
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpaceDetail

/**
 * Reports the app's events to Firebase Analytics. The instance is taken on first use, and only
 * when a FirebaseApp has been initialised; without one (no google-services setup) events are
 * dropped.
 */
class AnalyticsManager {

    /**
     * Being lazy, the FirebaseApp check runs only once, so a null result here stays null for the
     * life of this manager even if Firebase is initialised later.
     */
    private val firebaseAnalytics: FirebaseAnalytics? by lazy {
        val context = Terminal1Application.instance
        if (FirebaseApp.getApps(context).isEmpty()) null else FirebaseAnalytics.getInstance(context)
    }

    /**
     * Public so callers outside this class can send their own events, as TrackScreenView does for
     * screen views; the events built below also go through here.
     */
    fun log(event: String, bundle: Bundle) {
        firebaseAnalytics?.logEvent(event, bundle)
    }

    /**
     * The id is set before the event so that the login is attributed to it; for example,
     * collaborator id 42 becomes user id "42".
     */
    fun login(method: String, collaborator: Collaborator) {
        firebaseAnalytics?.setUserId(collaborator.id.toString())
        log(FirebaseAnalytics.Event.LOGIN, Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
        })
    }

    fun signup(method: String, collaborator: Collaborator) {
        firebaseAnalytics?.setUserId(collaborator.id.toString())
        log(FirebaseAnalytics.Event.SIGN_UP, Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
        })
    }

    fun viewItem(space: Space) {
        // The space price is used both as the event value and as the item price, so the two always
        // match for this event.
        log(FirebaseAnalytics.Event.VIEW_ITEM, items(space.price, item(space.id, space.name, space.getAnalyticsDisplay(), space.price)))
    }

    fun beginCheckout(space: SpaceDetail) {
        log(FirebaseAnalytics.Event.BEGIN_CHECKOUT, items(space.price, item(space.id, space.name, space.getAnalyticsDisplay(), space.price)))
    }

    fun paymentInfo(reservation: Reservation, paymentType: String) {
        // No item is attached here; if totalCoupon is null, items leaves out currency and value,
        // and only the payment type is sent.
        log(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, items(reservation.totalCoupon).apply {
            putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
        })
    }

    fun purchase(reservation: Reservation, space: SpaceDetail?) {
        // With a null space the purchase has no ITEMS entry, but it still carries the transaction
        // id and the reservation's value.
        val item = space?.let { item(it.id, it.name, it.getAnalyticsDisplay(), it.price) }
        log(FirebaseAnalytics.Event.PURCHASE, items(reservation.totalCoupon, item).apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, reservation.id.toString())
        })
    }

    fun refund(detail: ReservationDetail) {
        val item = item(detail.space.id, detail.space.name, detail.space.getAnalyticsDisplay(), detail.space.price)
        // Unlike purchase, a refund always carries an item, built from the space inside the
        // detail.
        log(FirebaseAnalytics.Event.REFUND, items(detail.totalCoupon, item).apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, detail.id.toString())
        })
    }

    // Value and currency of the event, with the item when there is one
    private fun items(value: Money?, item: Bundle? = null) = Bundle().apply {
        // Currency and value are set together or not at all, so an event never has a value without
        // a currency.
        value?.let {
            putString(FirebaseAnalytics.Param.CURRENCY, it.currencyCode.currencyCode)
            putDouble(FirebaseAnalytics.Param.VALUE, it.amount.toDouble())
        }
        // Firebase expects ITEMS as an array of Bundles, even when there is only one item.
        item?.let { putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(it)) }
    }

    /**
     * Only the amount of price is stored; the item has no currency of its own and takes the
     * event's currency.
     */
    private fun item(id: Int, name: String, category: String, price: Money) = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, id.toString())
        putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
        putDouble(FirebaseAnalytics.Param.PRICE, price.amount.toDouble())
    }
}
