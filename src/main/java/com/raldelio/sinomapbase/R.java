package com.raldelio.sinomapbase;

public final class R {
    private R() {}

    public static final class anim {
        public static final int raldelio_alpha_in = 2130771968;

        private anim() {}
    }
    public static final class attr {
        public static final int font = 2130903040;
        public static final int fontProviderAuthority = 2130903041;
        public static final int fontProviderCerts = 2130903042;
        public static final int fontProviderFetchStrategy = 2130903043;
        public static final int fontProviderFetchTimeout = 2130903044;
        public static final int fontProviderPackage = 2130903045;
        public static final int fontProviderQuery = 2130903046;
        public static final int fontStyle = 2130903047;
        public static final int fontWeight = 2130903048;
        public static final int isBackIcon = 2130903049;
        public static final int title = 2130903061;

        private attr() {}
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {}
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131034125;
        public static final int notification_icon_bg_color = 2131034126;
        public static final int notification_material_background_media_default_color = 2131034127;
        public static final int primary_text_default_material_dark = 2131034128;
        public static final int ripple_material_light = 2131034129;
        public static final int secondary_text_default_material_dark = 2131034130;
        public static final int secondary_text_default_material_light = 2131034131;

        private color() {}
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099652;
        public static final int compat_button_inset_vertical_material = 2131099653;
        public static final int compat_button_padding_horizontal_material = 2131099654;
        public static final int compat_button_padding_vertical_material = 2131099655;
        public static final int compat_control_corner_material = 2131099656;
        public static final int notification_action_icon_size = 2131099657;
        public static final int notification_action_text_size = 2131099658;
        public static final int notification_big_circle_margin = 2131099659;
        public static final int notification_content_margin_start = 2131099660;
        public static final int notification_large_icon_height = 2131099661;
        public static final int notification_large_icon_width = 2131099662;
        public static final int notification_main_column_padding_top = 2131099663;
        public static final int notification_media_narrow_margin = 2131099664;
        public static final int notification_right_icon_size = 2131099665;
        public static final int notification_right_side_padding_top = 2131099666;
        public static final int notification_small_icon_background_padding = 2131099667;
        public static final int notification_small_icon_size_as_large = 2131099668;
        public static final int notification_subtext_size = 2131099669;
        public static final int notification_top_pad = 2131099670;
        public static final int notification_top_pad_large_text = 2131099671;

