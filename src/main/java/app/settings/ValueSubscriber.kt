package app.settings

import app.report.ItemCollector
import flow.FlowHelper
import items.ItemState

object ValueSubscriber {
    suspend fun subscribe(fragment: SettingsFragment) {
        // This is an unchecked cast: it throws if menuHost.value is not an ItemState.
        val itemState = fragment.menuHost.value as ItemState
        FlowHelper.collect(itemState.flow, ItemCollector(1, itemState))
    }
}
