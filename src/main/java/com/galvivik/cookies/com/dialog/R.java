package com.galvivik.cookies.com.dialog;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class drawable {
        public static final int close47_cookies=0x7f0200d3;
    }
    public static final class id {
        public static final int button=0x7f0c0044;
        public static final int button_cookies=0x7f0c0042;
        public static final int textView_cookies=0x7f0c0043;
    }
    public static final class layout {
        public static final int dialog_cookies=0x7f030017;
    }
    public static final class string {
        public static final int text1_cookies=0x7f07004a;
        public static final int text2_cookies=0x7f07004b;
        public static final int text3_cookies=0x7f07004c;
    }
}
