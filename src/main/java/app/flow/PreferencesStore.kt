package app.flow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

private var store: DataStore<Preferences>? = null

/** The app's one preferences store, in the files directory, made on first use. */
val Context.dataStore: DataStore<Preferences>
    get() = synchronized(PreferencesPlugin::class.java) {
        store ?: PreferenceDataStoreFactory.create {
            File(applicationContext.filesDir, "datastore/FlutterSharedPreferences.preferences_pb")
        }.also { store = it }
    }

/** Gives the preferences store of a context. */
object DispatchProvider {
    fun dispatcherFor(context: Context): DataStore<Preferences> = context.dataStore
}
