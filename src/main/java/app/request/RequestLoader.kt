/*
 * Fetches topics for a GetTopicsRequest through the repository and returns them as an untyped
 * result.
 */
package app.request

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest

object RequestLoader {
    suspend fun load(context: RequestHost, request: GetTopicsRequest): Any? {
        return context.repository.getTopics(request)
    }
}
