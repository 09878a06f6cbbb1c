package com.calrilor.pullrefreshview;

public final class R
{
  public static final class attr
  {
    public static final int fastScrollEnabled = 2130772596;
    public static final int fastScrollHorizontalThumbDrawable = 2130772599;
    public static final int fastScrollHorizontalTrackDrawable = 2130772600;
    public static final int fastScrollVerticalThumbDrawable = 2130772597;
    public static final int fastScrollVerticalTrackDrawable = 2130772598;
    public static final int font = 2130772459;
    public static final int fontProviderAuthority = 2130772452;
    public static final int fontProviderCerts = 2130772455;
    public static final int fontProviderFetchStrategy = 2130772456;
    public static final int fontProviderFetchTimeout = 2130772457;
    public static final int fontProviderPackage = 2130772453;
    public static final int fontProviderQuery = 2130772454;
    public static final int fontStyle = 2130772458;
    public static final int fontWeight = 2130772460;
    public static final int layoutManager = 2130772592;
    public static final int ptr_content = 2130772564;
    public static final int ptr_duration_to_close = 2130772567;
    public static final int ptr_duration_to_close_header = 2130772568;
    public static final int ptr_header = 2130772563;
    public static final int ptr_keep_header_when_refresh = 2130772570;
    public static final int ptr_pull_to_fresh = 2130772569;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130772566;
    public static final int ptr_resistance = 2130772565;
    public static final int ptr_rotate_ani_time = 2130772562;
    public static final int reverseLayout = 2130772594;
    public static final int spanCount = 2130772593;
    public static final int stackFromEnd = 2130772595;
  }

  public static final class bool
  {
    public static final int abc_action_bar_embed_tabs = 2131492864;
  }

  public static final class color
  {
    public static final int notification_action_color_filter = 2131623936;
    public static final int notification_icon_bg_color = 2131624232;
    public static final int notification_material_background_media_default_color = 2131624233;
    public static final int primary_text_default_material_dark = 2131624262;
    public static final int ripple_material_light = 2131624282;
    public static final int secondary_text_default_material_dark = 2131624283;
    public static final int secondary_text_default_material_light = 2131624284;
  }

  public static final class dimen
  {
    public static final int compat_button_inset_horizontal_material = 2131362414;
    public static final int compat_button_inset_vertical_material = 2131362415;
    public static final int compat_button_padding_horizontal_material = 2131362416;
    public static final int compat_button_padding_vertical_material = 2131362417;
    public static final int compat_control_corner_material = 2131362418;
    public static final int fastscroll_default_thickness = 2131362457;
    public static final int fastscroll_margin = 2131362458;
    public static final int fastscroll_minimum_range = 2131362459;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362478;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131362479;
    public static final int item_touch_helper_swipe_escape_velocity = 2131362480;
    public static final int notification_action_icon_size = 2131362483;
    public static final int notification_action_text_size = 2131362484;
    public static final int notification_big_circle_margin = 2131362485;
    public static final int notification_content_margin_start = 2131362241;
    public static final int notification_large_icon_height = 2131362486;
    public static final int notification_large_icon_width = 2131362487;
    public static final int notification_main_column_padding_top = 2131362242;
    public static final int notification_media_narrow_margin = 2131362243;
    public static final int notification_right_icon_size = 2131362488;
    public static final int notification_right_side_padding_top = 2131362237;
    public static final int notification_small_icon_background_padding = 2131362489;
    public static final int notification_small_icon_size_as_large = 2131362490;
    public static final int notification_subtext_size = 2131362491;
    public static final int notification_top_pad = 2131362492;
    public static final int notification_top_pad_large_text = 2131362493;
  }

  public static final class drawable
  {
    public static final int notification_action_background = 2130838782;
    public static final int notification_bg = 2130838783;
    public static final int notification_bg_low = 2130838784;
    public static final int notification_bg_low_normal = 2130838785;
    public static final int notification_bg_low_pressed = 2130838786;
    public static final int notification_bg_normal = 2130838787;
    public static final int notification_bg_normal_pressed = 2130838788;
    public static final int notification_icon_background = 2130838789;
    public static final int notification_template_icon_bg = 2130839107;
    public static final int notification_template_icon_low_bg = 2130839108;
    public static final int notification_tile_bg = 2130838790;
    public static final int notify_panel_notification_icon_bg = 2130838791;
    public static final int ptr_rotate_arrow = 2130838849;
  }

