package com.valberia.interfaces;

/**
 * Member-less interface that can only serve as a type for implementing classes.
 */
public interface Worker {
}
