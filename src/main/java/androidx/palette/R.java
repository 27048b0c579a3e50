package androidx.palette;

public final class R {

    public static final class attr {
        public static int alpha = 2130968626;
        public static int font = 2130969069;
        public static int fontProviderAuthority = 2130969071;
        public static int fontProviderCerts = 2130969072;
        public static int fontProviderFetchStrategy = 2130969074;
        public static int fontProviderFetchTimeout = 2130969075;
        public static int fontProviderPackage = 2130969076;
        public static int fontProviderQuery = 2130969077;
        public static int fontStyle = 2130969079;
        public static int fontVariationSettings = 2130969080;
        public static int fontWeight = 2130969081;
        public static int ttcIndex = 2130969946;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099843;
        public static int notification_icon_bg_color = 2131099844;
        public static int ripple_material_light = 2131099858;
        public static int secondary_text_default_material_light = 2131099863;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165272;
        public static int compat_button_inset_vertical_material = 2131165273;
        public static int compat_button_padding_horizontal_material = 2131165274;
        public static int compat_button_padding_vertical_material = 2131165275;
        public static int compat_control_corner_material = 2131165276;
        public static int compat_notification_large_icon_max_height = 2131165277;
        public static int compat_notification_large_icon_max_width = 2131165278;
        public static int notification_action_icon_size = 2131165559;
        public static int notification_action_text_size = 2131165560;
        public static int notification_big_circle_margin = 2131165561;
        public static int notification_content_margin_start = 2131165562;
        public static int notification_large_icon_height = 2131165563;
        public static int notification_large_icon_width = 2131165564;
        public static int notification_main_column_padding_top = 2131165565;
        public static int notification_media_narrow_margin = 2131165566;
        public static int notification_right_icon_size = 2131165567;
        public static int notification_right_side_padding_top = 2131165568;
        public static int notification_small_icon_background_padding = 2131165569;
        public static int notification_small_icon_size_as_large = 2131165570;
        public static int notification_subtext_size = 2131165571;
        public static int notification_top_pad = 2131165572;
        public static int notification_top_pad_large_text = 2131165573;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131230916;
        public static int notification_bg = 2131230917;
        public static int notification_bg_low = 2131230918;
        public static int notification_bg_low_normal = 2131230919;
        public static int notification_bg_low_pressed = 2131230920;
        public static int notification_bg_normal = 2131230921;
        public static int notification_bg_normal_pressed = 2131230922;
        public static int notification_icon_background = 2131230923;
        public static int notification_template_icon_bg = 2131230925;
        public static int notification_template_icon_low_bg = 2131230926;
        public static int notification_tile_bg = 2131230927;
        public static int notify_panel_notification_icon_bg = 2131230928;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131296336;
        public static int action_divider = 2131296338;
        public static int action_image = 2131296339;
        public static int action_text = 2131296345;
        public static int actions = 2131296346;
        public static int async = 2131296370;
        public static int blocking = 2131296419;
        public static int chronometer = 2131296451;
        public static int forever = 2131296593;
        public static int icon = 2131296623;
        public static int icon_group = 2131296625;
        public static int info = 2131296639;
        public static int italic = 2131296643;
        public static int line1 = 2131296716;
        public static int line3 = 2131296717;
        public static int normal = 2131296814;
        public static int notification_background = 2131296816;
        public static int notification_main_column = 2131296817;
        public static int notification_main_column_container = 2131296818;
        public static int right_icon = 2131296884;
        public static int right_side = 2131296885;
        public static int tag_transition_group = 2131297021;
        public static int tag_unhandled_key_event_manager = 2131297022;
        public static int tag_unhandled_key_listeners = 2131297023;
        public static int text = 2131297033;
        public static int text2 = 2131297034;
        public static int time = 2131297056;
        public static int title = 2131297058;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361814;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131492997;
        public static int notification_action_tombstone = 2131492998;
        public static int notification_template_custom_big = 2131493005;
        public static int notification_template_icon_group = 2131493006;
        public static int notification_template_part_chronometer = 2131493010;
        public static int notification_template_part_time = 2131493011;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131755237;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131820962;
        public static int TextAppearance_Compat_Notification_Info = 2131820963;
        public static int TextAppearance_Compat_Notification_Line2 = 2131820965;
        public static int TextAppearance_Compat_Notification_Time = 2131820968;
        public static int TextAppearance_Compat_Notification_Title = 2131820970;
        public static int Widget_Compat_NotificationActionContainer = 2131821205;
        public static int Widget_Compat_NotificationActionText = 2131821206;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968626, 2130969174};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamily = {2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969069, 2130969079, 2130969080, 2130969081, 2130969946};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;

        private styleable() {
        }
    }

    private R() {
    }
}
