package com.amap.api.col.trace;

/**
 * Stand-in for the SDK description of AMap's SDKs under the second package name the app's copy
 * of the SDKs uses (an obfuscated internal class): the same as com.amap.api.col._3slscpnb.kc.
 */
public class kc extends com.amap.api.col._3slscpnb.kc {
    kc(String name, String version, String tag) {
        super(name, version, tag);
    }

    public static class a_2 extends com.amap.api.col._3slscpnb.kc.a_2 {
        private final String name;
        private final String tag;
        private String version;

        public a_2(String name, String version, String tag) {
            super(name, version, tag);
            this.name = name;
            this.version = version;
            this.tag = tag;
        }

        @Override
        public a_2 a(String version) {
            this.version = version;
            return this;
        }

        @Override
        public a_2 a(boolean flag) {
            return this;
        }

        @Override
        public a_2 a(String[] packages) {
            return this;
        }

        @Override
        public kc a() {
            return new kc(name, version, tag);
        }
    }
}
