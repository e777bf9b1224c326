package app.settings

import data.ItemState

object ValueSubscriber {
    suspend fun subscribe(fragment: SettingsFragment) {
        // This is an unchecked cast: it throws if menuHost.value is not an ItemState.
        val itemState = fragment.menuHost.value as ItemState
        itemState.deleteAll()
    }
}
