package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

/**
 * Class describing a new message.
 *
 * @property [name] name
 * @property [email] email
 * @property [phone] phone number
 * @property [building] building id
 * @property [message] message text
 *
 */
@Serializable
data class NewMessage(
    var name: String,
    var email: String? = null,
    var phone: String? = null,
    var building: Int? = null,
    var message: String
)
