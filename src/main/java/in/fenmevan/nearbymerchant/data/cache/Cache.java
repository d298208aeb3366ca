/*
 * Contract for one stored value: get reads it, save replaces it, isCached reports whether it is
 * present and clear removes it.
 */
package in.fenmevan.nearbymerchant.data.cache;

/**
 * A locally stored value of one kind.
 */
public interface Cache<T> {

    T get();

    void save(T data);

    boolean isCached();

    void clear();
}
