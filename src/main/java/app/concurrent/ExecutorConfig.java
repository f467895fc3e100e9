package app.concurrent;

/**
 * The settings passed along with each request to an {@link ExecutorFactory}. The default factory
 * reads none of them, so it declares none.
 */
public interface ExecutorConfig {
}
