/*
 * Keeps the signed-in collaborator in a Preferences DataStore file named "collaborator" and
 * rebuilds it from the stored keys. persistCollaborator writes all fields in one edit, and
 * collaboratorFlow maps each stored snapshot back into a Collaborator or null. deleteCollaborator
 * signs out of Google and clears the file. The collaborator property and getAuthentication read
 * the first snapshot of that flow synchronously, blocking the caller. A stored ID key is what
 * marks a collaborator as present, so every reader depends on writes and clears going through this
 * class.
 */
package mx.telsalix.terminal1.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

import com.google.android.gms.auth.api.signin.GoogleSignIn

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.domain.login.gso
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country

/**
 * Injected as one shared instance because DataStore allows only one active instance per file in a
 * process, and a second one on the same file fails when it reads or writes.
 */
@Singleton
class CollaboratorManager @Inject constructor(
) {
    /**
     * The file producer uses Terminal1Application.instance, so that must be set before the store
     * is first used.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        Terminal1Application.instance.preferencesDataStoreFile("collaborator")
    }

    /**
     * Emits null while no ID is stored, for example after deleteCollaborator clears everything.
     * Once an ID exists, the token, both names, email, isPublic, canCreateCompany and hasCompany
     * are read with !!, so they must be stored together with it, as persistCollaborator does, or
     * reading throws. Missing country fields become "", points become 0, terms become false and
     * isExternal becomes true.
     */
    val collaboratorFlow: Flow<Collaborator?> = dataStore.data.map { preferences ->
        preferences[PreferencesKeys.ID]?.let {
            Collaborator(
                id = it,
                picture = preferences[PreferencesKeys.PICTURE],
                token = preferences[PreferencesKeys.TOKEN]!!,
                firstName = preferences[PreferencesKeys.FIRST_NAME]!!,
                lastName = preferences[PreferencesKeys.LAST_NAME]!!,
                email = preferences[PreferencesKeys.EMAIL]!!,
                phone = preferences[PreferencesKeys.PHONE],
                country = Country(
                    code = preferences[PreferencesKeys.COUNTRY_CODE] ?: "",
                    name = preferences[PreferencesKeys.COUNTRY_NAME] ?: "",
                    flag = preferences[PreferencesKeys.COUNTRY_FLAG] ?: "",
                    dial = preferences[PreferencesKeys.COUNTRY_DIAL] ?: ""
                ),
                isPublic = preferences[PreferencesKeys.IS_PUBLIC]!!,
                occupation = preferences[PreferencesKeys.OCCUPATION],
                canCreateCompany = preferences[PreferencesKeys.CAN_CREATE_COMPANY]!!,
                hasCompany = preferences[PreferencesKeys.HAS_COMPANY]!!,
                availablePoints = preferences[PreferencesKeys.AVAILABLE_POINTS] ?: 0,
                isTermsAccepted = preferences[PreferencesKeys.IS_TERMS_ACEPTED] ?: false,
                language = preferences[PreferencesKeys.LANGUAGE],
                isExternal = preferences[PreferencesKeys.IS_EXTERNAL] ?: true
            )
        }
    }

    /**
     * Writes every key in one edit, so readers see the old or the new collaborator, never half of
     * each. A null picture, phone, occupation or language removes any earlier stored value.
     */
    suspend fun persistCollaborator(collaborator: Collaborator) {
        dataStore.edit { preferences ->
            collaborator.picture?.let {
                preferences[PreferencesKeys.PICTURE] = it
            } ?: preferences.remove(PreferencesKeys.PICTURE)
            preferences[PreferencesKeys.ID] = collaborator.id
            preferences[PreferencesKeys.TOKEN] = collaborator.token
            preferences[PreferencesKeys.FIRST_NAME] = collaborator.firstName
            preferences[PreferencesKeys.LAST_NAME] = collaborator.lastName
            preferences[PreferencesKeys.EMAIL] = collaborator.email
            collaborator.phone?.let {
                preferences[PreferencesKeys.PHONE] = it
            } ?: preferences.remove(PreferencesKeys.PHONE)
            preferences[PreferencesKeys.COUNTRY_CODE] = collaborator.country.code
            preferences[PreferencesKeys.COUNTRY_NAME] = collaborator.country.name
            preferences[PreferencesKeys.COUNTRY_FLAG] = collaborator.country.flag
            preferences[PreferencesKeys.COUNTRY_DIAL] = collaborator.country.dial
            preferences[PreferencesKeys.IS_PUBLIC] = collaborator.isPublic
            collaborator.occupation?.let {
                preferences[PreferencesKeys.OCCUPATION] = it
            } ?: preferences.remove(PreferencesKeys.OCCUPATION)
            preferences[PreferencesKeys.CAN_CREATE_COMPANY] = collaborator.canCreateCompany
            preferences[PreferencesKeys.HAS_COMPANY] = collaborator.hasCompany
            preferences[PreferencesKeys.AVAILABLE_POINTS] = collaborator.availablePoints
            preferences[PreferencesKeys.IS_TERMS_ACEPTED] = collaborator.isTermsAccepted
            collaborator.language?.let {
                preferences[PreferencesKeys.LANGUAGE] = it
            } ?: preferences.remove(PreferencesKeys.LANGUAGE)
            preferences[PreferencesKeys.IS_EXTERNAL] = collaborator.isExternal
        }
    }

    /**
     * Requests Google sign-out through a client built from gso, then removes every stored key.
     * After that, collaboratorFlow emits null and getAuthentication returns null.
     */
    suspend fun deleteCollaborator() {
        val client =
            GoogleSignIn.getClient(Terminal1Application.instance, gso)

        client.signOut()

        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * Blocks the calling thread while the read runs on Dispatchers.IO. firstOrNull takes one
     * emission and stops collecting, so this is a one-off read of the current state, not a live
     * value.
     */
    val collaborator: Collaborator? get() {
        return runBlocking(Dispatchers.IO) {
            collaboratorFlow.firstOrNull()
        }
    }

    /**
     * Declared for Java callers, because runBlocking throws InterruptedException if the waiting
     * thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun getAuthentication(): String? {
        // Uses the same blocking one-shot read as collaborator. A stored token "abc" becomes
        // "Token abc", and no stored collaborator gives null.
        return runBlocking(Dispatchers.IO) {
            collaboratorFlow.firstOrNull()?.token?.let { "Token $it" }
        }
    }

    /**
     * These strings are the names stored on disk. Renaming one leaves earlier values under the old
     * name, which readers then treat as absent. ID is an int key, so the stored id must fit in an
     * Int.
     */
    private object PreferencesKeys {
        val ID = intPreferencesKey("id")
        val PICTURE = stringPreferencesKey("picture")
        val TOKEN = stringPreferencesKey("token")
        val FIRST_NAME = stringPreferencesKey("firstName")
        val LAST_NAME = stringPreferencesKey("lastName")
        val EMAIL = stringPreferencesKey("email")
        val PHONE = stringPreferencesKey("phone")
        val IS_PUBLIC = booleanPreferencesKey("isPublic")
        val OCCUPATION = stringPreferencesKey("occupation")
        val CAN_CREATE_COMPANY = booleanPreferencesKey("canCreateCompany")
        val HAS_COMPANY = booleanPreferencesKey("hasCompany")
        val AVAILABLE_POINTS = intPreferencesKey("availablePoints")
        val COUNTRY_CODE = stringPreferencesKey("country_code")
        val COUNTRY_NAME = stringPreferencesKey("country_name")
        val COUNTRY_FLAG = stringPreferencesKey("country_flag")
        val COUNTRY_DIAL = stringPreferencesKey("country_dial")
        val IS_TERMS_ACEPTED = booleanPreferencesKey("isTermsAccepted")
        val LANGUAGE = stringPreferencesKey("language")
        val IS_EXTERNAL = booleanPreferencesKey("is_external")
    }
}
