package com.ixratia.ucar.httpplugin.common;

import java.util.ArrayList;

/**
 * One mapping of the HTTP plug-in: a domain and the ips that serve it (each "host" or
 * "host:port").
 */
public class MappingModel {

    public HostEntry domain;
    public ArrayList<HostEntry> ips = new ArrayList<>();

    public MappingModel(String domain, String ip) {
        this.domain = new HostEntry(domain);
        ips.add(new HostEntry(ip));
    }
}
