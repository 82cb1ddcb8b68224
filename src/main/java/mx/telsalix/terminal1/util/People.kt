/*
 * Supplies the fixed list of party-size choices for pickers that need Model and Displayable items.
 * Each entry pairs an id with text resolved from a string resource.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1_connection.model.Displayable
import mx.telsalix.terminal1_connection.model.Model

/**
 * display returns the mutable name, so changing name changes what pickers show.
 */
data class People(override val id: Int, var name: String) : Model, Displayable {
    override val display: String
        get() = name
}

/**
 * A top-level val is initialised once, when the file's class is first loaded. It reads
 * Terminal1Application.instance at that moment and keeps those strings for the life of the
 * process. The ids run 1 to 10 in order, but ids 6 to 10 use resources whose names do not follow
 * the id, so the id should not be read as a head count.
 */
val people = listOf(
        People(1, Terminal1Application.instance.resources.getString(R.string.one_person)),
        People(2, Terminal1Application.instance.resources.getString(R.string.two_people)),
        People(3, Terminal1Application.instance.resources.getString(R.string.three_people)),
        People(4, Terminal1Application.instance.resources.getString(R.string.four_people)),
        People(5, Terminal1Application.instance.resources.getString(R.string.five_people)),
        People(6, Terminal1Application.instance.resources.getString(R.string.eleven_people)),
        People(7, Terminal1Application.instance.resources.getString(R.string.twenty_people)),
        People(8, Terminal1Application.instance.resources.getString(R.string.thirty_people)),
        People(9, Terminal1Application.instance.resources.getString(R.string.fourty_people)),
        People(10, Terminal1Application.instance.resources.getString(R.string.fifty_people)),
)
