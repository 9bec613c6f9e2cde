package androidx.lifecycle.extensions;

public final class R {
  private R() {
  }

  public static final class anim {
    private anim() {
    }

    public static int fragment_fast_out_extra_slow_in = 0x7f01001d;
  }

  public static final class attr {
    private attr() {
    }

    public static int alpha = 0x7f040031;

    public static int font = 0x7f040218;

    public static int fontProviderAuthority = 0x7f04021a;

    public static int fontProviderCerts = 0x7f04021b;

    public static int fontProviderFetchStrategy = 0x7f04021c;

    public static int fontProviderFetchTimeout = 0x7f04021d;

    public static int fontProviderPackage = 0x7f04021e;

    public static int fontProviderQuery = 0x7f04021f;

    public static int fontStyle = 0x7f040221;

    public static int fontVariationSettings = 0x7f040222;

    public static int fontWeight = 0x7f040223;

    public static int ttcIndex = 0x7f0404fd;
  }

  public static final class color {
    private color() {
    }

    public static int notification_action_color_filter = 0x7f060376;

    public static int notification_icon_bg_color = 0x7f060377;

    public static int ripple_material_light = 0x7f0603b5;

    public static int secondary_text_default_material_light = 0x7f0603bc;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int compat_button_inset_horizontal_material = 0x7f07008a;

    public static int compat_button_inset_vertical_material = 0x7f07008b;

    public static int compat_button_padding_horizontal_material = 0x7f07008c;

    public static int compat_button_padding_vertical_material = 0x7f07008d;

    public static int compat_control_corner_material = 0x7f07008e;

    public static int compat_notification_large_icon_max_height = 0x7f07008f;

    public static int compat_notification_large_icon_max_width = 0x7f070090;

    public static int notification_action_icon_size = 0x7f07038b;

    public static int notification_action_text_size = 0x7f07038c;

    public static int notification_big_circle_margin = 0x7f07038d;

    public static int notification_content_margin_start = 0x7f07038e;

    public static int notification_large_icon_height = 0x7f07038f;

    public static int notification_large_icon_width = 0x7f070390;

    public static int notification_main_column_padding_top = 0x7f070391;

    public static int notification_media_narrow_margin = 0x7f070392;

    public static int notification_right_icon_size = 0x7f070393;

    public static int notification_right_side_padding_top = 0x7f070394;

    public static int notification_small_icon_background_padding = 0x7f070395;

    public static int notification_small_icon_size_as_large = 0x7f070396;

    public static int notification_subtext_size = 0x7f070397;

    public static int notification_top_pad = 0x7f070398;

    public static int notification_top_pad_large_text = 0x7f070399;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int notification_action_background = 0x7f0801a3;

    public static int notification_bg = 0x7f0801a4;

    public static int notification_bg_low = 0x7f0801a5;

    public static int notification_bg_low_normal = 0x7f0801a6;

    public static int notification_bg_low_pressed = 0x7f0801a7;

    public static int notification_bg_normal = 0x7f0801a8;

    public static int notification_bg_normal_pressed = 0x7f0801a9;

    public static int notification_icon_background = 0x7f0801aa;

    public static int notification_template_icon_bg = 0x7f0801ac;

    public static int notification_template_icon_low_bg = 0x7f0801ad;

    public static int notification_tile_bg = 0x7f0801ae;

    public static int notify_panel_notification_icon_bg = 0x7f0801af;
  }

  public static final class integer {
    private integer() {
    }

    public static int status_bar_notification_info_maxnum = 0x7f0b004f;
  }

  public static final class id {
    private id() {
    }

    public static int accessibility_action_clickable_span = 0x7f0a0010;

    public static int accessibility_custom_action_0 = 0x7f0a0011;

    public static int accessibility_custom_action_1 = 0x7f0a0012;

    public static int accessibility_custom_action_10 = 0x7f0a0013;

    public static int accessibility_custom_action_11 = 0x7f0a0014;

    public static int accessibility_custom_action_12 = 0x7f0a0015;

    public static int accessibility_custom_action_13 = 0x7f0a0016;

    public static int accessibility_custom_action_14 = 0x7f0a0017;

    public static int accessibility_custom_action_15 = 0x7f0a0018;

    public static int accessibility_custom_action_16 = 0x7f0a0019;

    public static int accessibility_custom_action_17 = 0x7f0a001a;

    public static int accessibility_custom_action_18 = 0x7f0a001b;

    public static int accessibility_custom_action_19 = 0x7f0a001c;

    public static int accessibility_custom_action_2 = 0x7f0a001d;

    public static int accessibility_custom_action_20 = 0x7f0a001e;

    public static int accessibility_custom_action_21 = 0x7f0a001f;

    public static int accessibility_custom_action_22 = 0x7f0a0020;

    public static int accessibility_custom_action_23 = 0x7f0a0021;

    public static int accessibility_custom_action_24 = 0x7f0a0022;

    public static int accessibility_custom_action_25 = 0x7f0a0023;

    public static int accessibility_custom_action_26 = 0x7f0a0024;

