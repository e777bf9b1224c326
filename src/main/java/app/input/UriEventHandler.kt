/*
 * Passes a URI and its input event to the repository as a source registration.
 */
package app.input

import android.net.Uri
import android.view.InputEvent

object UriEventHandler {
    suspend fun handle(context: HostContext, uri: Uri, event: InputEvent) {
        context.repository.registerSource(uri, event)
    }
}
