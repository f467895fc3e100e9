package ads.place

/** How the loading placeholder of an ad container is padded: Edge pads the sides, Inset the top and end. */
enum class AdCallback { Edge, Inset, Default, Empty }
