/*
 * Networking of the plug-in: the back end's base URL (a setting, "ad_base_url" in the "adNetwork"
 * store or the system property ad.base.url), the Retrofit that talks to it and the gson it uses.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object JsonUtils {
    private val gson = Gson()
    fun gson(): Gson = gson
}

object NetworkUtils {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
    var baseUrl = DEFAULT_BASE_URL
        private set

    fun init(context: Context) {
        val stored = context.getSharedPreferences("adNetwork", Context.MODE_PRIVATE).getString("ad_base_url", null)
        baseUrl = (System.getProperty("ad.base.url") ?: stored ?: DEFAULT_BASE_URL).let { if (it.endsWith("/")) it else "$it/" }
    }
}

object RetrofitHolder {
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(NetworkUtils.baseUrl)
            .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson()))
            .build()
    }
}
