package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A factory interface for creating {@link Transition}s.
 */
public interface ModelLoaderFactory extends TransitionFactory {

    /**
     * Implementations may return a shared loader instead of a new one per call.
     */
    Transition build(
            DataSource multiFactory, boolean tearsDown);

}
