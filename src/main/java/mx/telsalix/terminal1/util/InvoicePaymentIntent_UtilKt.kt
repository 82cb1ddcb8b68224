/*
 * Maps an InvoicePaymentIntent status string to localized text. getStatusDisplay gives a short
 * label, and getMessage gives a longer explanation that can name the card from a PaymentMethod.
 * Both read strings through the application-wide Terminal1Application.instance rather than a
 * passed Context, and both return an empty string for any status outside their seven known keys.
 */
@file:JvmName("InvoicePaymentIntent_UtilKt")

package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1_connection.model.InvoicePaymentIntent
import mx.telsalix.terminal1_connection.model.PaymentMethod

/**
 * Only exact lowercase matches count. For example, "succeeded" maps to charge_completed and
 * "requires_capture" maps to information_required, while "Succeeded" or a null status gives "".
 */
fun InvoicePaymentIntent.getStatusDisplay(): String = when (status) {
        "processing" -> Terminal1Application.instance.resources.getString(R.string.in_process)
        "requires_payment_method" -> Terminal1Application.instance.resources.getString(R.string.payment_method_required)
        "requires_confirmation" -> Terminal1Application.instance.resources.getString(R.string.confirm_charge)
        "requires_action" -> Terminal1Application.instance.resources.getString(R.string.additional_steps)
        "canceled" -> Terminal1Application.instance.resources.getString(R.string.charge_canceled)
        "succeeded" -> Terminal1Application.instance.resources.getString(R.string.charge_completed)
        "requires_capture" -> Terminal1Application.instance.resources.getString(R.string.information_required)
        else -> ""
    }

/**
 * Uses the same status keys as getStatusDisplay, with longer localized messages. An unknown status
 * gives an empty string.
 */
fun InvoicePaymentIntent.getMessage(method: PaymentMethod?): String {
    return when (status) {
        "processing" -> Terminal1Application.instance.resources.getString(R.string.method_processing)
        "requires_payment_method" -> {
            // The card-specific decline text is used only when lastErrorCode is exactly
            // "card_declined" and a method is given. Any other error code, or no method, gives the
            // generic method_no_charge text.
            if ((lastErrorCode != null)&&(lastErrorCode == "card_declined")&&method != null){
                // brand and last4 fill the resource's two format arguments in that order, and the
                // same holds for the other card-specific strings below.
                Terminal1Application.instance.resources.getString(R.string.method_no_charge_card,
                    method.brand.toString(), method.last4.toString())
            } else {
                Terminal1Application.instance.resources.getString(R.string.method_no_charge)
            }
        }
        "requires_confirmation" -> {
            // Confirmation and action messages name the card whenever a method is passed,
            // regardless of lastErrorCode.
            if (method != null){
                Terminal1Application.instance.resources.getString(R.string.method_authentication_card,
                    method.brand.toString(), method.last4.toString())
            } else {
                Terminal1Application.instance.resources.getString(R.string.method_authentication)
            }
        }
        "requires_action" -> {
            if (method != null){
                Terminal1Application.instance.resources.getString(R.string.method_steps_card,
                    method.brand.toString(), method.last4.toString())
            } else {
                Terminal1Application.instance.resources.getString(R.string.method_steps)
            }
        }
        "canceled" -> Terminal1Application.instance.resources.getString(R.string.method_no_complete)
        "succeeded" -> Terminal1Application.instance.resources.getString(R.string.method_success)
        "requires_capture" -> Terminal1Application.instance.resources.getString(R.string.method_information)
        else -> ""
    }

}
