/*
 * Wraps an OffsetDateTime, defaulting to now, whose string form is its ISO text URL-encoded as
 * UTF-8.
 */
package mx.telsalix.terminal1.util

import java.net.URLEncoder
import java.time.OffsetDateTime

class APIDateTime constructor(val dateTime: OffsetDateTime) {

    constructor() : this(OffsetDateTime.now())

    override fun toString(): String {
        return URLEncoder.encode(dateTime.toString(), "utf-8")
    }
}