    public static int accessibility_custom_action_27 = 0x7f0a0025;

    public static int accessibility_custom_action_28 = 0x7f0a0026;

    public static int accessibility_custom_action_29 = 0x7f0a0027;

    public static int accessibility_custom_action_3 = 0x7f0a0028;

    public static int accessibility_custom_action_30 = 0x7f0a0029;

    public static int accessibility_custom_action_31 = 0x7f0a002a;

    public static int accessibility_custom_action_4 = 0x7f0a002b;

    public static int accessibility_custom_action_5 = 0x7f0a002c;

    public static int accessibility_custom_action_6 = 0x7f0a002d;

    public static int accessibility_custom_action_7 = 0x7f0a002e;

    public static int accessibility_custom_action_8 = 0x7f0a002f;

    public static int accessibility_custom_action_9 = 0x7f0a0030;

    public static int action_container = 0x7f0a009b;

    public static int action_divider = 0x7f0a009d;

    public static int action_image = 0x7f0a009e;

    public static int action_text = 0x7f0a00b2;

    public static int actions = 0x7f0a00b7;

    public static int async = 0x7f0a00e2;

    public static int blocking = 0x7f0a0104;

    public static int chronometer = 0x7f0a016e;

    public static int dialog_button = 0x7f0a01c2;

    public static int forever = 0x7f0a0225;

    public static int fragment_container_view_tag = 0x7f0a0227;

    public static int icon = 0x7f0a024e;

    public static int icon_group = 0x7f0a024f;

    public static int info = 0x7f0a025c;

    public static int italic = 0x7f0a026d;

    public static int line1 = 0x7f0a027e;

    public static int line3 = 0x7f0a027f;

    public static int normal = 0x7f0a0321;

    public static int notification_background = 0x7f0a0327;

    public static int notification_main_column = 0x7f0a0328;

    public static int notification_main_column_container = 0x7f0a0329;

    public static int right_icon = 0x7f0a03a1;

    public static int right_side = 0x7f0a03a2;

    public static int tag_accessibility_actions = 0x7f0a041f;

    public static int tag_accessibility_clickable_spans = 0x7f0a0420;

    public static int tag_accessibility_heading = 0x7f0a0421;

    public static int tag_accessibility_pane_title = 0x7f0a0422;

    public static int tag_screen_reader_focusable = 0x7f0a0426;

    public static int tag_transition_group = 0x7f0a0428;

    public static int tag_unhandled_key_event_manager = 0x7f0a0429;

    public static int tag_unhandled_key_listeners = 0x7f0a042a;

    public static int text = 0x7f0a0432;

    public static int text2 = 0x7f0a0433;

    public static int time = 0x7f0a0452;

    public static int title = 0x7f0a0453;

    public static int visible_removing_fragment_view_tag = 0x7f0a0496;
  }

  public static final class layout {
    private layout() {
    }

    public static int custom_dialog = 0x7f0d00a5;

    public static int notification_action = 0x7f0d012b;

    public static int notification_action_tombstone = 0x7f0d012c;

    public static int notification_template_custom_big = 0x7f0d0133;

    public static int notification_template_icon_group = 0x7f0d0134;

    public static int notification_template_part_chronometer = 0x7f0d0138;

    public static int notification_template_part_time = 0x7f0d0139;
  }

  public static final class string {
    private string() {
    }

    public static int status_bar_notification_info_overflow = 0x7f14040f;
  }

  public static final class style {
    private style() {
    }

    public static int TextAppearance_Compat_Notification = 0x7f15021c;

    public static int TextAppearance_Compat_Notification_Info = 0x7f15021d;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f15021f;

    public static int TextAppearance_Compat_Notification_Time = 0x7f150222;

    public static int TextAppearance_Compat_Notification_Title = 0x7f150224;

    public static int Widget_Compat_NotificationActionContainer = 0x7f150395;

    public static int Widget_Compat_NotificationActionText = 0x7f150396;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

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

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFetchStrategy = 2;

    public static int FontFamily_fontProviderFetchTimeout = 3;

    public static int FontFamily_fontProviderPackage = 4;

    public static int FontFamily_fontProviderQuery = 5;

    public static int FontFamily_fontProviderSystemFontFamily = 6;

    public static int FragmentContainerView_android_name = 0;

    public static int FragmentContainerView_android_tag = 1;

    public static int Fragment_android_id = 1;

    public static int Fragment_android_name = 0;

    public static int Fragment_android_tag = 2;

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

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

    public static int[] ColorStateListItem = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040031, 0x7f040289
    };

    public static int[] FontFamily = {
      0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d,
      0x7f04021e, 0x7f04021f, 0x7f040220
    };

    public static int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f040218, 0x7f040221, 0x7f040222,
      0x7f040223, 0x7f0404fd
    };

    public static int[] Fragment = {
      0x01010003, 0x010100d0, 0x010100d1
    };

    public static int[] FragmentContainerView = {
      0x01010003, 0x010100d1
    };

    public static int[] GradientColorItem = {
      0x010101a5, 0x01010514
    };

    public static int[] GradientColor = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
      0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
  }
}
