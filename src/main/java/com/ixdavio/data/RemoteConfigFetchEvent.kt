package com.ixdavio.data

/** What RemoteConfigRepository.events tells: a fetch started, or it ended (success false on timeout). */
sealed class RemoteConfigFetchEvent {
    object RemoteConfigFetchLoading : RemoteConfigFetchEvent()
    data class RemoteConfigFetchCompleted(val success: Boolean) : RemoteConfigFetchEvent()
}
