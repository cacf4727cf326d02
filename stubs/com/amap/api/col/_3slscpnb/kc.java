package com.amap.api.col._3slscpnb;

/**
 * Stand-in for the SDK description of AMap's SDKs (an obfuscated internal class): an SDK's name,
 * version and tag, which the licence check (jz) is given. a_2 builds it: a(version),
 * a(bool), a(packages), then a().
 */
public class kc {
    public final String name;
    public final String version;
    public final String tag;

    protected kc(String name, String version, String tag) {
        this.name = name;
        this.version = version;
        this.tag = tag;
    }

    public static class a_2 {
        private final String name;
        private String version;
        private final String tag;

        public a_2(String name, String version, String tag) {
            this.name = name;
            this.version = version;
            this.tag = tag;
        }

        public a_2 a(String version) {
            this.version = version;
            return this;
        }

        public a_2 a(boolean flag) {
            return this;
        }

        public a_2 a(String[] packages) {
            return this;
        }

        public kc a() {
            return new kc(name, version, tag);
        }
    }
}
