/*
 * Builds display strings for collaborators: an occupation and a full name of the form first name,
 * space, last name.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator

fun DirectoryCollaborator.occupationString(): String {
    return when {
        // A first collaboration wins even if its occupation is null, which gives an empty string.
        collaborations.isNotEmpty() -> collaborations.first().occupation
        else -> this.occupation
    } ?: ""
}

fun Collaborator.getFullName(): String = "${this.firstName} ${this.lastName}"
