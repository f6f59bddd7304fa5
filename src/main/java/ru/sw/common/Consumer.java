package ru.sw.common;

/**
 * the common interface for method that accepts some value
 *
 * @param <F> some consumed value
 */
public interface Consumer<F> {

    /**
     * Receives one value; what is done with it is up to the implementation.
     */
    public void accept(F value);
}
