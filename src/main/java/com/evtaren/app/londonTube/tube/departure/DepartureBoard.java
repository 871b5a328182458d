/*
 * Holds a parsed departure feed: Simple XML fills stations from the inline S elements, and since
 * they are optional the list may be null.
 */
package com.evtaren.app.londonTube.tube.departure;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class DepartureBoard {

    @ElementList(name = "S", required = false, inline = true)
    public List<Station> stations;

    public DepartureBoard() {
    }

    @Override
    public String toString() {

        return "\n DepartureBoard [stations=" + stations + "]";
    }
}
