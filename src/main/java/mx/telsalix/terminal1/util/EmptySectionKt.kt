/*
 * Top-level empty-state contents for the reservations, guests, directory and profile sections.
 * They are mutable vars that hold objects with mutable fields, so a caller that reassigns or edits
 * one changes what every later reader sees.
 */
@file:JvmName("EmptySectionKt")

package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R

var emptyReservations = EmptySection(
    image = R.drawable.empty_reservations,
    title = R.string.my_reservations,
    subtitle = R.string.reservations_empty_message
)

var emptyInvitations = EmptySection(
    image = R.drawable.empty_invitations,
    title = R.string.guests,
    subtitle = R.string.guests_empty_message
)

var emptyDirectory = EmptySection(
    image = R.drawable.empty_directory,
    title = R.string.directory,
    subtitle = R.string.directory_empty_message
)

var emptyProfile = EmptySection(
    image = R.drawable.empty_profile,
    title = R.string.profile,
    subtitle = R.string.profile_empty_message
)
