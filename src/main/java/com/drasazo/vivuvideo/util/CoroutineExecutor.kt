/*
 * Sends work to the main thread, either fire-and-forget through one scope or blocking the caller
 * until a result comes back.
 */
package com.drasazo.vivuvideo.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CoroutineExecutor {

    var scope: CoroutineScope? = CoroutineScope(Job())

    /**
     * Runs task on the main thread, later; nothing runs once cancel() was called.
     */
    fun executeOnMain(task: () -> Unit) {
        scope?.launch {
            withContext(Dispatchers.Main) {
                task()
            }
        }
    }

    /**
     * Blocks the calling thread until task has run on the main thread, then returns its value; it
     * does not use scope, so cancel() does not stop it.
     */
    fun <T> asyncOnMain(task: () -> T): T = runBlocking {
        withContext(Dispatchers.Main) {
            task()
        }
    }

    fun cancel() {
        scope?.cancel()
    }
}
