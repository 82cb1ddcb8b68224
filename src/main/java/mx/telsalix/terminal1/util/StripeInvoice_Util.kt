/*
 * Turns a Stripe invoice status string into localized text, once as a short status label and once
 * as a longer message. Both read strings through the application singleton instance, so that
 * instance must exist before either is called.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1_connection.model.StripeInvoice

/**
 * Each of the four known statuses gets its own label here. Any other value, including a status
 * Stripe adds later, gives an empty string.
 */
fun StripeInvoice.getStatusDisplay(): String =
        when (status) {
            "uncollectible" -> Terminal1Application.instance.resources.getString(R.string.stripe_due)
            "open" -> Terminal1Application.instance.resources.getString(R.string.stripe_pending)
            "paid" -> Terminal1Application.instance.resources.getString(R.string.stripe_complete)
            "void" -> Terminal1Application.instance.resources.getString(R.string.stripe_canceled)
            else -> ""
        }

/**
 * Unlike getStatusDisplay, "uncollectible" and "void" share one message here. Any other status gives
 * an empty string.
 */
val StripeInvoice.message:String
    get() =
        when (status) {
            "uncollectible" -> Terminal1Application.instance.resources.getString(R.string.stripe_no_possible)
            "open" -> Terminal1Application.instance.resources.getString(R.string.stripe_retry)
            "paid" -> Terminal1Application.instance.resources.getString(R.string.stripe_already_completed)
            "void" -> Terminal1Application.instance.resources.getString(R.string.stripe_no_possible)
            else -> ""
        }