        private dimen() {}
    }
    public static final class drawable {
        public static final int bg_nav_title_common = 2131165202;
        public static final int ic_action_search = 2131165243;
        public static final int ic_launcher = 2131165255;
        public static final int notification_action_background = 2131165287;
        public static final int notification_bg = 2131165288;
        public static final int notification_bg_low = 2131165289;
        public static final int notification_bg_low_normal = 2131165290;
        public static final int notification_bg_low_pressed = 2131165291;
        public static final int notification_bg_normal = 2131165292;
        public static final int notification_bg_normal_pressed = 2131165293;
        public static final int notification_icon_background = 2131165294;
        public static final int notification_template_icon_bg = 2131165295;
        public static final int notification_template_icon_low_bg = 2131165296;
        public static final int notification_tile_bg = 2131165297;
        public static final int notify_panel_notification_icon_bg = 2131165298;
        public static final int raldelio_arrow = 2131165305;
        public static final int raldelio_bg_text = 2131165306;
        public static final int raldelio_btn_general_default = 2131165307;
        public static final int raldelio_btn_general_pressed = 2131165308;
        public static final int raldelio_btn_nav_return_default = 2131165309;
        public static final int raldelio_btn_nav_return_press = 2131165310;
        public static final int raldelio_btn_special_default = 2131165311;
        public static final int raldelio_btn_special_pressed = 2131165312;
        public static final int raldelio_button_bg = 2131165313;
        public static final int raldelio_button_bg_special = 2131165314;
        public static final int raldelio_corner_list_bg = 2131165315;
        public static final int raldelio_corner_list_divider = 2131165316;
        public static final int raldelio_corner_list_first_pressed = 2131165317;
        public static final int raldelio_corner_list_last_pressed = 2131165318;
        public static final int raldelio_corner_list_pressed = 2131165319;
        public static final int raldelio_corner_list_single_pressed = 2131165320;
        public static final int raldelio_header_bg = 2131165321;
        public static final int raldelio_header_button_bg = 2131165322;
        public static final int raldelio_header_button_default = 2131165323;
        public static final int raldelio_header_button_pressed = 2131165324;
        public static final int raldelio_header_icon_back = 2131165325;
        public static final int raldelio_header_icon_line = 2131165326;
        public static final int raldelio_ic_search = 2131165327;
        public static final int raldelio_icon_group_down = 2131165328;
        public static final int raldelio_icon_group_right = 2131165329;
        public static final int raldelio_indicator_expander_group = 2131165330;
        public static final int raldelio_input = 2131165331;
        public static final int raldelio_list_line = 2131165332;
        public static final int raldelio_selector_bg_btn_back = 2131165333;
        public static final int raldelio_selector_bg_image_back = 2131165334;
        public static final int raldelio_selector_corner_list_first_item = 2131165335;
        public static final int raldelio_selector_corner_list_item = 2131165336;
        public static final int raldelio_selector_corner_list_last_item = 2131165337;
        public static final int raldelio_selector_corner_list_single_item = 2131165338;
        public static final int raldelio_selector_corner_listview_bg = 2131165339;
        public static final int raldelio_selector_corner_listview_bottom_bg = 2131165340;
        public static final int raldelio_selector_corner_listview_middle_bg = 2131165341;
        public static final int raldelio_selector_corner_listview_single_bg = 2131165342;
        public static final int raldelio_selector_corner_listview_top_bg = 2131165343;
        public static final int raldelio_selector_gridview_item = 2131165344;
        public static final int raldelio_selector_list_item_bg = 2131165345;
        public static final int raldelio_shape_bg_segment = 2131165346;
        public static final int raldelio_shape_bg_toast = 2131165347;
        public static final int raldelio_shape_list_item_bg_focus = 2131165348;
        public static final int raldelio_shebiao = 2131165349;
        public static final int raldelio_tab_item_bg = 2131165350;
        public static final int raldelio_tab_item_pressed = 2131165351;
        public static final int raldelio_tab_item_selected = 2131165352;
        public static final int raldelio_tab_toolbar_bg = 2131165353;
        public static final int raldelio_title_bg_ic_pressed = 2131165354;
        public static final int raldelio_title_ic_back = 2131165355;

        private drawable() {}
    }
    public static final class id {
        public static final int TextViewInfo = 2131230747;
        public static final int TextView_Content = 2131230748;
        public static final int TextView_Title = 2131230773;
        public static final int action0 = 2131230774;
        public static final int action_container = 2131230775;
        public static final int action_divider = 2131230776;
        public static final int action_image = 2131230777;
        public static final int action_text = 2131230778;
        public static final int actions = 2131230779;
        public static final int async = 2131230780;
        public static final int blocking = 2131230781;
        public static final int btnBack = 2131230782;
        public static final int btnCancel = 2131230783;
        public static final int btnOK = 2131230784;
        public static final int cancel_action = 2131230785;
        public static final int chronometer = 2131230786;
        public static final int end_padder = 2131230787;
        public static final int forever = 2131230790;
        public static final int icon = 2131230791;
        public static final int icon_group = 2131230792;
        public static final int imageViewBack = 2131230793;
        public static final int info = 2131230796;
        public static final int italic = 2131230797;
        public static final int iv_title_back = 2131230810;
        public static final int line1 = 2131230811;
        public static final int line3 = 2131230812;
        public static final int media_actions = 2131230820;
        public static final int normal = 2131230830;
        public static final int notification_background = 2131230831;
        public static final int notification_main_column = 2131230832;
        public static final int notification_main_column_container = 2131230833;
        public static final int right_icon = 2131230836;
        public static final int right_side = 2131230837;
        public static final int raldelio_item_productseries_description = 2131230842;
        public static final int raldelio_item_productseries_download = 2131230843;
        public static final int raldelio_item_productseries_icon = 2131230844;
        public static final int raldelio_item_productseries_name = 2131230845;
        public static final int raldelio_iv_title_back = 2131230846;
        public static final int raldelio_listView_ProductSeries = 2131230847;
        public static final int raldelio_splash = 2131230848;
        public static final int raldelio_textViewTitle = 2131230849;
        public static final int status_bar_latest_event_content = 2131230850;
        public static final int text = 2131230853;
        public static final int text2 = 2131230854;
        public static final int textViewInfo = 2131230855;
        public static final int textViewTitle = 2131230856;
        public static final int textViewBack = 2131230868;
        public static final int time = 2131230858;
        public static final int title = 2131230859;

