package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.json.Json

/**
 * The JSON form shared by the API's requests and responses: fields the app doesn't know are
 * skipped, and defaults are written out.
 */
val format = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
