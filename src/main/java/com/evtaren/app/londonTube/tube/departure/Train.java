/*
 * Models one arriving train parsed from a T element, with destination, current location and the
 * time to the station as raw text, which Platform.toMinutesAway reads as "-" or minutes and
 * seconds.
 */
package com.evtaren.app.londonTube.tube.departure;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "T", strict = false)
public class Train {

    @Attribute(name = "DE", required = true)
    public String destination;
    @Attribute(name = "C", required = true)
    public String timeToStation;
    @Attribute(name = "L", required = true)
    public String currentLocation;

    public Train() {
    }

	@Override
	public String toString() {

		return "\n   Train [destination=" + destination + ", timeToStation="
				+ timeToStation + ", currentLocation=" + currentLocation + "]";
	}
}
