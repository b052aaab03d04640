/*
 * Sends the given request on the IO dispatcher and reads a JSON reply whose boolean "result" sets
 * the stored patron flag and picks the snackbar message. A true result also stores the current
 * time under the last-login key. Network and JSON failures are only printed, so no preference
 * changes and no message appears.
 */
package app.ui

import android.widget.FrameLayout
import app.consent.util.GlobalPrefs
import app.consent.util.PrefKeysKt.getIsPatronKey
import app.consent.util.PrefKeysKt.getLastLoginKey
import com.google.android.material.snackbar.Snackbar
import dae.extrafabulouscomics.MainActivity
import dae.extrafabulouscomics.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class OnActivityResultCoroutine(private val activity: MainActivity, private val client: OkHttpClient, private val request: Request) {
    suspend fun invokeSuspend(p: CoroutineScope) {
        val call = client.newCall(request)
        try {
            // The blocking execute runs via CallResponseCoroutine on Dispatchers.IO; the code
            // after this resumes in the caller's context, where views and the snackbar are used.
            val response = withContext(Dispatchers.IO) { CallResponseCoroutine(call).invokeSuspend() }
            response?.let {
                val body = response.body

                body?.let {
                    val json = JSONObject(body.string())
                    // getBoolean throws JSONException when the key is absent, so neither
                    // preference is written then.
                    val result = json.getBoolean("result")

                    val snack = if (result) {
                        GlobalPrefs.putLong(activity, getLastLoginKey(), System.currentTimeMillis())
                        GlobalPrefs.putBoolean(activity, getIsPatronKey(), true)
                        Snackbar.make(activity.findViewById<FrameLayout>(R.id.content)!!, R.string.logged_into_patreon, Snackbar.LENGTH_LONG)
                    } else {
                        GlobalPrefs.putBoolean(activity, getIsPatronKey(), false)
                        Snackbar.make(activity.findViewById<FrameLayout>(R.id.content)!!, R.string.logged_in_no_patreon, Snackbar.LENGTH_LONG)
                    }

                    snack.show()

                    body.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
