/*
 * Copies the native ad layout's view ids into constants. The ids are logo, title, description,
 * banner, video, cta and sponsored. The values are fixed when this class loads, even though the
 * R.id fields themselves are not final.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.adapter.legacy.R;

public abstract class LegacyNativeAdViewIds {
    public static final int logoId = R.id.legacy_native_ad_logo;
    public static final int titleId = R.id.legacy_native_ad_title;
    public static final int descriptionId = R.id.legacy_native_ad_description;
    public static final int bannerId = R.id.legacy_native_ad_banner;
    public static final int videoId = R.id.legacy_native_ad_video;
    public static final int ctaId = R.id.legacy_native_ad_cta;
    public static final int sponsoredId = R.id.legacy_native_ad_sponsored;
}