  public static final class id
  {
    public static final int action0 = 2131757587;
    public static final int action_container = 2131757584;
    public static final int action_divider = 2131757591;
    public static final int action_image = 2131757585;
    public static final int action_text = 2131757586;
    public static final int actions = 2131757598;
    public static final int async = 2131755206;
    public static final int blocking = 2131755207;
    public static final int cancel_action = 2131757588;
    public static final int chronometer = 2131756850;
    public static final int end_padder = 2131757600;
    public static final int forever = 2131755208;
    public static final int icon = 2131755304;
    public static final int icon_group = 2131757599;
    public static final int info = 2131757595;
    public static final int italic = 2131755209;
    public static final int item_touch_helper_previous_elevation = 2131755050;
    public static final int line1 = 2131755052;
    public static final int line3 = 2131755053;
    public static final int media_actions = 2131757590;
    public static final int normal = 2131755134;
    public static final int notification_background = 2131757596;
    public static final int notification_main_column = 2131757593;
    public static final int notification_main_column_container = 2131757592;
    public static final int ptr_classic_header_rotate_view = 2131756043;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131756042;
    public static final int ptr_classic_header_rotate_view_header_text = 2131756040;
    public static final int ptr_classic_header_rotate_view_header_title = 2131756041;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131756044;
    public static final int right_icon = 2131757597;
    public static final int right_side = 2131757594;
    public static final int status_bar_latest_event_content = 2131757589;
    public static final int text = 2131755070;
    public static final int text2 = 2131755071;
    public static final int time = 2131756183;
    public static final int title = 2131755074;
  }

  public static final class integer
  {
    public static final int cancel_button_image_alpha = 2131558407;
    public static final int status_bar_notification_info_maxnum = 2131558413;
  }

  public static final class layout
  {
    public static final int cube_ptr_classic_default_header = 2130968765;
    public static final int cube_ptr_simple_loading = 2130968766;
    public static final int notification_action = 2130969330;
    public static final int notification_action_tombstone = 2130969331;
    public static final int notification_media_action = 2130969332;
    public static final int notification_media_cancel_action = 2130969333;
    public static final int notification_template_big_media = 2130969334;
    public static final int notification_template_big_media_custom = 2130969335;
    public static final int notification_template_big_media_narrow = 2130969336;
    public static final int notification_template_big_media_narrow_custom = 2130969337;
    public static final int notification_template_custom_big = 2130969338;
    public static final int notification_template_icon_group = 2130969339;
    public static final int notification_template_lines_media = 2130969340;
    public static final int notification_template_media = 2130969341;
    public static final int notification_template_media_custom = 2130969342;
    public static final int notification_template_part_chronometer = 2130969343;
    public static final int notification_template_part_time = 2130969344;
  }

  public static final class string
  {
    public static final int app_name = 2131297716;
    public static final int cube_ptr_hours_ago = 2131297525;
    public static final int cube_ptr_last_update = 2131297526;
    public static final int cube_ptr_minutes_ago = 2131297527;
    public static final int cube_ptr_pull_down = 2131297528;
    public static final int cube_ptr_pull_down_to_refresh = 2131297529;
    public static final int cube_ptr_refresh_complete = 2131297530;
    public static final int cube_ptr_refreshing = 2131297531;
    public static final int cube_ptr_release_to_refresh = 2131297532;
    public static final int cube_ptr_seconds_ago = 2131297533;
    public static final int status_bar_notification_info_overflow = 2131296343;
  }

  public static final class style
  {
    public static final int TextAppearance_Compat_Notification = 2131427478;
    public static final int TextAppearance_Compat_Notification_Info = 2131427479;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131427480;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131427653;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427654;
    public static final int TextAppearance_Compat_Notification_Media = 2131427481;
    public static final int TextAppearance_Compat_Notification_Time = 2131427482;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131427483;
    public static final int TextAppearance_Compat_Notification_Title = 2131427484;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131427485;
    public static final int Widget_Compat_NotificationActionContainer = 2131427486;
    public static final int Widget_Compat_NotificationActionText = 2131427487;
  }

  public static final class styleable
  {
    public static final int[] FontFamily = { 2130772452, 2130772453, 2130772454, 2130772455, 2130772456, 2130772457 };
    public static final int[] FontFamilyFont = { 2130772458, 2130772459, 2130772460 };
    public static final int FontFamilyFont_font = 1;
    public static final int FontFamilyFont_fontStyle = 0;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    public static final int[] PtrClassicHeader = { 2130772562 };
    public static final int[] PtrFrameLayout = { 2130772563, 2130772564, 2130772565, 2130772566, 2130772567, 2130772568, 2130772569, 2130772570 };
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    public static final int PtrFrameLayout_ptr_content = 1;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    public static final int[] RecyclerView = { 16842948, 16842993, 2130772592, 2130772593, 2130772594, 2130772595, 2130772596, 2130772597, 2130772598, 2130772599, 2130772600 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 6;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
  }
}
