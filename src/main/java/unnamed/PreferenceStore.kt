/*
 * The key-value store behind the local caches and the delegates that read and write it. A store
 * is a SharedPreferences file of the app, so what is written survives a new process.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Every getter takes the value to return when the key holds nothing, except the one-argument
 * getString, which returns null then.
 */
interface PreferenceStore<K> {
    fun getBoolean(key: K, defaultValue: Boolean): Boolean
    fun putBoolean(key: K, value: Boolean)
    fun getInt(key: K, defaultValue: Int): Int
    fun putInt(key: K, value: Int)
    fun getFloat(key: K, defaultValue: Float): Float
    fun putFloat(key: K, value: Float)
    fun getLong(key: K, defaultValue: Long): Long
    fun putLong(key: K, value: Long)
    fun getString(key: K): String?
    fun getString(key: K, defaultValue: String): String
    fun putString(key: K, value: String?)
}

/**
 * Each put opens its own editor and applies it, so several puts in a row are separate asynchronous
 * commits, not one batch; SharedPreferences updates its in-memory values at once, so a read right
 * after a put in the same process already sees the new value.
 */
class SharedPreferenceStore(private val preferences: SharedPreferences) : PreferenceStore<String> {
    override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)
    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    override fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)
    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    override fun getFloat(key: String, defaultValue: Float) = preferences.getFloat(key, defaultValue)
    override fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()
    override fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)
    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    override fun getString(key: String): String? = preferences.getString(key, null)
    /**
     * SharedPreferences.getString is declared nullable, so the elvis applies the default once
     * more; with a default given, the result is never null.
     */
    override fun getString(key: String, defaultValue: String) = preferences.getString(key, defaultValue) ?: defaultValue
    /**
     * SharedPreferences treats a null string as a removal, so putting null clears the key and a
     * later one-argument getString returns null.
     */
    override fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}

/**
 * Opens a store by file name through AdSdk.appContext, so AdSdk.appContext must be set before the
 * first store is opened, as CachesTest does before it touches any cache.
 */
object PreferenceStores {
    fun open(name: String): PreferenceStore<String> =
        SharedPreferenceStore(AdSdk.appContext.getSharedPreferences(name, Context.MODE_PRIVATE))
}

/**
 * The instance create and the companion's create open the same file for the same name;
 * CacheFactory.default is the "default" file.
 */
class CacheFactory(private val name: String) {
    fun create(): PreferenceStore<String> = PreferenceStores.open(name)

    companion object {
        val default = CacheFactory("default")
        fun create(name: String): PreferenceStore<String> = PreferenceStores.open(name)
    }
}

/** The delegate factories of CacheDelegates under the names the caches use. */
object PreferenceDelegates {
    val long = CacheDelegates.longFactory
    val string = CacheDelegates.emptyStringFactory
    val nullableString = CacheDelegates.stringFactory
    val int = CacheDelegates.intFactory
    /**
     * The same factory as int, under a second name.
     */
    val intFactory = CacheDelegates.intFactory
    val boolean = CacheDelegates.booleanFactory
    val observableBoolean = CacheDelegates.booleanWithListenerFactory
}

val booleanPreference = CacheDelegates.booleanFactory
val booleanPreferenceWithDefault = CacheDelegates.booleanWithValueFactory
val stringPreference = CacheDelegates.emptyStringFactory
val observableStringPreference = CacheDelegates.stringWithListenerFactory

/** A boolean property that calls [onValueChanged] with each new value that differs from the stored one. */
class BooleanPropertyWithListener(
    private val defaultValue: Boolean,
    private val onValueChanged: (Boolean) -> Unit,
    private val cacheProvider: () -> PreferenceStore<String>
) : kotlin.properties.ReadWriteProperty<Any?, Boolean> {
    /**
     * The value is stored under the property's own name, so renaming the property moves it to
     * another key and the old value is no longer read.
     */
    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) =
        cacheProvider().getBoolean(property.name, defaultValue)

    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: Boolean) {
        // The old value is read before the write, so the listener fires only on a real change:
        // with false stored, setting true calls onValueChanged(true), while setting false again
        // writes but calls nothing.
        val changed = getValue(thisRef, property) != value
        cacheProvider().putBoolean(property.name, value)
        // The write comes before the listener, so a listener that reads the property sees the new
        // value.
        if (changed) onValueChanged(value)
    }
}

/** A string property that calls [onValueChanged] with each new value that differs from the stored one. */
class StringPropertyWithListener(
    private val defaultValue: String,
    private val onValueChanged: (String) -> Unit,
    private val cacheProvider: () -> PreferenceStore<String>
) : kotlin.properties.ReadWriteProperty<Any?, String> {
    /**
     * A missing key reads as defaultValue, so on an empty store setting the default itself counts
     * as no change and the listener is not called.
     */
    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) =
        cacheProvider().getString(property.name, defaultValue)

    /**
     * Same order as the boolean property: compare with the stored value, write, then notify.
     */
    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: String) {
        val changed = getValue(thisRef, property) != value
        cacheProvider().putString(property.name, value)
        if (changed) onValueChanged(value)
    }
}
