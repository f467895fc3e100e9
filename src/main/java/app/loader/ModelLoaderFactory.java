package app.loader;

/**
 * A factory interface for creating {@link ModelLoader}s.
 */
public interface ModelLoaderFactory {

    /**
     * Implementations may return a shared loader instead of a new one per call.
     */
    ModelLoader build(
            com.bumptech.glide.load.a_2 multiFactory, boolean tearsDown);

}
