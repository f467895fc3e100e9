package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/** A {@link Transition} whose {@link #transition} always returns {@code false}. */
public class EmptyModelLoader implements Transition {
    /**
     * One shared stateless loader. The factory returns this same object from every build.
     */
    static final EmptyModelLoader INSTANCE = new EmptyModelLoader();

    private static final ModelLoaderFactory FACTORY = new EmptyModelLoaderFactory();

    /**
     * Returns the shared factory that always builds {@link #INSTANCE}.
     */
    public static ModelLoaderFactory getFactory() {
        return FACTORY;
    }

    /**
     * Runs no animation: returning false leaves the target to show the resource itself.
     */
    @Override
    public boolean transition(Object model, ViewAdapter options) {
        return false;
    }

    /**
     * The factory that always returns the shared {@link EmptyModelLoader#INSTANCE}.
     */
    public static class EmptyModelLoaderFactory implements ModelLoaderFactory {
        /**
         * Ignores both arguments and never allocates.
         */
        @Override
        public Transition build(
                DataSource map, boolean isFallback) {
            return EmptyModelLoader.INSTANCE;
        }
    }
}
