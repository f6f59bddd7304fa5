package ru.sw.common;

/**
 * the class holds integer
 */
public class IntHolder {

    /**
     * A mutable field that code holding only a final reference, such as an anonymous class, can
     * still change.
     */
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
