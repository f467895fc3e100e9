package store;

/**
 * The store that {@link app.session.SessionSettings#getStore()} hands out. Nothing in the app
 * reads a member of it, so it declares none.
 */
public interface Store {
}
