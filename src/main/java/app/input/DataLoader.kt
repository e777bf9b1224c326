/*
 * Returns the repository's measurement API status as an untyped result.
 */
package app.input

object DataLoader {
    suspend fun load(context: HostContext): Any? {
        return context.repository.getMeasurementApiStatus()
    }
}
