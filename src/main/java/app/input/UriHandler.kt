/*
 * Registers the given URI as a trigger through the context's repository.
 */
package app.input

import android.net.Uri

object UriHandler {
    suspend fun handle(context: HostContext, uri: Uri) {
        context.repository.registerTrigger(uri)
    }
}
