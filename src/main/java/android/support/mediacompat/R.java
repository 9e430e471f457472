package android.support.mediacompat;

/**
 * Same pattern. Names shared with android.support.compat.R or android.support.transition.R hold
 * identical values, and editing one copy alone makes the classes disagree.
 */
public final class R {
    public static final class integer {
        /**
         * cancel_button_image_alpha appears only here.
         */
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361803;
    }

    public static final class id {
        /**
         * Adds action0, cancel_action, end_padder, media_actions and
         * status_bar_latest_event_content to the names in android.support.compat.R.id.
         */
        public static final int action0 = 2131493025;
        public static final int action_container = 2131493022;
        public static final int action_divider = 2131493029;
        public static final int action_image = 2131493023;
        public static final int action_text = 2131493024;
        public static final int actions = 2131493038;
        public static final int async = 2131492934;
        public static final int blocking = 2131492935;
        public static final int cancel_action = 2131493026;
        public static final int chronometer = 2131493034;
        public static final int end_padder = 2131493040;
        public static final int forever = 2131492936;
        public static final int icon = 2131492961;
        public static final int icon_group = 2131493039;
        public static final int info = 2131493035;
        public static final int italic = 2131492937;
        public static final int line1 = 2131492871;
        public static final int line3 = 2131492872;
        public static final int media_actions = 2131493028;
        public static final int normal = 2131492893;
        public static final int notification_background = 2131493037;
        public static final int notification_main_column = 2131493031;
        public static final int notification_main_column_container = 2131493030;
        public static final int right_icon = 2131493036;
        public static final int right_side = 2131493032;
        public static final int status_bar_latest_event_content = 2131493027;
        public static final int text = 2131492880;
        public static final int text2 = 2131492881;
        public static final int time = 2131493033;
        public static final int title = 2131492884;
    }

    /**
     * Adds the media layouts to the six names of android.support.compat.R.layout, keeping their
     * values.
     */
    public static final class layout {
        public static final int notification_action = 2130903084;
        public static final int notification_action_tombstone = 2130903085;
        public static final int notification_media_action = 2130903086;
        public static final int notification_media_cancel_action = 2130903087;
        public static final int notification_template_big_media = 2130903088;
        public static final int notification_template_big_media_custom = 2130903089;
        public static final int notification_template_big_media_narrow = 2130903090;
        public static final int notification_template_big_media_narrow_custom = 2130903091;
        public static final int notification_template_custom_big = 2130903092;
        public static final int notification_template_icon_group = 2130903093;
        public static final int notification_template_lines_media = 2130903094;
        public static final int notification_template_media = 2130903095;
        public static final int notification_template_media_custom = 2130903096;
        public static final int notification_template_part_chronometer = 2130903097;
        public static final int notification_template_part_time = 2130903098;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131427328;
        public static final int notification_icon_bg_color = 2131427408;
        public static final int notification_material_background_media_default_color = 2131427409;
        public static final int primary_text_default_material_dark = 2131427416;
        public static final int ripple_material_light = 2131427422;
        public static final int secondary_text_default_material_dark = 2131427423;
        public static final int secondary_text_default_material_light = 2131427424;
    }
}
