/*
 * Plain JUnit checks of TubeLine name lookup and of Platform's arrival text, run without
 * Robolectric.
 */
package com.evtaren.app.londonTube.tube;

import static org.junit.Assert.assertEquals;

import com.evtaren.app.londonTube.tube.departure.Platform;
import com.evtaren.app.londonTube.tube.departure.Train;

import org.junit.Test;

import java.util.ArrayList;

public class TubeRulesTest {

    @Test
    public void getEnumReadsTflLineNames() {

        // Lookup ignores case and accepts names spelled with "and". A line it does not know gives
        // UNKNOWN rather than null.
        assertEquals(TubeLine.CENTRAL, TubeLine.getEnum("central"));
        assertEquals(TubeLine.HAMMERSMITH_CITY, TubeLine.getEnum("Hammersmith and City"));
        assertEquals(TubeLine.WATERLOO_CITY, TubeLine.getEnum("WATERLOO AND CITY"));
        assertEquals(TubeLine.UNKNOWN, TubeLine.getEnum("Elizabeth"));
    }

    @Test
    public void minutesAway() {

        final Platform platform = new Platform();
        // "-" and anything under one minute show as Now. Seconds are dropped, and the minutes are
        // right-aligned in two places before "min" or "mins". For example, 1:30 gives " 1  min"
        // and 12:05 gives "12 mins".
        assertEquals("    Now", platform.toMinutesAway("-"));
        assertEquals("    Now", platform.toMinutesAway("0:59"));
        assertEquals(" 1  min", platform.toMinutesAway("1:30"));
        assertEquals(" 9 mins", platform.toMinutesAway("9:00"));
        assertEquals("12 mins", platform.toMinutesAway("12:05"));
        // Text without a colon, or with parts that are not numbers, gives an empty string instead
        // of throwing.
        assertEquals("", platform.toMinutesAway("5"));
        assertEquals("", platform.toMinutesAway("a:b"));
    }

    @Test
    public void arrivalDisplayShowsUpToThreeTrains() {

        final Platform platform = new Platform();
        // A null train list and an empty one both give the no-service text.
        assertEquals("No train service.", platform.getArrivalDisplay());
        platform.trains = new ArrayList<>();
        assertEquals("No train service.", platform.getArrivalDisplay());

        for (String time : new String[] {"-", "2:00", "4:00", "6:00"}) {

            final Train train = new Train();
            train.timeToStation = time;
            train.destination = "Epping";
            platform.trains.add(train);
        }
        // Four trains are added but only the first three appear, joined by newlines.
        assertEquals("    Now  Epping\n 2 mins  Epping\n 4 mins  Epping", platform.getArrivalDisplay());
    }
}
