package me.dm7.barcodescanner.core;

public final class R {

    public static final class attr {
        public static final int font = 2130968749;
        public static final int fontProviderAuthority = 2130968751;
        public static final int fontProviderCerts = 2130968752;
        public static final int fontProviderFetchStrategy = 2130968753;
        public static final int fontProviderFetchTimeout = 2130968754;
        public static final int fontProviderPackage = 2130968755;
        public static final int fontProviderQuery = 2130968756;
        public static final int fontStyle = 2130968757;
        public static final int fontWeight = 2130968758;
        public static final int shouldScaleToFill = 2130968914;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099758;
        public static final int notification_icon_bg_color = 2131099759;
        public static final int notification_material_background_media_default_color = 2131099760;
        public static final int primary_text_default_material_dark = 2131099765;
        public static final int ripple_material_light = 2131099771;
        public static final int secondary_text_default_material_dark = 2131099774;
        public static final int secondary_text_default_material_light = 2131099775;
        public static final int viewfinder_border = 2131099786;
        public static final int viewfinder_laser = 2131099787;
        public static final int viewfinder_mask = 2131099788;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165264;
        public static final int compat_button_inset_vertical_material = 2131165265;
        public static final int compat_button_padding_horizontal_material = 2131165266;
        public static final int compat_button_padding_vertical_material = 2131165267;
        public static final int compat_control_corner_material = 2131165268;
        public static final int notification_action_icon_size = 2131165328;
        public static final int notification_action_text_size = 2131165329;
        public static final int notification_big_circle_margin = 2131165330;
        public static final int notification_content_margin_start = 2131165331;
        public static final int notification_large_icon_height = 2131165332;
        public static final int notification_large_icon_width = 2131165333;
        public static final int notification_main_column_padding_top = 2131165334;
        public static final int notification_media_narrow_margin = 2131165335;
        public static final int notification_right_icon_size = 2131165336;
        public static final int notification_right_side_padding_top = 2131165337;
        public static final int notification_small_icon_background_padding = 2131165338;
        public static final int notification_small_icon_size_as_large = 2131165339;
        public static final int notification_subtext_size = 2131165340;
        public static final int notification_top_pad = 2131165341;
        public static final int notification_top_pad_large_text = 2131165342;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230964;
        public static final int notification_bg = 2131230965;
        public static final int notification_bg_low = 2131230966;
        public static final int notification_bg_low_normal = 2131230967;
        public static final int notification_bg_low_pressed = 2131230968;
        public static final int notification_bg_normal = 2131230969;
        public static final int notification_bg_normal_pressed = 2131230970;
        public static final int notification_icon_background = 2131230971;
        public static final int notification_template_icon_bg = 2131230972;
        public static final int notification_template_icon_low_bg = 2131230973;
        public static final int notification_tile_bg = 2131230974;
        public static final int notify_panel_notification_icon_bg = 2131230975;
    }

    public static final class id {
        public static final int action0 = 2131361812;
        public static final int action_container = 2131361821;
        public static final int action_divider = 2131361823;
        public static final int action_image = 2131361824;
        public static final int action_text = 2131361832;
        public static final int actions = 2131361833;
        public static final int async = 2131361851;
        public static final int blocking = 2131361864;
        public static final int cancel_action = 2131361918;
        public static final int chronometer = 2131361935;
        public static final int end_padder = 2131362004;
        public static final int forever = 2131362023;
        public static final int icon = 2131362043;
        public static final int icon_group = 2131362044;
        public static final int info = 2131362077;
        public static final int italic = 2131362090;
        public static final int line1 = 2131362097;
        public static final int line3 = 2131362098;
        public static final int media_actions = 2131362122;
        public static final int normal = 2131362142;
        public static final int notification_background = 2131362145;
        public static final int notification_main_column = 2131362146;
        public static final int notification_main_column_container = 2131362147;
        public static final int right_icon = 2131362202;
        public static final int right_side = 2131362203;
        public static final int status_bar_latest_event_content = 2131362252;
        public static final int text = 2131362268;
        public static final int text2 = 2131362269;
        public static final int time = 2131362338;
        public static final int title = 2131362339;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int status_bar_notification_info_maxnum = 2131427338;
        public static final int viewfinder_border_length = 2131427339;
        public static final int viewfinder_border_width = 2131427340;
    }

    public static final class layout {
        public static final int notification_action = 2131492997;
        public static final int notification_action_tombstone = 2131492998;
        public static final int notification_media_action = 2131492999;
        public static final int notification_media_cancel_action = 2131493000;
        public static final int notification_template_big_media = 2131493001;
        public static final int notification_template_big_media_custom = 2131493002;
        public static final int notification_template_big_media_narrow = 2131493003;
        public static final int notification_template_big_media_narrow_custom = 2131493004;
        public static final int notification_template_custom_big = 2131493005;
        public static final int notification_template_icon_group = 2131493006;
        public static final int notification_template_lines_media = 2131493007;
        public static final int notification_template_media = 2131493008;
        public static final int notification_template_media_custom = 2131493009;
        public static final int notification_template_part_chronometer = 2131493010;
        public static final int notification_template_part_time = 2131493011;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755124;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820795;
        public static final int TextAppearance_Compat_Notification_Info = 2131820796;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820797;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820798;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820799;
        public static final int TextAppearance_Compat_Notification_Media = 2131820800;
        public static final int TextAppearance_Compat_Notification_Time = 2131820801;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820802;
        public static final int TextAppearance_Compat_Notification_Title = 2131820803;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820804;
        public static final int Widget_Compat_NotificationActionContainer = 2131820923;
        public static final int Widget_Compat_NotificationActionText = 2131820924;
    }

    public static final class styleable {
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] BarcodeScannerView = {2130968914};
        public static final int[] FontFamily = {2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968749, 2130968757, 2130968758};
    }

    private R() {
    }
}
