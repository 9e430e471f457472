package android.support.transition;

/**
 * One nested class of static final int constants. Readers get the values inlined at compile time.
 */
public final class R {
    public static final class id {
        /**
         * Holds every name of android.support.mediacompat.R.id with the same values. It adds
         * ghost_view, parent_matrix, and the save_* and transition_* names.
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
        public static final int ghost_view = 2131492868;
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
        public static final int parent_matrix = 2131492873;
        public static final int right_icon = 2131493036;
        public static final int right_side = 2131493032;
        public static final int save_image_matrix = 2131492876;
        public static final int save_non_transition_alpha = 2131492877;
        public static final int save_scale_type = 2131492878;
        public static final int status_bar_latest_event_content = 2131493027;
        public static final int text = 2131492880;
        public static final int text2 = 2131492881;
        public static final int time = 2131493033;
        public static final int title = 2131492884;
        /**
         * The transition_* constants appear only in this class.
         */
        public static final int transition_current_scene = 2131492885;
        public static final int transition_layout_save = 2131492886;
        public static final int transition_position = 2131492887;
        public static final int transition_scene_layoutid_cache = 2131492888;
        public static final int transition_transform = 2131492889;
    }
}
