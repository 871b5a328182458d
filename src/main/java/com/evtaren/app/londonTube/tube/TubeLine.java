/*
 * Enumerates the lines the app displays, each with a letter code, text and background colours
 * parsed to ARGB ints, and a display name. getEnum maps a free-text line name onto a constant and
 * falls back to UNKNOWN, and getAllLines returns every constant in declaration order.
 */
package com.evtaren.app.londonTube.tube;

import android.graphics.Color;

public enum TubeLine {

    /**
     * Codes are not unique: CIRCLE and HAMMERSMITH_CITY share "H", and DLR, OVERGROUND and UNKNOWN
     * all use the empty string.
     */
    BAKERLOO("B", "#FFFFFF", "#AE6118", "Bakerloo"),
    CENTRAL("C", "#FFFFFF", "#E41F1F", "Central"),
    CIRCLE("H", "#113892", "#F8D42D", "Circle"),
    DISTRICT("D", "#FFFFFF", "#007229", "District"),
    DLR("", "#FFFFFF", "#00BBB4", "DLR"),
    HAMMERSMITH_CITY("H", "#113892", "#E899A8", "Hammersmith & City"),
    JUBILEE("J", "#FFFFFF", "#686E72", "Jubilee"),
    METROPOLITAN("M", "#FFFFFF", "#893267", "Metropolitan"),
    NORTHERN("N", "#FFFFFF", "#000000", "Northern"),
    OVERGROUND("", "#FFFFFF", "#F86C00", "Overground"),
    PICCADILLY("P", "#FFFFFF", "#0450A1", "Piccadilly"),
    VICTORIA("V", "#FFFFFF", "#009FE0", "Victoria"),
    WATERLOO_CITY("W", "#113892", "#70C3CE", "Waterloo & City"),
    UNKNOWN("", "#000000", "#FFFFFF", "Unknown");

    public final int background;
    public final String displayName;
    public final int foreground;
    public final String code;

    /**
     * Argument order is code, foreground, background, name; Color.parseColor turns "#FFFFFF" into
     * the opaque int 0xFFFFFFFF, and a malformed string would throw while the enum class
     * initialises.
     */
    private TubeLine(String code, String foreColour, String backColour, String displayName) {

        this.code = code;
        this.displayName = displayName;
        this.foreground = Color.parseColor(foreColour);
        this.background = Color.parseColor(backColour);
    }

    /**
     * Builds a fresh array on each call, so a caller may change it without affecting other
     * callers.
     */
    public static TubeLine[] getAllLines() {

        return new TubeLine[]{BAKERLOO, CENTRAL, CIRCLE, DISTRICT, DLR, HAMMERSMITH_CITY, JUBILEE,
                METROPOLITAN, NORTHERN, OVERGROUND, PICCADILLY, VICTORIA, WATERLOO_CITY, UNKNOWN};
    }

    public static TubeLine getEnum(String line) {

        // Matching ignores case against the constant names, so "Victoria" becomes "VICTORIA" and
        // returns VICTORIA; a null argument throws NullPointerException here.
        line = line.toUpperCase();

        if (BAKERLOO.toString().equals(line)) {

            return BAKERLOO;
        }

        if (CENTRAL.toString().equals(line)) {

            return CENTRAL;
        }

        if (CIRCLE.toString().equals(line)) {

            return CIRCLE;
        }

        if (DISTRICT.toString().equals(line)) {

            return DISTRICT;
        }

        if (DLR.toString().equals(line)) {

            return DLR;
        }

        // The two City lines are matched by spoken names, with "and" or "&", instead of their
        // constant names, so "hammersmith_city" falls through to UNKNOWN.
        if ("HAMMERSMITH AND CITY".equals(line)
                || "HAMMERSMITH & CITY".equals(line)) {

            return HAMMERSMITH_CITY;
        }

        if (JUBILEE.toString().equals(line)) {

            return JUBILEE;
        }

        if (METROPOLITAN.toString().equals(line)) {

            return METROPOLITAN;
        }

        if (NORTHERN.toString().equals(line)) {

            return NORTHERN;
        }

        if (OVERGROUND.toString().equals(line)) {

            return OVERGROUND;
        }

        if (PICCADILLY.toString().equals(line)) {

            return PICCADILLY;
        }

        if (VICTORIA.toString().equals(line)) {

            return VICTORIA;
        }

        if ("WATERLOO AND CITY".equals(line)
                || "WATERLOO & CITY".equals(line)) {

            return WATERLOO_CITY;
        }

        return UNKNOWN;
    }
}