        private id() {}
    }
    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296256;
        public static final int status_bar_notification_info_maxnum = 2131296257;

        private integer() {}
    }
    public static final class layout {
        public static final int notification_action = 2131361814;
        public static final int notification_action_tombstone = 2131361815;
        public static final int notification_media_action = 2131361816;
        public static final int notification_media_cancel_action = 2131361817;
        public static final int notification_template_big_media = 2131361818;
        public static final int notification_template_big_media_custom = 2131361819;
        public static final int notification_template_big_media_narrow = 2131361820;
        public static final int notification_template_big_media_narrow_custom = 2131361821;
        public static final int notification_template_custom_big = 2131361822;
        public static final int notification_template_icon_group = 2131361823;
        public static final int notification_template_lines_media = 2131361824;
        public static final int notification_template_media = 2131361825;
        public static final int notification_template_media_custom = 2131361826;
        public static final int notification_template_part_chronometer = 2131361827;
        public static final int notification_template_part_time = 2131361828;
        public static final int raldelio_item_productseries = 2131361830;
        public static final int raldelio_layout_dialog_exit = 2131361831;
        public static final int raldelio_layout_navbar = 2131361832;
        public static final int raldelio_layout_productseries = 2131361833;
        public static final int raldelio_layout_splash = 2131361834;
        public static final int raldelio_layout_text = 2131361835;
        public static final int raldelio_layout_toast = 2131361836;

        private layout() {}
    }
    public static final class string {
        public static final int raldelio_content_about_us = 2131492904;
        public static final int raldelio_copyright_soft = 2131492905;
        public static final int raldelio_dlg_exit_cancel = 2131492906;
        public static final int raldelio_dlg_exit_info = 2131492907;
        public static final int raldelio_dlg_exit_ok = 2131492908;
        public static final int raldelio_dlg_exit_title = 2131492909;
        public static final int raldelio_product_series_view = 2131492910;
        public static final int raldelio_title_about_app = 2131492911;
        public static final int raldelio_title_about_us = 2131492912;
        public static final int raldelio_title_product_series = 2131492913;
        public static final int status_bar_notification_info_overflow = 2131492914;

        private string() {}
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558401;
        public static final int TextAppearance_Compat_Notification_Info = 2131558402;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558403;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558404;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558405;
        public static final int TextAppearance_Compat_Notification_Media = 2131558406;
        public static final int TextAppearance_Compat_Notification_Time = 2131558407;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558408;
        public static final int TextAppearance_Compat_Notification_Title = 2131558409;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558410;
        public static final int Widget_Compat_NotificationActionContainer = 2131558411;
        public static final int Widget_Compat_NotificationActionText = 2131558412;
        public static final int raldelio_bg = 2131558426;
        public static final int raldelio_button = 2131558427;
        public static final int raldelio_button_special = 2131558428;
        public static final int raldelio_elistview = 2131558429;
        public static final int raldelio_input_search = 2131558430;
        public static final int raldelio_layout_title = 2131558431;
        public static final int raldelio_layout_title_btn = 2131558432;
        public static final int raldelio_layout_title_btn_back = 2131558433;
        public static final int raldelio_layout_title_divider = 2131558434;
        public static final int raldelio_layout_title_text = 2131558435;
        public static final int raldelio_listview = 2131558436;
        public static final int raldelio_listview_corner_divider = 2131558437;
        public static final int raldelio_listview_item_text = 2131558438;
        public static final int raldelio_segment_content = 2131558439;
        public static final int raldelio_tab = 2131558440;
        public static final int raldelio_tab_item = 2131558441;

        private style() {}
    }
    public static final class styleable {
        public static final int[] FontFamily = new int[]{
            2130903041, 2130903042, 2130903043, 2130903044,
            2130903045, 2130903046};
        public static final int[] FontFamilyFont = new int[]{
            2130903040, 2130903047, 2130903048};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] MyNavBar = new int[]{
            2130903049, 2130903061};
        public static final int MyNavBar_isBackIcon = 0;
        public static final int MyNavBar_title = 1;

        private styleable() {}
    }
}
