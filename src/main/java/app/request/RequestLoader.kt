package app.request

import requests.Request

object RequestLoader {
    suspend fun load(context: RequestHost, request: Request): Any? {
        return context.repository.fetch(request)
    }
}
