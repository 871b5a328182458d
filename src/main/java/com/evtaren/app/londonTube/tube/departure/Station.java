/*
 * Models one station in the departure feed, identified by its Code and N attributes, with the
 * optional inline P elements parsed into platforms, which may be null when absent.
 */
package com.evtaren.app.londonTube.tube.departure;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "S", strict = false)
public class Station {

    @Attribute(name = "Code", required = true)
    public String code;
    @Attribute(name = "N", required = true)
    public String name;
    @ElementList(name = "P", required = false, inline = true)
    public List<Platform> platforms;

    public Station() {
    }

    @Override
    public String toString() {

        return "\n Station [code=" + code + ", name=" + name + ", platforms=" + platforms + "]";
    }
}
