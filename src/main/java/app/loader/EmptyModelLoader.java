package app.loader;

/** A {@link ModelLoader} whose {@link #handles} always returns {@code false}. */
public class EmptyModelLoader implements ModelLoader {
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
     * Declines every model and options pair, so no load ever goes through this loader.
     */
    @Override
    public boolean handles(Object model, Options options) {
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
        public ModelLoader build(
                com.bumptech.glide.load.a_2 map, boolean isFallback) {
            return EmptyModelLoader.INSTANCE;
        }
    }
}
