package app.ui

import okhttp3.Call
import okhttp3.Response

/*
    Executes the given call synchronously and returns its response.
 */
class CallResponseCoroutine(private val call: Call) {

    /**
     * Blocks the calling thread; callers here run it on Dispatchers.IO.
     */
    fun invokeSuspend(): Response? = call.execute()
}
