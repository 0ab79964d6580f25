package com.tencent.share2wx;

public final class R {

    public static final class attr {}

    public static final class drawable {
        public static final int qz_icon_wx_circle_of_friends = 2130837504;
    }

    public static final class string {
        public static final int app_name = 2130903040;
        public static final int errcode_cancel = 2130903042;
        public static final int errcode_deny = 2130903043;
        public static final int errcode_success = 2130903041;
        public static final int errcode_unknown = 2130903044;
    }

    public static final class style {
        public static final int AppBaseTheme = 2130968576;
        public static final int AppTheme = 2130968577;
    }
}
