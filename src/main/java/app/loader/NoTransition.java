package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/** A {@link Transition} whose {@link #transition} always returns {@code false}. */
public class NoTransition implements Transition {
    /**
     * One shared stateless transition. The factory returns this same object from every build.
     */
    static final NoTransition INSTANCE = new NoTransition();

    private static final TransitionFactory FACTORY = new NoAnimationFactory();

    /**
     * Returns the shared factory that always builds {@link #INSTANCE}.
     */
    public static TransitionFactory getFactory() {
        return FACTORY;
    }

    /**
     * Runs no animation: returning false leaves the target to show the resource itself.
     */
    @Override
    public boolean transition(Object current, ViewAdapter adapter) {
        return false;
    }

    /**
     * The factory that always returns the shared {@link NoTransition#INSTANCE}.
     */
    public static class NoAnimationFactory implements TransitionFactory {
        /**
         * Ignores both arguments and never allocates.
         */
        @Override
        public Transition build(
                DataSource dataSource, boolean isFirstResource) {
            return NoTransition.INSTANCE;
        }
    }
}
