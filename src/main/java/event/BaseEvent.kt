package event

/** A one-shot event that a view model sends to its screen (BaseViewModel.sendEvent). */
interface BaseEvent
