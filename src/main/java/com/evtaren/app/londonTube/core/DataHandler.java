/*
 * Callback for one loaded result; DepartureBoardLoader passes null on failure.
 */
package com.evtaren.app.londonTube.core;

public interface DataHandler<T> {

    void handle(T data);
}
