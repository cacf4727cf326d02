package com.amap.api.col._3slscpnb;

/**
 * Stand-in for the pool settings of AMap's map SDKs (an obfuscated internal class, not served),
 * under the names the app's copy of the SDK calls: a builder of the thread name and pool sizes.
 */
public class nm {
    final String name;

    nm(String name) {
        this.name = name;
    }

    public static class a_2 {
        private String name;

        /** The threads' name. */
        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        /** The core pool size. */
        public a_2 a(int size) {
            return this;
        }

        /** The largest pool size. */
        public a_2 b(int size) {
            return this;
        }

        /** The queue's size. */
        public a_2 c(int size) {
            return this;
        }

        public a_2 a() {
            return this;
        }

        public nm b() {
            return new nm(name);
        }
    }
}
