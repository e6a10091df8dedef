package ir.tapsell.mediation.adapter.legacy;

public final class R {
    private R() {
    }

    public static final class id {
        public static int legacy_native_ad_banner = 2131362039;
        public static int legacy_native_ad_cta = 2131362040;
        public static int legacy_native_ad_description = 2131362041;
        public static int legacy_native_ad_logo = 2131362042;
        public static int legacy_native_ad_sponsored = 2131362043;
        public static int legacy_native_ad_title = 2131362044;
        public static int legacy_native_ad_video = 2131362045;

        private id() {
        }
    }

    public static final class layout {
        public static int native_layout = 2131558443;

        private layout() {
        }
    }
}
