package app.request

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as Request

object RequestLoader {
    suspend fun load(context: RequestHost, request: Request): Any? {
        return context.repository.getTopics(request)
    }
}
