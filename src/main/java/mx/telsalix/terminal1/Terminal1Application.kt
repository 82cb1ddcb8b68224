/*
 * Application entry point that publishes itself through instance and reads the device's Android
 * ID.
 */
package mx.telsalix.terminal1

import android.app.Application
import android.provider.Settings
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class Terminal1Application : Hilt_Terminal1Application() {

	companion object {

		lateinit var instance: Terminal1Application
			private set
	}

	val identifier: String
		get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

	override fun onCreate() {
		super.onCreate()
		// instance is only assigned here, so reading it before this runs throws.
		instance = this
	}
}
