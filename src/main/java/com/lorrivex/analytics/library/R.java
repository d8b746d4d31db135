package com.lorrivex.analytics.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int push_name = 0x7f110155;

        private string() {
        }
    }
}
