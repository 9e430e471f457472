package android.support.compat;

/**
 * Nested classes hold only static final int constants. Code reading them has the values inlined at
 * compile time, so a change needs that code rebuilt.
 */
public final class R {
    public static final class styleable {
        /**
         * The FontFamily_* constants below are indexes into this array, so its order must match
         * them. For example, FontFamily_fontProviderCerts is 3, the fourth entry.
         */
        public static final int[] FontFamily = {2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199};
        /**
         * Indexes into FontFamilyFont: fontStyle 0, font 1 and fontWeight 2 cover all three
         * entries.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = {2130772200, 2130772201, 2130772202};
        /**
         * Indexes 0 to 5, each used once, match the six entries of FontFamily.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }

    /**
     * A name always carries the same value wherever it repeats across these classes. For example,
     * notification_action in layout equals the one in android.support.mediacompat.R.layout.
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165278;
        public static final int compat_button_inset_vertical_material = 2131165279;
        public static final int compat_button_padding_horizontal_material = 2131165280;
        public static final int compat_button_padding_vertical_material = 2131165281;
        public static final int compat_control_corner_material = 2131165282;
        public static final int notification_action_icon_size = 2131165355;
        public static final int notification_action_text_size = 2131165356;
        public static final int notification_big_circle_margin = 2131165357;
        public static final int notification_content_margin_start = 2131165210;
        public static final int notification_large_icon_height = 2131165358;
        public static final int notification_large_icon_width = 2131165359;
        public static final int notification_main_column_padding_top = 2131165211;
        public static final int notification_media_narrow_margin = 2131165212;
        public static final int notification_right_icon_size = 2131165360;
        public static final int notification_right_side_padding_top = 2131165208;
        public static final int notification_small_icon_background_padding = 2131165361;
        public static final int notification_small_icon_size_as_large = 2131165362;
        public static final int notification_subtext_size = 2131165363;
        public static final int notification_top_pad = 2131165364;
        public static final int notification_top_pad_large_text = 2131165365;
    }

    /**
     * Its four names carry the same values as in android.support.mediacompat.R.color.
     */
    public static final class color {
        public static final int notification_action_color_filter = 2131427328;
        public static final int notification_icon_bg_color = 2131427408;
        public static final int ripple_material_light = 2131427422;
        public static final int secondary_text_default_material_light = 2131427424;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837618;
        public static final int notification_bg = 2130837619;
        public static final int notification_bg_low = 2130837620;
        public static final int notification_bg_low_normal = 2130837621;
        public static final int notification_bg_low_pressed = 2130837622;
        public static final int notification_bg_normal = 2130837623;
        public static final int notification_bg_normal_pressed = 2130837624;
        public static final int notification_icon_background = 2130837625;
        public static final int notification_tile_bg = 2130837626;
        public static final int notify_panel_notification_icon_bg = 2130837627;
        public static final int notification_template_icon_bg = 2130837645;
        public static final int notification_template_icon_low_bg = 2130837646;
    }

    public static final class layout {
        public static final int notification_action = 2130903084;
        public static final int notification_action_tombstone = 2130903085;
        public static final int notification_template_custom_big = 2130903092;
        public static final int notification_template_icon_group = 2130903093;
        public static final int notification_template_part_chronometer = 2130903097;
        public static final int notification_template_part_time = 2130903098;
    }

    public static final class id {
        /**
         * A subset of android.support.mediacompat.R.id, with identical values for every shared
         * name.
         */
        public static final int action_container = 2131493022;
        public static final int action_divider = 2131493029;
        public static final int action_image = 2131493023;
        public static final int action_text = 2131493024;
        public static final int actions = 2131493038;
        public static final int async = 2131492934;
        public static final int blocking = 2131492935;
        public static final int chronometer = 2131493034;
        public static final int forever = 2131492936;
        public static final int icon = 2131492961;
        public static final int icon_group = 2131493039;
        public static final int info = 2131493035;
        public static final int italic = 2131492937;
        public static final int line1 = 2131492871;
        public static final int line3 = 2131492872;
        public static final int normal = 2131492893;
        public static final int notification_background = 2131493037;
        public static final int notification_main_column = 2131493031;
        public static final int notification_main_column_container = 2131493030;
        public static final int right_icon = 2131493036;
        public static final int right_side = 2131493032;
        public static final int text = 2131492880;
        public static final int text2 = 2131492881;
        public static final int time = 2131493033;
        public static final int title = 2131492884;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131099676;
    }

    public static final class integer {
        /**
         * Must stay equal to status_bar_notification_info_maxnum in
         * android.support.mediacompat.R.integer.
         */
        public static final int status_bar_notification_info_maxnum = 2131361803;
    }
}
