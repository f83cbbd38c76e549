// Stand-in for the preference delegate library: a SharedPreferences value under the property's name.
package preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** thisRef is the Context; preferences may give the SharedPreferences to use, else the app's default ones. */
class PreferenceDelegate<T>(
    private val default: T,
    private val type: Class<T>,
    private val preferences: (Context) -> SharedPreferences?
) : ReadWriteProperty<Context, T> {
    @Suppress("DEPRECATION")
    private fun prefs(context: Context) = preferences(context) ?: PreferenceManager.getDefaultSharedPreferences(context)

    override fun getValue(thisRef: Context, property: KProperty<*>): T =
        prefs(thisRef).all[property.name]?.let { type.cast(it) } ?: default

    override fun setValue(thisRef: Context, property: KProperty<*>, value: T) {
        val editor = prefs(thisRef).edit()
        when (value) {
            is Boolean -> editor.putBoolean(property.name, value)
            is Int -> editor.putInt(property.name, value)
            is Long -> editor.putLong(property.name, value)
            is Float -> editor.putFloat(property.name, value)
            else -> editor.putString(property.name, value?.toString())
        }
        editor.apply()
    }
}
