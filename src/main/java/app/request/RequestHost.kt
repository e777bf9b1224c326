package app.request

import androidx.privacysandbox.ads.adservices.topics.TopicsManager

/**
 * Holds the TopicsManager that RequestLoader calls.
 */
class RequestHost(val repository: TopicsManager)
