/*
 * Extension properties that build a full phone number for three contact models by putting the
 * country's dial code in front of the stored phone, or give null when no phone is stored.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1_connection.model.DirectoryCollaborator
import mx.telsalix.terminal1_connection.model.PublicCollaborator
import mx.telsalix.terminal1_connection.model.PublicCompany

val PublicCollaborator.completePhone : String?
    get() {

        return if (phone != null) {
            // The two parts are joined with no separator between them.
            country.dial + phone!!
        } else {
            null
        }

    }

val PublicCompany.completePhone : String?
    get() {

        return if (phone != null) {
            country.dial + phone!!
        } else {
            null
        }

    }

val DirectoryCollaborator.completePhone : String?
    get() {

        return if (phone != null) {
            country.dial + phone!!
        } else {
            null
        }

    }
