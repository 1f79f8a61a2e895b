package com.raldelio.emap2014;

public final class R {
    public static final class anim {
        public static final int raldelio_alpha_in=0x7f010000;
    }
    public static final class array {
        public static final int main_module_icons=0x7f020000;
        public static final int main_module_names=0x7f020001;
    }
    public static final class attr {
        public static final int font=0x7f030000;
        public static final int fontProviderAuthority=0x7f030001;
        public static final int fontProviderCerts=0x7f030002;
        public static final int fontProviderFetchStrategy=0x7f030003;
        public static final int fontProviderFetchTimeout=0x7f030004;
        public static final int fontProviderPackage=0x7f030005;
        public static final int fontProviderQuery=0x7f030006;
        public static final int fontStyle=0x7f030007;
        public static final int fontWeight=0x7f030008;
        public static final int isBackIcon=0x7f030009;
        /** 分割线颜色 */
        public static final int pstsDividerColor=0x7f03000a;
        /** 分割线间隔 */
        public static final int pstsDividerPadding=0x7f03000b;
        /** 指示器颜色 */
        public static final int pstsIndicatorColor=0x7f03000c;
        /** 指示器高度 */
        public static final int pstsIndicatorHeight=0x7f03000d;
        /** 滚动偏移 */
        public static final int pstsScrollOffset=0x7f03000e;
        /** 是否展开 */
        public static final int pstsShouldExpand=0x7f03000f;
        /** 指示器背景 */
        public static final int pstsTabBackground=0x7f030010;
        /** 左右边距 */
        public static final int pstsTabPaddingLeftRight=0x7f030011;
        /** 标题大小写 */
        public static final int pstsTextAllCaps=0x7f030012;
        /** 指示条颜色 */
        public static final int pstsUnderlineColor=0x7f030013;
        /** 指示条高度 */
        public static final int pstsUnderlineHeight=0x7f030014;
        public static final int title=0x7f030015;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f040000;
    }
    public static final class color {
        public static final int background_tab_pressed=0x7f050000;
        public static final int bg=0x7f050001;
        public static final int bg_map=0x7f050002;
        public static final int black=0x7f050003;
        public static final int gray=0x7f050004;
        public static final int gray_border=0x7f050005;
        public static final int gray_fill=0x7f050006;
        public static final int label=0x7f050007;
        public static final int list_divider=0x7f050008;
        public static final int list_item_bg_color=0x7f050009;
        public static final int list_item_bg_color_focus=0x7f05000a;
        public static final int list_select=0x7f05000b;
        public static final int map_bg=0x7f05000c;
        public static final int notification_action_color_filter=0x7f05000d;
        public static final int notification_icon_bg_color=0x7f05000e;
        public static final int notification_material_background_media_default_color=0x7f05000f;
        public static final int primary_text_default_material_dark=0x7f050010;
        public static final int ripple_material_light=0x7f050011;
        public static final int secondary_text_default_material_dark=0x7f050012;
        public static final int secondary_text_default_material_light=0x7f050013;
        public static final int tab_select=0x7f050014;
        public static final int tab_title_bg_normal=0x7f050015;
        public static final int tab_title_bg_sel=0x7f050016;
        public static final int title_group_bg=0x7f050017;
        public static final int title_sub_bg=0x7f050018;
        public static final int white=0x7f050019;
    }
    public static final class dimen {
        public static final int bottom_tab_font_size=0x7f060000;
        public static final int bottom_tab_padding_drawable=0x7f060001;
        public static final int bottom_tab_padding_up=0x7f060002;
        public static final int button_height=0x7f060003;
        public static final int compat_button_inset_horizontal_material=0x7f060004;
        public static final int compat_button_inset_vertical_material=0x7f060005;
        public static final int compat_button_padding_horizontal_material=0x7f060006;
        public static final int compat_button_padding_vertical_material=0x7f060007;
        public static final int compat_control_corner_material=0x7f060008;
        public static final int notification_action_icon_size=0x7f060009;
        public static final int notification_action_text_size=0x7f06000a;
        public static final int notification_big_circle_margin=0x7f06000b;
        public static final int notification_content_margin_start=0x7f06000c;
        public static final int notification_large_icon_height=0x7f06000d;
        public static final int notification_large_icon_width=0x7f06000e;
        public static final int notification_main_column_padding_top=0x7f06000f;
        public static final int notification_media_narrow_margin=0x7f060010;
        public static final int notification_right_icon_size=0x7f060011;
        public static final int notification_right_side_padding_top=0x7f060012;
        public static final int notification_small_icon_background_padding=0x7f060013;
        public static final int notification_small_icon_size_as_large=0x7f060014;
        public static final int notification_subtext_size=0x7f060015;
        public static final int notification_top_pad=0x7f060016;
        public static final int notification_top_pad_large_text=0x7f060017;
        public static final int setting_item_height=0x7f060018;
    }
    public static final class drawable {
        public static final int app_category_center=0x7f070000;
        public static final int app_category_center_normal=0x7f070001;
        public static final int app_category_center_selected=0x7f070002;
        public static final int app_category_left=0x7f070003;
        public static final int app_category_left_normal=0x7f070004;
        public static final int app_category_left_selected=0x7f070005;
        public static final int app_category_right=0x7f070006;
        public static final int app_category_right_normal=0x7f070007;
        public static final int app_category_right_selected=0x7f070008;
        public static final int app_divider_h_gray=0x7f070009;
        public static final int app_list_corner_round_bottom=0x7f07000a;
        public static final int app_list_corner_round_middle=0x7f07000b;
        public static final int app_list_corner_round_single=0x7f07000c;
        public static final int app_list_corner_round_top=0x7f07000d;
        public static final int arrow=0x7f07000e;
        public static final int arrow_right=0x7f07000f;
        public static final int background_tab=0x7f070010;
        public static final int bg_indexbar=0x7f070011;
        public static final int bg_nav_title_common=0x7f070012;
        public static final int bg_select_list_index=0x7f070013;
        public static final int btn_common_default_bg=0x7f070014;
        public static final int btn_drop_down=0x7f070015;
        public static final int btn_general_default=0x7f070016;
        public static final int btn_general_pressed=0x7f070017;
        public static final int btn_map_main_go=0x7f070018;
        public static final int btn_map_main_go_normal=0x7f070019;
        public static final int btn_map_main_go_pressed=0x7f07001a;
        public static final int btn_map_search=0x7f07001b;
        public static final int btn_map_search_normal=0x7f07001c;
        public static final int btn_map_search_pressed=0x7f07001d;
        public static final int btn_more=0x7f07001e;
        public static final int btn_more_normal=0x7f07001f;
        public static final int btn_more_pressed=0x7f070020;
        public static final int btn_viewmap=0x7f070021;
        public static final int corner_list_bg=0x7f070022;
        public static final int corner_list_first_item=0x7f070023;
        public static final int corner_list_first_pressed=0x7f070024;
        public static final int corner_list_item=0x7f070025;
        public static final int corner_list_last_item=0x7f070026;
        public static final int corner_list_last_pressed=0x7f070027;
        public static final int corner_list_pressed=0x7f070028;
        public static final int corner_list_single_item=0x7f070029;
        public static final int corner_list_single_pressed=0x7f07002a;
        public static final int custom_button=0x7f07002b;
        public static final int edittext_rounded_bg=0x7f07002c;
        public static final int grid_item=0x7f07002d;
        public static final int grid_item_border=0x7f07002e;
        public static final int grid_item_border_selected=0x7f07002f;
        public static final int grid_item_selector=0x7f070030;
        public static final int header_bg=0x7f070031;
        public static final int header_button_bg=0x7f070032;
        public static final int header_button_default=0x7f070033;
        public static final int header_button_pressed=0x7f070034;
        public static final int header_icon_back=0x7f070035;
        public static final int header_icon_back0=0x7f070036;
        public static final int header_icon_line=0x7f070037;
        public static final int home_btn_bg=0x7f070038;
        public static final int home_btn_bg_d=0x7f070039;
        public static final int home_btn_bg_s=0x7f07003a;
        public static final int ic_action_search=0x7f07003b;
        public static final int ic_grid_about_us=0x7f07003c;
        public static final int ic_grid_car_license_belong=0x7f07003d;
        public static final int ic_grid_district_alphsort=0x7f07003e;
        public static final int ic_grid_district_change=0x7f07003f;
        public static final int ic_grid_district_error=0x7f070040;
        public static final int ic_grid_district_list=0x7f070041;
        public static final int ic_grid_district_search=0x7f070042;
        public static final int ic_grid_map=0x7f070043;
        public static final int ic_grid_map_legend=0x7f070044;
        public static final int ic_grid_more=0x7f070045;
        public static final int ic_grid_pinyin_multi=0x7f070046;
        public static final int ic_launcher=0x7f070047;
        public static final int ic_menu_district_change=0x7f070048;
        public static final int ic_menu_list_district=0x7f070049;
        public static final int ic_menu_map_change=0x7f07004a;
        public static final int ic_menu_map_legend=0x7f07004b;
        public static final int ic_menu_map_search=0x7f07004c;
        public static final int ic_notification=0x7f07004d;
        public static final int ic_search=0x7f07004e;
        public static final int icon_note=0x7f07004f;
        public static final int indicator_share=0x7f070050;
        public static final int indicator_soft=0x7f070051;
        public static final int indicator_update=0x7f070052;
        public static final int indicator_us=0x7f070053;
        public static final int infobar_bg=0x7f070054;
        public static final int input=0x7f070055;
        public static final int label_0=0x7f070056;
        public static final int label_1=0x7f070057;
        public static final int label_2=0x7f070058;
        public static final int label_21=0x7f070059;
        public static final int label_3=0x7f07005a;
        public static final int label_41=0x7f07005b;
        public static final int label_42=0x7f07005c;
        public static final int label_5=0x7f07005d;
        public static final int list=0x7f07005e;
        public static final int list_bg_sel=0x7f07005f;
        public static final int list_item_bg=0x7f070060;
        public static final int list_item_bg_focus=0x7f070061;
        public static final int list_line=0x7f070062;
        public static final int maintab_toolbar_bg=0x7f070063;
        public static final int menu_icon_exit=0x7f070064;
        public static final int menu_icon_quit=0x7f070065;
        public static final int mylocation=0x7f070066;
        public static final int notification_action_background=0x7f070067;
        public static final int notification_bg=0x7f070068;
        public static final int notification_bg_low=0x7f070069;
        public static final int notification_bg_low_normal=0x7f07006a;
        public static final int notification_bg_low_pressed=0x7f07006b;
        public static final int notification_bg_normal=0x7f07006c;
        public static final int notification_bg_normal_pressed=0x7f07006d;
        public static final int notification_icon_background=0x7f07006e;
        public static final int notification_template_icon_bg=0x7f07006f;
        public static final int notification_template_icon_low_bg=0x7f070070;
        public static final int notification_tile_bg=0x7f070071;
        public static final int notify_panel_notification_icon_bg=0x7f070072;
        public static final int pop_menu_bg=0x7f070073;
        public static final int popup=0x7f070074;
        public static final int popup_divider=0x7f070075;
        public static final int popup_pointer_button_normal=0x7f070076;
        public static final int popup_pointer_button_selected=0x7f070077;
        public static final int shape_bg_listview=0x7f070078;
        public static final int raldelio_arrow=0x7f070079;
        public static final int raldelio_bg_text=0x7f07007a;
        public static final int raldelio_btn_general_default=0x7f07007b;
        public static final int raldelio_btn_general_pressed=0x7f07007c;
        public static final int raldelio_btn_nav_return_default=0x7f07007d;
        public static final int raldelio_btn_nav_return_press=0x7f07007e;
        public static final int raldelio_btn_special_default=0x7f07007f;
        public static final int raldelio_btn_special_pressed=0x7f070080;
        public static final int raldelio_button_bg=0x7f070081;
        public static final int raldelio_button_bg_special=0x7f070082;
        public static final int raldelio_corner_list_bg=0x7f070083;
        public static final int raldelio_corner_list_divider=0x7f070084;
        public static final int raldelio_corner_list_first_pressed=0x7f070085;
        public static final int raldelio_corner_list_last_pressed=0x7f070086;
        public static final int raldelio_corner_list_pressed=0x7f070087;
        public static final int raldelio_corner_list_single_pressed=0x7f070088;
        public static final int raldelio_header_bg=0x7f070089;
        public static final int raldelio_header_button_bg=0x7f07008a;
        public static final int raldelio_header_button_default=0x7f07008b;
        public static final int raldelio_header_button_pressed=0x7f07008c;
        public static final int raldelio_header_icon_back=0x7f07008d;
        public static final int raldelio_header_icon_line=0x7f07008e;
        public static final int raldelio_ic_search=0x7f07008f;
        public static final int raldelio_icon_group_down=0x7f070090;
        public static final int raldelio_icon_group_right=0x7f070091;
        public static final int raldelio_indicator_expander_group=0x7f070092;
        public static final int raldelio_input=0x7f070093;
        public static final int raldelio_list_line=0x7f070094;
        public static final int raldelio_selector_bg_btn_back=0x7f070095;
        public static final int raldelio_selector_bg_image_back=0x7f070096;
        public static final int raldelio_selector_corner_list_first_item=0x7f070097;
        public static final int raldelio_selector_corner_list_item=0x7f070098;
        public static final int raldelio_selector_corner_list_last_item=0x7f070099;
        public static final int raldelio_selector_corner_list_single_item=0x7f07009a;
        public static final int raldelio_selector_corner_listview_bg=0x7f07009b;
        public static final int raldelio_selector_corner_listview_bottom_bg=0x7f07009c;
        public static final int raldelio_selector_corner_listview_middle_bg=0x7f07009d;
        public static final int raldelio_selector_corner_listview_single_bg=0x7f07009e;
        public static final int raldelio_selector_corner_listview_top_bg=0x7f07009f;
        public static final int raldelio_selector_gridview_item=0x7f0700a0;
        public static final int raldelio_selector_list_item_bg=0x7f0700a1;
        public static final int raldelio_shape_bg_segment=0x7f0700a2;
        public static final int raldelio_shape_bg_toast=0x7f0700a3;
        public static final int raldelio_shape_list_item_bg_focus=0x7f0700a4;
        public static final int raldelio_shebiao=0x7f0700a5;
        public static final int raldelio_tab_item_bg=0x7f0700a6;
        public static final int raldelio_tab_item_pressed=0x7f0700a7;
        public static final int raldelio_tab_item_selected=0x7f0700a8;
        public static final int raldelio_tab_toolbar_bg=0x7f0700a9;
        public static final int raldelio_title_bg_ic_pressed=0x7f0700aa;
        public static final int raldelio_title_ic_back=0x7f0700ab;
        public static final int splash=0x7f0700ac;
        public static final int splash_copyright=0x7f0700ad;
        public static final int splash_map=0x7f0700ae;
        public static final int splash_title=0x7f0700af;
        public static final int tab_simple_bg=0x7f0700b0;
        public static final int tabsbar_background=0x7f0700b1;
        public static final int tabsbar_bg=0x7f0700b2;
        public static final int tabsbar_selected_bg=0x7f0700b3;
    }
    public static final class id {
        public static final int Button_District_Search=0x7f080000;
        public static final int Button_Feedback_Submit=0x7f080001;
        public static final int CarLicense_ListView_Index=0x7f080002;
        public static final int DistrictInfo_Pager=0x7f080003;
        public static final int EditText_CarLicenseSearch_KeyWord=0x7f080004;
        public static final int EditText_Feedback_Suggest=0x7f080005;
        public static final int ItemImage=0x7f080006;
        public static final int Itemtext=0x7f080007;
        public static final int ListView_CarLicenseSearch_Result=0x7f080008;
        public static final int ListView_CityInfo_Countrys=0x7f080009;
        public static final int MainCategory_GridView_Menus=0x7f08000a;
        public static final int PhoneticSort_ListView_Index=0x7f08000b;
        public static final int PopWin=0x7f08000c;
        public static final int PopWin_Text=0x7f08000d;
        public static final int RadioButton_CityInfo_Tab_Info=0x7f08000e;
        public static final int RadioButton_CityInfo_Tab_List=0x7f08000f;
        public static final int Row_DistrictInfo_Remarks=0x7f080010;
        public static final int Row_DistrictInfo_Remarks_Divider=0x7f080011;
        public static final int Row_DistrictInfo_XiaQu=0x7f080012;
        public static final int Row_DistrictInfo_XiaQu_Divider=0x7f080013;
        public static final int Row_DistrictInfo_XiaQu_Label=0x7f080014;
        public static final int Row_Province_XiaQu=0x7f080015;
        public static final int Row_Province_XiaQu_Divider=0x7f080016;
        public static final int ScrollView_District_Info=0x7f080017;
        public static final int TableLayout_CountryInfo=0x7f080018;
        public static final int TableLayout_DistrictInfo=0x7f080019;
        public static final int TableLayout_ProvinceInfo=0x7f08001a;
        public static final int TextViewInfo=0x7f08001b;
        public static final int TextView_Content=0x7f08001c;
        public static final int TextView_CountryInfo_CapitalName=0x7f08001d;
        public static final int TextView_CountryInfo_DistrictName=0x7f08001e;
        public static final int TextView_CountryInfo_ShortName=0x7f08001f;
        public static final int TextView_CountryInfo_XiaQu=0x7f080020;
        public static final int TextView_DistrictInfo_AreaCode=0x7f080021;
        public static final int TextView_DistrictInfo_AreaSize=0x7f080022;
        public static final int TextView_DistrictInfo_DistrictCode=0x7f080023;
        public static final int TextView_DistrictInfo_DistrictName=0x7f080024;
        public static final int TextView_DistrictInfo_Pinyin=0x7f080025;
        public static final int TextView_DistrictInfo_Population=0x7f080026;
        public static final int TextView_DistrictInfo_PostNumber=0x7f080027;
        public static final int TextView_DistrictInfo_Remarks=0x7f080028;
        public static final int TextView_DistrictInfo_Resident=0x7f080029;
        public static final int TextView_DistrictInfo_XiaQu=0x7f08002a;
        public static final int TextView_Item_Content_Belong=0x7f08002b;
        public static final int TextView_Item_Content_Code=0x7f08002c;
        public static final int TextView_Item_Content_Title=0x7f08002d;
        public static final int TextView_Item_Group_Title=0x7f08002e;
        public static final int TextView_ProvinceInfo_AreaSize=0x7f08002f;
        public static final int TextView_ProvinceInfo_DistrictCode=0x7f080030;
        public static final int TextView_ProvinceInfo_DistrictName=0x7f080031;
        public static final int TextView_ProvinceInfo_Population=0x7f080032;
        public static final int TextView_ProvinceInfo_Resident=0x7f080033;
        public static final int TextView_ProvinceInfo_XiaQu=0x7f080034;
        public static final int TextView_Title=0x7f080035;
        public static final int action0=0x7f080036;
        public static final int action_container=0x7f080037;
        public static final int action_divider=0x7f080038;
        public static final int action_image=0x7f080039;
        public static final int action_text=0x7f08003a;
        public static final int actions=0x7f08003b;
        public static final int async=0x7f08003c;
        public static final int blocking=0x7f08003d;
        public static final int btnBack=0x7f08003e;
        public static final int btnCancel=0x7f08003f;
        public static final int btnOK=0x7f080040;
        public static final int cancel_action=0x7f080041;
        public static final int chronometer=0x7f080042;
        public static final int end_padder=0x7f080043;
        public static final int et_district_list_key=0x7f080044;
        public static final int et_feedback_phone=0x7f080045;
        public static final int forever=0x7f080046;
        public static final int icon=0x7f080047;
        public static final int icon_group=0x7f080048;
        public static final int imageViewBack=0x7f080049;
        public static final int imageViewMap=0x7f08004a;
        public static final int imageViewTitle=0x7f08004b;
        public static final int info=0x7f08004c;
        public static final int italic=0x7f08004d;
        public static final int item_district_arrow=0x7f08004e;
        public static final int item_district_code=0x7f08004f;
        public static final int item_district_left=0x7f080050;
        public static final int item_district_moreinfo=0x7f080051;
        public static final int item_district_name=0x7f080052;
        public static final int item_district_province_shortname=0x7f080053;
        public static final int item_district_resident=0x7f080054;
        public static final int iv_districtinfo_viewmap=0x7f080055;
        public static final int iv_home_go=0x7f080056;
        public static final int iv_map_change_map=0x7f080057;
        public static final int iv_map_search=0x7f080058;
        public static final int iv_more=0x7f080059;
        public static final int iv_title_back=0x7f08005a;
        public static final int line1=0x7f08005b;
        public static final int line3=0x7f08005c;
        public static final int listViewMaps=0x7f08005d;
        public static final int listViewResult=0x7f08005e;
        public static final int lv_district_list=0x7f08005f;
        public static final int main_radio=0x7f080060;
        public static final int maincategory_title=0x7f080061;
        public static final int mapView=0x7f080062;
        public static final int map_root=0x7f080063;
        public static final int media_actions=0x7f080064;
        public static final int menu_exit=0x7f080065;
        public static final int menu_list_district=0x7f080066;
        public static final int menu_list_sort_az=0x7f080067;
        public static final int menu_map_change=0x7f080068;
        public static final int menu_map_changedata=0x7f080069;
        public static final int menu_map_export_image=0x7f08006a;
        public static final int menu_map_legend=0x7f08006b;
        public static final int menu_map_search=0x7f08006c;
        public static final int mv_main=0x7f08006d;
        public static final int normal=0x7f08006e;
        public static final int notification_background=0x7f08006f;
        public static final int notification_main_column=0x7f080070;
        public static final int notification_main_column_container=0x7f080071;
        public static final int panelBottom=0x7f080072;
        public static final int pb_webview_title=0x7f080073;
        public static final int right_icon=0x7f080074;
        public static final int right_side=0x7f080075;
        public static final int setting=0x7f080076;
        public static final int setting_list_item_arrow=0x7f080077;
        public static final int setting_list_item_icon=0x7f080078;
        public static final int setting_list_item_text=0x7f080079;
        public static final int raldelio_item_productseries_description=0x7f08007a;
        public static final int raldelio_item_productseries_download=0x7f08007b;
        public static final int raldelio_item_productseries_icon=0x7f08007c;
        public static final int raldelio_item_productseries_name=0x7f08007d;
        public static final int raldelio_iv_title_back=0x7f08007e;
        public static final int raldelio_listView_ProductSeries=0x7f08007f;
        public static final int raldelio_splash=0x7f080080;
        public static final int raldelio_textViewTitle=0x7f080081;
        public static final int status_bar_latest_event_content=0x7f080082;
        public static final int table_district_info=0x7f080083;
        public static final int tabs=0x7f080084;
        public static final int text=0x7f080085;
        public static final int text2=0x7f080086;
        public static final int textViewInfo=0x7f080087;
        public static final int textViewTitle=0x7f080088;
        public static final int textView_KeyWord=0x7f080089;
        public static final int time=0x7f08008a;
        public static final int title=0x7f08008b;
        public static final int tv_cityinfo_path=0x7f08008c;
        public static final int tv_copyRight=0x7f08008d;
        public static final int tv_district_info_path=0x7f08008e;
        public static final int tv_info=0x7f08008f;
        public static final int tv_map_change_title=0x7f080090;
        public static final int tv_title=0x7f080091;
        public static final int wv_main=0x7f080092;
        public static final int zoomControls_Map=0x7f080093;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f090000;
        public static final int status_bar_notification_info_maxnum=0x7f090001;
    }
    public static final class layout {
        public static final int activity_carlicense=0x7f0a0000;
        public static final int activity_district_info=0x7f0a0001;
        public static final int activity_district_info2=0x7f0a0002;
        public static final int activity_district_info_detail=0x7f0a0003;
        public static final int activity_district_map=0x7f0a0004;
        public static final int activity_district_search=0x7f0a0005;
        public static final int activity_feedback=0x7f0a0006;
        public static final int activity_index_district=0x7f0a0007;
        public static final int activity_main=0x7f0a0008;
        public static final int activity_map=0x7f0a0009;
        public static final int activity_more=0x7f0a000a;
        public static final int activity_splash=0x7f0a000b;
        public static final int activity_webview=0x7f0a000c;
        public static final int dialog_mapchange=0x7f0a000d;
        public static final int item_carlicense_content=0x7f0a000e;
        public static final int item_district_search=0x7f0a000f;
        public static final int item_gridview_main=0x7f0a0010;
        public static final int item_index_district_phonetic=0x7f0a0011;
        public static final int item_list_district=0x7f0a0012;
        public static final int item_list_districtinfo_xiaqu=0x7f0a0013;
        public static final int item_list_group_title=0x7f0a0014;
        public static final int item_list_setting=0x7f0a0015;
        public static final int notification_action=0x7f0a0016;
        public static final int notification_action_tombstone=0x7f0a0017;
        public static final int notification_media_action=0x7f0a0018;
        public static final int notification_media_cancel_action=0x7f0a0019;
        public static final int notification_template_big_media=0x7f0a001a;
        public static final int notification_template_big_media_custom=0x7f0a001b;
        public static final int notification_template_big_media_narrow=0x7f0a001c;
        public static final int notification_template_big_media_narrow_custom=0x7f0a001d;
        public static final int notification_template_custom_big=0x7f0a001e;
        public static final int notification_template_icon_group=0x7f0a001f;
        public static final int notification_template_lines_media=0x7f0a0020;
        public static final int notification_template_media=0x7f0a0021;
        public static final int notification_template_media_custom=0x7f0a0022;
        public static final int notification_template_part_chronometer=0x7f0a0023;
        public static final int notification_template_part_time=0x7f0a0024;
        public static final int popup_district=0x7f0a0025;
        public static final int raldelio_item_productseries=0x7f0a0026;
        public static final int raldelio_layout_dialog_exit=0x7f0a0027;
        public static final int raldelio_layout_navbar=0x7f0a0028;
        public static final int raldelio_layout_productseries=0x7f0a0029;
        public static final int raldelio_layout_splash=0x7f0a002a;
        public static final int raldelio_layout_text=0x7f0a002b;
        public static final int raldelio_layout_toast=0x7f0a002c;
        public static final int table_country_info=0x7f0a002d;
        public static final int table_district_info=0x7f0a002e;
        public static final int table_province_info=0x7f0a002f;
        public static final int view_district_info_gaikuang=0x7f0a0030;
        public static final int view_district_info_xiaqu=0x7f0a0031;
        public static final int view_index_overlay=0x7f0a0032;
    }
    public static final class menu {
        public static final int menu_district_map=0x7f0b0000;
        public static final int menu_main=0x7f0b0001;
    }
    public static final class string {
        public static final int app_back=0x7f0c0000;
        public static final int app_icon_tip=0x7f0c0001;
        public static final int app_loading=0x7f0c0002;
        public static final int app_loading_fail=0x7f0c0003;
        public static final int app_loading_none=0x7f0c0004;
        public static final int app_name=0x7f0c0005;
        public static final int app_refresh=0x7f0c0006;
        public static final int app_share=0x7f0c0007;
        public static final int app_upgrade_cancel=0x7f0c0008;
        public static final int app_upgrade_confirm=0x7f0c0009;
        public static final int app_upgrade_download_fail=0x7f0c000a;
        public static final int app_upgrade_download_sucess=0x7f0c000b;
        public static final int check_new_version=0x7f0c000c;
        public static final int check_new_version_exception=0x7f0c000d;
        public static final int check_new_version_latest=0x7f0c000e;
        public static final int check_new_version_message=0x7f0c000f;
        public static final int check_new_version_no_network=0x7f0c0010;
        public static final int check_new_version_null=0x7f0c0011;
        public static final int check_new_version_title=0x7f0c0012;
        public static final int data_version=0x7f0c0013;
        public static final int default_districtcode=0x7f0c0014;
        public static final int default_districtname=0x7f0c0015;
        public static final int district_info_tab_1=0x7f0c0016;
        public static final int district_info_tab_2=0x7f0c0017;
        public static final int hello=0x7f0c0018;
        public static final int hint_car_license_search=0x7f0c0019;
        public static final int hint_district_search=0x7f0c001a;
        public static final int hint_feedback=0x7f0c001b;
        public static final int hint_feedback_phone=0x7f0c001c;
        public static final int msg_error=0x7f0c001d;
        public static final int msg_error_db_open=0x7f0c001e;
        public static final int msg_error_map_no=0x7f0c001f;
        public static final int msg_info_test=0x7f0c0020;
        public static final int msg_input_null=0x7f0c0021;
        public static final int msg_search_no_result=0x7f0c0022;
        public static final int path_data=0x7f0c0023;
        public static final int setting_share_app_body=0x7f0c0024;
        public static final int setting_share_app_download_url=0x7f0c0025;
        public static final int setting_share_app_subject=0x7f0c0026;
        public static final int setting_share_app_title=0x7f0c0027;
        public static final int raldelio_content_about_us=0x7f0c0028;
        public static final int raldelio_copyright_soft=0x7f0c0029;
        public static final int raldelio_dlg_exit_cancel=0x7f0c002a;
        public static final int raldelio_dlg_exit_info=0x7f0c002b;
        public static final int raldelio_dlg_exit_ok=0x7f0c002c;
        public static final int raldelio_dlg_exit_title=0x7f0c002d;
        public static final int raldelio_product_series_view=0x7f0c002e;
        public static final int raldelio_title_about_app=0x7f0c002f;
        public static final int raldelio_title_about_us=0x7f0c0030;
        public static final int raldelio_title_product_series=0x7f0c0031;
        public static final int status_bar_notification_info_overflow=0x7f0c0032;
        public static final int tab1_name=0x7f0c0033;
        public static final int tab2_name=0x7f0c0034;
        public static final int tab3_name=0x7f0c0035;
        public static final int tab4_name=0x7f0c0036;
        public static final int title_activity_map=0x7f0c0037;
        public static final int title_district_change=0x7f0c0038;
        public static final int title_district_info=0x7f0c0039;
        public static final int title_layout_about=0x7f0c003a;
        public static final int title_layout_car_license=0x7f0c003b;
        public static final int title_layout_config=0x7f0c003c;
        public static final int title_layout_detailinfo=0x7f0c003d;
        public static final int title_layout_district_search=0x7f0c003e;
        public static final int title_layout_feedback=0x7f0c003f;
        public static final int title_layout_list_district=0x7f0c0040;
        public static final int title_layout_map_change=0x7f0c0041;
        public static final int title_layout_provincedetailinfo=0x7f0c0042;
        public static final int title_maplegend=0x7f0c0043;
        public static final int title_most_error=0x7f0c0044;
        public static final int title_multi_pinyin=0x7f0c0045;
        public static final int txt_btn_back=0x7f0c0046;
        public static final int txt_btn_feedback_submit=0x7f0c0047;
        public static final int txt_btn_search=0x7f0c0048;
        public static final int txt_menu_map_legend=0x7f0c0049;
        public static final int txt_module_car_license=0x7f0c004a;
        public static final int txt_module_district_change=0x7f0c004b;
        public static final int txt_module_district_info=0x7f0c004c;
        public static final int txt_module_district_map=0x7f0c004d;
        public static final int txt_module_district_most_error=0x7f0c004e;
        public static final int txt_module_district_multi_pinyin=0x7f0c004f;
        public static final int txt_module_district_pinyin_index=0x7f0c0050;
        public static final int txt_module_district_search=0x7f0c0051;
        public static final int txt_module_map_legend=0x7f0c0052;
        public static final int txt_module_more=0x7f0c0053;
        public static final int txt_module_more_about_soft=0x7f0c0054;
        public static final int txt_module_more_about_us=0x7f0c0055;
        public static final int txt_module_more_check_new_version=0x7f0c0056;
        public static final int txt_module_more_series=0x7f0c0057;
        public static final int txt_module_more_share_app=0x7f0c0058;
    }
    public static final class style {
        public static final int Dialog_No_Title=0x7f0d0000;
        public static final int TextAppearance_Compat_Notification=0x7f0d0001;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0d0002;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0d0003;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0d0004;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0d0005;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0d0006;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0d0007;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0d0008;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0d0009;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0d000a;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0d000b;
        public static final int Widget_Compat_NotificationActionText=0x7f0d000c;
        public static final int bg=0x7f0d000d;
        public static final int corner_listview=0x7f0d000e;
        public static final int custom_button=0x7f0d000f;
        public static final int edit_search=0x7f0d0010;
        public static final int infobar=0x7f0d0011;
        public static final int layout_title=0x7f0d0012;
        public static final int layout_title_btn=0x7f0d0013;
        public static final int layout_title_btn_back=0x7f0d0014;
        public static final int layout_title_divider=0x7f0d0015;
        public static final int layout_title_text=0x7f0d0016;
        public static final int listview=0x7f0d0017;
        public static final int listview_item=0x7f0d0018;
        public static final int main_tab_bottom=0x7f0d0019;
        public static final int raldelio_bg=0x7f0d001a;
        public static final int raldelio_button=0x7f0d001b;
        public static final int raldelio_button_special=0x7f0d001c;
        public static final int raldelio_elistview=0x7f0d001d;
        public static final int raldelio_input_search=0x7f0d001e;
        public static final int raldelio_layout_title=0x7f0d001f;
        public static final int raldelio_layout_title_btn=0x7f0d0020;
        public static final int raldelio_layout_title_btn_back=0x7f0d0021;
        public static final int raldelio_layout_title_divider=0x7f0d0022;
        public static final int raldelio_layout_title_text=0x7f0d0023;
        public static final int raldelio_listview=0x7f0d0024;
        public static final int raldelio_listview_corner_divider=0x7f0d0025;
        public static final int raldelio_listview_item_text=0x7f0d0026;
        public static final int raldelio_segment_content=0x7f0d0027;
        public static final int raldelio_tab=0x7f0d0028;
        public static final int raldelio_tab_item=0x7f0d0029;
        public static final int tab_simple_bg=0x7f0d002a;
        public static final int table_div=0x7f0d002b;
        public static final int table_text=0x7f0d002c;
        public static final int text=0x7f0d002d;
    }
    public static final class styleable {
        public static final int[] FontFamily={
            0x7f030001, 0x7f030002, 0x7f030003, 0x7f030004,
            0x7f030005, 0x7f030006
        };
        /**
          Attributes that can be used with a FontFamily.
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #FontFamily_fontProviderAuthority com.raldelio.emap2014:fontProviderAuthority}</code></td><td></td></tr>
          <tr><td><code>{@link #FontFamily_fontProviderCerts com.raldelio.emap2014:fontProviderCerts}</code></td><td></td></tr>
          <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.raldelio.emap2014:fontProviderFetchStrategy}</code></td><td></td></tr>
          <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.raldelio.emap2014:fontProviderFetchTimeout}</code></td><td></td></tr>
          <tr><td><code>{@link #FontFamily_fontProviderPackage com.raldelio.emap2014:fontProviderPackage}</code></td><td></td></tr>
          <tr><td><code>{@link #FontFamily_fontProviderQuery com.raldelio.emap2014:fontProviderQuery}</code></td><td></td></tr>
          </table>
          @see #FontFamily_fontProviderAuthority
          @see #FontFamily_fontProviderCerts
          @see #FontFamily_fontProviderFetchStrategy
          @see #FontFamily_fontProviderFetchTimeout
          @see #FontFamily_fontProviderPackage
          @see #FontFamily_fontProviderQuery
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
          @attr name com.raldelio.emap2014:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
          @attr name com.raldelio.emap2014:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
          @attr name com.raldelio.emap2014:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
          @attr name com.raldelio.emap2014:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
          @attr name com.raldelio.emap2014:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
          Attributes that can be used with a FontFamilyFont.
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #FontFamilyFont_font com.raldelio.emap2014:font}</code></td><td></td></tr>
          <tr><td><code>{@link #FontFamilyFont_fontStyle com.raldelio.emap2014:fontStyle}</code></td><td></td></tr>
          <tr><td><code>{@link #FontFamilyFont_fontWeight com.raldelio.emap2014:fontWeight}</code></td><td></td></tr>
          </table>
          @see #FontFamilyFont_font
          @see #FontFamilyFont_fontStyle
          @see #FontFamilyFont_fontWeight
         */
        public static final int[] FontFamilyFont = {
            0x7f030000, 0x7f030007, 0x7f030008
        };
        /**
          @attr name com.raldelio.emap2014:font
         */
        public static final int FontFamilyFont_font = 0;
        /**
          @attr name com.raldelio.emap2014:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 1;
        /**
          @attr name com.raldelio.emap2014:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] MyNavBar = {
            0x7f030009, 0x7f030015
        };
        public static final int MyNavBar_isBackIcon = 0;
        public static final int MyNavBar_title = 1;
        public static final int[] PagerSlidingTabStrip = {
            0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000d,
            0x7f03000e, 0x7f03000f, 0x7f030010, 0x7f030011,
            0x7f030012, 0x7f030013, 0x7f030014
        };
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsDividerColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.


          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerColor com.raldelio.emap2014:pstsDividerColor}</code></td><td>分割线颜色</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerPadding com.raldelio.emap2014:pstsDividerPadding}</code></td><td>分割线间隔</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorColor com.raldelio.emap2014:pstsIndicatorColor}</code></td><td>指示器颜色</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorHeight com.raldelio.emap2014:pstsIndicatorHeight}</code></td><td>指示器高度</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsScrollOffset com.raldelio.emap2014:pstsScrollOffset}</code></td><td>滚动偏移</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsShouldExpand com.raldelio.emap2014:pstsShouldExpand}</code></td><td>是否展开</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabBackground com.raldelio.emap2014:pstsTabBackground}</code></td><td>指示器背景</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabPaddingLeftRight com.raldelio.emap2014:pstsTabPaddingLeftRight}</code></td><td>左右边距</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsTextAllCaps com.raldelio.emap2014:pstsTextAllCaps}</code></td><td>标题大小写</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineColor com.raldelio.emap2014:pstsUnderlineColor}</code></td><td>指示条颜色</td></tr>
          <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineHeight com.raldelio.emap2014:pstsUnderlineHeight}</code></td><td>指示条高度</td></tr>
          </table>
          @see #PagerSlidingTabStrip_pstsDividerColor
          @see #PagerSlidingTabStrip_pstsDividerPadding
          @see #PagerSlidingTabStrip_pstsIndicatorColor
          @see #PagerSlidingTabStrip_pstsIndicatorHeight
          @see #PagerSlidingTabStrip_pstsScrollOffset
          @see #PagerSlidingTabStrip_pstsShouldExpand
          @see #PagerSlidingTabStrip_pstsTabBackground
          @see #PagerSlidingTabStrip_pstsTabPaddingLeftRight
          @see #PagerSlidingTabStrip_pstsTextAllCaps
          @see #PagerSlidingTabStrip_pstsUnderlineColor
          @see #PagerSlidingTabStrip_pstsUnderlineHeight
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsDividerPadding}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsDividerPadding
         */
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsIndicatorColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsIndicatorColor
         */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsIndicatorHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsIndicatorHeight
         */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsScrollOffset}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsScrollOffset
         */
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsShouldExpand}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsShouldExpand
         */
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsTabBackground}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsTabBackground
         */
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsTabPaddingLeftRight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsTabPaddingLeftRight
         */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsTextAllCaps}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsTextAllCaps
         */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsUnderlineColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsUnderlineColor
         */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        /**
          <p>This symbol is the offset where the {@link com.raldelio.emap2014.R.attr#pstsUnderlineHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

          @attr name com.raldelio.emap2014:pstsUnderlineHeight
         */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
    }
}
