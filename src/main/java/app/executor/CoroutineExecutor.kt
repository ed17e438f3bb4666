package app.executor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CoroutineExecutor {

    var scope: CoroutineScope? = null

    /**
     * Does nothing while scope is null, so the task is then dropped.
     */
    fun executeOnMain(task: () -> Unit) {
        scope?.launch {
            withContext(Dispatchers.Main) {
                task()
            }
        }
    }

    /**
     * Blocks the calling thread until task returns on the main thread.
     */
    fun <T> asyncOnMain(task: () -> T): T = runBlocking {
        withContext(Dispatchers.Main) {
            task()
        }
    }
}
