/*
 * Groups integer resource ids into nested classes by resource type, so code can refer to a
 * resource by field name. The styleable class pairs two attribute-id arrays with index constants:
 * an array is passed to obtainStyledAttributes, and each constant gives one attribute's position
 * in that array and in the TypedArray it returns. Fields assigned in static blocks are not
 * compile-time constants, so callers read them at run time, and the first read initializes the
 * nested class. Fields with a constant initializer are instead copied into callers when those are
 * compiled.
 */
package android.support.a;

/**
 * Resource ids of the support library's font and notification resources.
 */
public final class a {
    /**
     * Each index constant must agree with the order of its array. For example,
     * FontFamily_fontProviderCerts = 3 selects FontFamily[3], the fourth id, and getters on the
     * TypedArray use that same slot.
     */
    public static final class styleable {
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        /**
         * Each array holds six ids, so every index constant with the matching prefix lies in 0..5.
         */
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;

        static {
            // The indices do not follow declaration order: android_font is 0, android_fontWeight
            // is 1 and android_fontStyle is 2. A TypedArray built from FontFamilyFont therefore
            // holds weight before style in its first three slots.
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_font = 4;
            FontFamilyFont_fontStyle = 3;
            FontFamilyFont_fontWeight = 5;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 3;
            FontFamily_fontProviderFetchStrategy = 4;
            FontFamily_fontProviderFetchTimeout = 5;
            FontFamily_fontProviderPackage = 1;
            FontFamily_fontProviderQuery = 2;
            // Reordering the entries of either array without renumbering the index constants above
            // would make every getter read the wrong attribute.
            FontFamily = new int[]{2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772321, 2130772322, 2130772323};
        }
    }

    /**
     * Holds a single string resource id, set at class initialization.
     */
    public static final class string {
        public static final int status_bar_notification_info_overflow;

        static {
            status_bar_notification_info_overflow = 2131230761;
        }
    }

    /**
     * Three of these ids are inlined constants and three are set in the static block. A change to
     * an inlined one reaches only callers compiled after it.
     */
    public static final class layout {
        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2130903101;
        public static final int notification_template_part_chronometer = 2130903105;
        public static final int notification_template_part_time = 2130903106;

        static {
            notification_action = 2130903092;
            notification_action_tombstone = 2130903093;
            notification_template_custom_big = 2130903100;
        }
    }

    /**
     * Holds a single integer resource id, set at class initialization.
     */
    public static final class integer {
        public static final int status_bar_notification_info_maxnum;

        static {
            status_bar_notification_info_maxnum = 2131558411;
        }
    }

    /**
     * View ids. async, blocking, forever, icon_group, italic and normal are inlined constants, and
     * the rest are assigned in the static block.
     */
    public static final class id {
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async = 2131689603;
        public static final int blocking = 2131689604;
        public static final int chronometer;
        public static final int forever = 2131689605;
        public static final int icon;
        public static final int icon_group = 2131689738;
        public static final int info;
        public static final int italic = 2131689606;
        public static final int line1;
        public static final int line3;
        public static final int normal = 2131689575;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int tag_transition_group;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;

        static {
            action_container = 2131689721;
            action_divider = 2131689728;
            action_image = 2131689722;
            action_text = 2131689723;
            actions = 2131689737;
            chronometer = 2131689733;
            icon = 2131689641;
            info = 2131689734;
            line1 = 2131689499;
            line3 = 2131689500;
            notification_background = 2131689736;
            notification_main_column = 2131689730;
            notification_main_column_container = 2131689729;
            right_icon = 2131689735;
            right_side = 2131689731;
            tag_transition_group = 2131689516;
            text = 2131689517;
            text2 = 2131689518;
            time = 2131689732;
            title = 2131689522;
        }
    }

    /**
     * Drawable ids. Five are assigned at run time, and the others are inlined constants.
     */
    public static final class drawable {
        public static final int notification_action_background = 2130837658;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal = 2130837661;
        public static final int notification_bg_low_pressed = 2130837662;
        public static final int notification_bg_normal = 2130837663;
        public static final int notification_bg_normal_pressed = 2130837664;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg = 2130837666;
        public static final int notify_panel_notification_icon_bg = 2130837667;

        static {
            notification_bg = 2130837659;
            notification_bg_low = 2130837660;
            notification_icon_background = 2130837665;
            notification_template_icon_bg = 2130837685;
            notification_template_icon_low_bg = 2130837686;
        }
    }

    /**
     * Dimension ids. The compat and most layout-related ones are inlined, and the remaining eight
     * are set in the static block.
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131361899;
        public static final int compat_button_inset_vertical_material = 2131361900;
        public static final int compat_button_padding_horizontal_material = 2131361901;
        public static final int compat_button_padding_vertical_material = 2131361902;
        public static final int compat_control_corner_material = 2131361903;
        public static final int notification_action_icon_size = 2131361965;
        public static final int notification_action_text_size = 2131361966;
        public static final int notification_big_circle_margin;
        public static final int notification_content_margin_start = 2131361820;
        public static final int notification_large_icon_height = 2131361968;
        public static final int notification_large_icon_width;
        public static final int notification_main_column_padding_top = 2131361821;
        public static final int notification_media_narrow_margin = 2131361822;
        public static final int notification_right_icon_size;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        static {
            notification_big_circle_margin = 2131361967;
            notification_large_icon_width = 2131361969;
            notification_right_icon_size = 2131361970;
            notification_small_icon_background_padding = 2131361971;
            notification_small_icon_size_as_large = 2131361972;
            notification_subtext_size = 2131361973;
            notification_top_pad = 2131361974;
            notification_top_pad_large_text = 2131361975;
        }
    }

    /**
     * Color ids. Only notification_action_color_filter is assigned at run time.
     */
    public static final class color {
        public static final int notification_action_color_filter;
        public static final int notification_icon_bg_color = 2131624172;
        public static final int ripple_material_light = 2131624241;
        public static final int secondary_text_default_material_light = 2131624243;

        static {
            notification_action_color_filter = 2131623936;
        }
    }
}
