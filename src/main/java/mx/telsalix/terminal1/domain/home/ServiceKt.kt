/*
 * Defines a fixed, ordered array of five Service entries. JvmName exposes it to Java callers as
 * ServiceKt.
 */
@file:JvmName("ServiceKt")

package mx.telsalix.terminal1.domain.home

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Services
import mx.telsalix.terminal1_connection.model.SpaceType

/**
 * Membership and daypass share the MEMBERSHIP analytics label, so that label alone cannot tell
 * them apart. Three entries have no space type.
 */
val services = arrayOf(
    Service(R.drawable.ic_offices, R.string.private_offices, SpaceType.Office, Services.OFFICE.display),
    Service(R.drawable.ic_meetings, R.string.meeting_rooms, SpaceType.MeetingRoom, Services.MEETING.display),
    Service(R.drawable.ic_plan, R.string.terminal_membership, null, Services.MEMBERSHIP.display),
    Service(R.drawable.ic_daypass, R.string.daypass, null, Services.MEMBERSHIP.display),
    Service(R.drawable.ic_custom_space, R.string.custom_space, null, Services.CUSTOM.display)
)
