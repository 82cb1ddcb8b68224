/*
 * A fixed list of two contact types, ids 1 and 2, whose names are read from app resources once, on
 * first use.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application

val contactTypes = listOf(
    ContactType(
        id = 1,
        name = Terminal1Application.instance.resources.getString(R.string.email),
    ),
    ContactType(
        id = 2,
        name = Terminal1Application.instance.resources.getString(R.string.company_phone),
    )
)
