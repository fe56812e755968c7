package alan.poisonoak;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class color {
        public static final int colorAccent=0x7f010000;
        public static final int colorPrimary=0x7f010001;
        public static final int colorPrimaryDark=0x7f010002;
    }
    public static final class drawable {
        public static final int ic_safe=0x7f020000;
        public static final int ic_stop=0x7f020001;
        public static final int splash=0x7f020002;
    }
    public static final class id {
        public static final int mainSplash=0x7f030000;
        public static final int nextButton=0x7f030001;
        public static final int prevResHeader=0x7f030002;
        public static final int previousResults=0x7f030003;
        public static final int repeatMistakes=0x7f030004;
        public static final int safeButton=0x7f030005;
        public static final int scrollView=0x7f030006;
        public static final int startLong=0x7f030007;
        public static final int startLongest=0x7f030008;
        public static final int startLongest2=0x7f030009;
        public static final int startShort=0x7f03000a;
        public static final int status=0x7f03000b;
        public static final int stopButton=0x7f03000c;
        public static final int textView=0x7f03000d;
        public static final int textView2=0x7f03000e;
        public static final int webview=0x7f03000f;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int activity_test=0x7f040001;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f050000;
        public static final int ic_launcher_round=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {

        public static final int AppTheme=0x7f070000;
    }
}
