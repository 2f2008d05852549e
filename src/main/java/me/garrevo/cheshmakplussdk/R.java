package me.garrevo.cheshmakplussdk;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}
        public static final int banner_size =0x7f04004b;
    }
    public static final class id {
        private id() {}

        public static final int BANNER_300x250 =0x7f090001;
        public static final int BANNER_320x100 =0x7f090002;
        public static final int BANNER_320x50 =0x7f090003;
        public static final int BANNER_320x90 =0x7f090004;
        public static final int BANNER_468x60 =0x7f090005;
        public static final int BANNER_728x90 =0x7f090006;
        public static final int BANNER_SMART =0x7f090007;
        public static final int dialog_layout_root =0x7f0900a3;
    }
    public static final class integer {
        private integer() {}

        public static final int google_play_services_version =0x7f0a0008;
    }
    public static final class layout {
        private layout() {}

        public static final int webdialog =0x7f0c0085;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] GarrevoBannerAd = {
                0x7f04004b
        };
        public static final int GarrevoBannerAd_banner_size =0;
    }
}
