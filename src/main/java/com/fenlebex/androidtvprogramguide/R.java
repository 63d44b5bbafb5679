package com.fenlebex.androidtvprogramguide;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static int default_color = 2131099785;
        public static int default_color_dark = 2131099786;
        public static int live_tag_color = 2131099917;
        public static int programguide_button_default = 2131100572;
        public static int programguide_button_focused = 2131100573;
        public static int programguide_channel_item_background_color_default = 2131100574;
        public static int programguide_channel_item_background_color_selected = 2131100575;
        public static int programguide_channel_text_color = 2131100576;
        public static int programguide_content_background = 2131100577;
        public static int programguide_default_gap_color = 2131100578;
        public static int programguide_default_schedule_color = 2131100579;
        public static int programguide_detail_text_color = 2131100580;
        public static int programguide_filter_background_default = 2131100581;
        public static int programguide_filter_background_focused = 2131100582;
        public static int programguide_filter_border_default = 2131100583;
        public static int programguide_filter_border_focused = 2131100584;
        public static int programguide_filter_icon_color = 2131100585;
        public static int programguide_footer_background = 2131100586;
        public static int programguide_header_background = 2131100587;
        public static int programguide_item_progress_background = 2131100588;
        public static int programguide_item_progress_foreground = 2131100589;
        public static int programguide_item_text_color = 2131100590;
        public static int programguide_past_schedule_color = 2131100591;
        public static int programguide_placeholder_default_color = 2131100592;
        public static int programguide_progress_background_default = 2131100593;
        public static int programguide_progress_background_focused = 2131100594;
        public static int programguide_progress_foreground_default = 2131100595;
        public static int programguide_progress_foreground_focused = 2131100596;
        public static int programguide_selected_gap_color = 2131100597;
        public static int programguide_selected_schedule_color = 2131100598;
        public static int programguide_time_indicator_line = 2131100599;
        public static int programguide_time_indicator_triangle = 2131100600;
        public static int programguide_time_text_color = 2131100601;
        public static int programguide_title_text_color_default = 2131100602;
        public static int programguide_title_text_color_focused = 2131100603;
        public static int programguide_title_text_color_in_past = 2131100604;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_now_center = 2131231445;
        public static int ic_now_left = 2131231446;
        public static int ic_now_right = 2131231447;
        public static int live_tag_bg = 2131231564;
        public static int programguide_button_background = 2131231696;
        public static int programguide_channel_item_background = 2131231697;
        public static int programguide_current_time_indicator_triangle = 2131231698;
        public static int programguide_filter_spinner_background = 2131231699;
        public static int programguide_gap_item_background = 2131231700;
        public static int programguide_icon_dropdown = 2131231701;
        public static int programguide_icon_placeholder = 2131231702;
        public static int programguide_item_program_background = 2131231703;
        public static int programguide_tile_placeholder = 2131231704;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int dimen_10dp = 2131165390;
        public static int dimen_2dp = 2131165423;
        public static int dimen_30dp = 2131165425;
        public static int dimen_3dp = 2131165432;
        public static int dimen_40dp = 2131165434;
        public static int dimen_50dp = 2131165441;
        public static int dimen_5dp = 2131165444;
        public static int epg_channel_name_width = 2131165487;
        public static int epg_item_container_height = 2131165488;
        public static int epg_timeline_height = 2131165489;
        public static int epg_width_fifteen_min = 2131165490;
        public static int epg_width_one_min = 2131165491;
        public static int epg_width_thirty_min = 2131165492;
        public static int programguide_bottom_detail_height = 2131166433;
        public static int programguide_button_corner_radius = 2131166434;
        public static int programguide_channel_column_width = 2131166435;
        public static int programguide_current_time_indicator_top_height = 2131166436;
        public static int programguide_filter_spacing = 2131166437;
        public static int programguide_gap_item_corner_radius = 2131166438;
        public static int programguide_item_padding = 2131166439;
        public static int programguide_item_spacing = 2131166440;
        public static int programguide_minimum_item_width_sticking_out_behind_channel_column = 2131166441;
        public static int programguide_page_left_padding = 2131166442;
        public static int programguide_page_top_margin_menu_visible = 2131166443;
        public static int programguide_program_row_height = 2131166444;
        public static int programguide_program_row_height_with_empty_space = 2131166445;
        public static int programguide_table_width_per_hour = 2131166446;
        public static int programguide_time_row_height = 2131166447;
        public static int programguide_time_row_negative_margin = 2131166448;
        public static int text_small_medium2 = 2131166462;
    }

    public static final class font {

        private font() {
        }

        public static int open_sans_bold = 2131296263;
        public static int open_sans_regular = 2131296264;
    }

    public static final class id {

        private id() {
        }

        public static int background = 2131427610;
        public static int bottom_detail = 2131427636;
        public static int channel_logo = 2131427752;
        public static int channels_recycler_view = 2131427756;
        public static int current_time = 2131427846;
        public static int epg_now_indicator = 2131427955;
        public static int epg_now_line = 2131427956;
        public static int epg_recycler_view = 2131427957;
        public static int focus_catcher = 2131428064;
        public static int horizontal_recycler_view = 2131428189;
        public static int left_channel_guideline = 2131428331;
        public static int program_description = 2131428772;
        public static int program_title = 2131428773;
        public static int programguide_channel_container = 2131428774;
        public static int programguide_channel_logo = 2131428775;
        public static int programguide_channel_name = 2131428776;
        public static int programguide_constraint_root = 2131428777;
        public static int programguide_content_animator = 2131428778;
        public static int programguide_current_date = 2131428779;
        public static int programguide_current_time_indicator = 2131428780;
        public static int programguide_current_time_indicator_top_offset = 2131428781;
        public static int programguide_detail_description = 2131428782;
        public static int programguide_detail_image = 2131428783;
        public static int programguide_detail_metadata = 2131428784;
        public static int programguide_detail_title = 2131428785;
        public static int programguide_error_message = 2131428786;
        public static int programguide_filter_title = 2131428787;
        public static int programguide_focus_catcher = 2131428788;
        public static int programguide_grid = 2131428789;
        public static int programguide_menu_visible_margin = 2131428790;
        public static int programguide_time_row = 2131428791;
        public static int programguide_timeline_row_negative_margin = 2131428792;
        public static int programguide_top_margin = 2131428793;
        public static int progress = 2131428794;
        public static int row = 2131428895;
        public static int text_timeline = 2131429131;
        public static int timeline_recycler_view = 2131429145;
        public static int title = 2131429146;
    }

    public static final class integer {

        private integer() {
        }

        public static int programguide_max_recycled_view_pool_table_item = 2131492974;
        public static int programguide_max_recycled_view_pool_time_row_item = 2131492975;
        public static int programguide_selection_row = 2131492976;
    }

    public static final class layout {

        private layout() {
        }

        public static int channels_header_item = 2131624003;
        public static int epg_layout = 2131624053;
        public static int program_item = 2131624364;
        public static int programguide_fragment = 2131624365;
        public static int programguide_item_channel = 2131624366;
        public static int programguide_item_filter = 2131624367;
        public static int programguide_item_program = 2131624368;
        public static int programguide_item_program_container = 2131624369;
        public static int programguide_item_row = 2131624370;
        public static int programguide_item_time = 2131624371;
        public static int programguide_item_time_indicator = 2131624372;
        public static int timeline_item = 2131624382;
        public static int vrecycler_view_item = 2131624390;
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2132082730;
        public static int epg = 2132082935;
        public static int live_label = 2132083136;
        public static int mini_epg_now_header = 2132083202;
        public static int programguide_button_jump_to_live = 2132083395;
        public static int programguide_content_description_channel_logo = 2132083396;
        public static int programguide_content_description_dropdown_icon = 2132083397;
        public static int programguide_content_description_large_thumbnail = 2132083398;
        public static int programguide_day_selector_title = 2132083399;
        public static int programguide_day_time_selector_title = 2132083400;
        public static int programguide_day_today = 2132083401;
        public static int programguide_day_tomorrow = 2132083402;
        public static int programguide_day_yesterday = 2132083403;
        public static int programguide_error_fetching_content = 2132083404;
        public static int programguide_part_of_day_afternoon = 2132083405;
        public static int programguide_part_of_day_evening = 2132083406;
        public static int programguide_part_of_day_morning = 2132083407;
        public static int programguide_title_no_program = 2132083408;
    }

    public static final class style {

        private style() {
        }

        public static int ProgramGuide_Button_JumpToLive = 2132148650;
        public static int ProgramGuide_ErrorMessage = 2132148651;
        public static int ProgramGuide_Image_Channel = 2132148652;
        public static int ProgramGuide_Image_Detail = 2132148653;
        public static int ProgramGuide_Text_Channel = 2132148654;
        public static int ProgramGuide_Text_Detail_Description = 2132148655;
        public static int ProgramGuide_Text_Detail_Metadata = 2132148656;
        public static int ProgramGuide_Text_Detail_Title = 2132148657;
        public static int ProgramGuide_Text_Filter = 2132148658;
        public static int ProgramGuide_Text_Program_Title = 2132148659;
        public static int ProgramGuide_Text_Time = 2132148660;
    }
}
