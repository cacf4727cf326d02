package com.ixratia.ucar.httpplugin.common;

import java.util.ArrayList;

/**
 * A host mapping of the http plugin: requests to the domain go to one of the ips instead.
 */
public class MappingModel {

    public HostEntry domain;
    public ArrayList<HostEntry> ips = new ArrayList<>();

    /**
     * A domain ("host[:port]") mapped to one ip ("ip[:port]").
     */
    public MappingModel(String domain, String ip) {
        this.domain = new HostEntry(domain);
        ips.add(new HostEntry(ip));
    }
}
