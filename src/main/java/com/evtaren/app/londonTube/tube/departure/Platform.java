/*
 * Models one platform in the parsed feed, with its code, name and optional list of arriving
 * trains. getArrivalDisplay turns up to three trains into text lines, each made of a minutes-away
 * label from toMinutesAway followed by the train's destination.
 */
package com.evtaren.app.londonTube.tube.departure;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "P", strict = false)
public class Platform {

    @Attribute(name = "Code", required = true)
    public String code;
    @Attribute(name = "N", required = true)
    public String name;
    @ElementList(name = "T", required = false, inline = true)
    public List<Train> trains;

    public Platform() {
    }

    public String getArrivalDisplay() {

        if(trains == null) {

            return "No train service.";
        }
        else {

            // Only the first three trains are shown; an absent or empty list gives the no-service
            // text.
            final int maxRows = 3;
            int i;
            int trainCount = Math.min(maxRows, trains.size());

            if(trainCount == 0) {

                return "No train service.";
            }
            else {

                StringBuilder str = new StringBuilder();

                i=0;
                for(Train train : trains) {

                    if(i != 0) {

                        str.append("\n");
                    }

                    str.append(toMinutesAway(train.timeToStation));
                    str.append("  " + train.destination);

                    i++;

                    if(i >= trainCount) {

                        break;
                    }
                }

                return str.toString();
            }
        }
    }

    /**
     * Input is either "-" or minutes and seconds as "m:ss"; a string without a colon or with
     * non-numeric parts yields an empty label.
     */
    public String toMinutesAway(String timeDisplay) {

        if("-".equals(timeDisplay)) {

            return "    Now";
        }
        else {

            String minDisplay = "";
            String unitDisplay = "";
            int seconds = 0;

            String res[] = timeDisplay.split(":", 2);

            if(res.length < 2) {

                return "";
            }

            try {

                seconds = Integer.parseInt(res[0]) * 60;
                seconds = seconds + Integer.parseInt(res[1]);
            }
            catch(Exception ex) {
                return "";}

            // Under a minute counts as now: "0:45" gives 45 seconds and prints "    Now".
            if(seconds < 60) {

                return "    Now";
            }
            else {

                // Seconds are dropped, so "2:30" gives 150 seconds, 2 minutes and " 2 mins".
                int minutes = seconds / 60;

                if(minutes < 10) {

                    minDisplay = " " + minutes;
                }
                else {

                    minDisplay =  String.valueOf(minutes);
                }

                // Padding keeps labels seven characters wide below 100 minutes: " 1  min", " 9
                // mins", "12 mins" and "    Now" all line up.
                unitDisplay = (minutes > 1) ? " mins" : "  min";
            }

            return minDisplay + unitDisplay;
        }
    }

    @Override
    public String toString() {

        return "\n  Platform [code=" + code + ", name=" + name + ", trains=" + trains + "]";
    }
}
