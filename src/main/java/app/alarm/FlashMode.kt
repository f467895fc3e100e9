/*
 * Torch flash patterns, each carrying the integer code that TorchFlasher.start() matches on.
 */
package app.alarm

sealed class FlashMode(val code: Int) {
    object StrobeMode : FlashMode(0)
    object PulseMode : FlashMode(1)
}
