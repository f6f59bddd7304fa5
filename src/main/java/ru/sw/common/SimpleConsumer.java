package ru.sw.common;

/**
 * consumer of untyped values
 */
public interface SimpleConsumer extends Consumer {
}
