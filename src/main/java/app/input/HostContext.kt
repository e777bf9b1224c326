package app.input

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

/**
 * Holds the MeasurementManager that DataLoader, UriHandler and UriEventHandler call.
 */
class HostContext(val repository: MeasurementManager)
