/*
 * Data holder for a home service entry: icon and title resource ids, an optional space type, and
 * an analytics label.
 */
package mx.telsalix.terminal1.domain.home

import mx.telsalix.terminal1_connection.model.SpaceType

class Service(var image: Int, var title: Int, var type: SpaceType?, var analyticsTitle: String)
