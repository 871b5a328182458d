/*
 * Lets the loader clear a busy display once its result is delivered.
 */
package com.evtaren.app.londonTube.core;

public interface RefreshIndicator {

    void setRefreshing(boolean isRefreshing);
}
