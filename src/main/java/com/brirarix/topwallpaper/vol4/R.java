package com.brirarix.topwallpaper.vol4;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int appwidget_error_color=0x7f040005;
        public static final int bubble_dark_background=0x7f040003;
        public static final int delete_color_filter=0x7f040004;
        public static final int gesture_color=0x7f040007;
        public static final int grey_color=0x7f04000a;
        public static final int grid_dark_background=0x7f040002;
        public static final int press_color=0x7f040009;
        public static final int snag_callout_color=0x7f040006;
        public static final int uncertain_gesture_color=0x7f040008;
        public static final int white=0x7f040000;
        public static final int window_background=0x7f040001;
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int appdig_bg=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int buttonback=0x7f020002;
        public static final int dig_close=0x7f020003;
        public static final int dig_close_selector=0x7f020004;
        public static final int dig_download=0x7f020005;
        public static final int dig_download_selector=0x7f020006;
        public static final int divider_horizontal_bright=0x7f020007;
        public static final int focused_application_background=0x7f020008;
        public static final int folder32=0x7f020009;
        public static final int folder48=0x7f02000a;
        public static final int grid_selector=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int image48=0x7f02000d;
        public static final int list_item_even=0x7f02000e;
        public static final int list_item_odd=0x7f02000f;
        public static final int pdf32=0x7f020010;
        public static final int pressed_application_background=0x7f020011;
        public static final int progress=0x7f020012;
        public static final int return_normal=0x7f020013;
        public static final int save=0x7f020014;
        public static final int tab_hot=0x7f020015;
        public static final int tab_local=0x7f020016;
        public static final int text48=0x7f020017;
        public static final int unknow32=0x7f020018;
        public static final int xml32=0x7f020019;
        public static final int zip32=0x7f02001a;
    }
    public static final class id {
        public static final int btn_addtocantact=0x7f080012;
        public static final int btn_save=0x7f080010;
        public static final int btn_setwallpaper=0x7f080011;
        public static final int checkBox1=0x7f08000d;
        public static final int close=0x7f080005;
        public static final int contact_image=0x7f080001;
        public static final int contact_name=0x7f080002;
        public static final int dialog_contact_image=0x7f080000;
        public static final int download=0x7f080006;
        public static final int fileBrowser=0x7f080007;
        public static final int icon=0x7f08000b;
        public static final int image=0x7f08000f;
        public static final int imageView1=0x7f080004;
        public static final int list_name=0x7f08000e;
        public static final int loading=0x7f080017;
        public static final int mainpanel=0x7f080003;
        public static final int progress_large=0x01010000;
        public static final int savepic=0x7f080009;
        public static final int text=0x7f08000c;
        public static final int theme_fetch_loading=0x7f080014;
        public static final int thumbnail1_local=0x7f080015;
        public static final int uplevel=0x7f08000a;
        public static final int uplevelLayout=0x7f080008;
        public static final int wait_layout=0x7f080013;
        public static final int wallpaperGrid=0x7f080016;
    }
    public static final class layout {
        public static final int contact_dialog=0x7f030000;
        public static final int contact_item=0x7f030001;
        public static final int digg_main=0x7f030002;
        public static final int file_list_browser=0x7f030003;
        public static final int list_item_icon_text=0x7f030004;
        public static final int simple_list_item=0x7f030005;
        public static final int wallpaper_detail=0x7f030006;
        public static final int wallpaper_imagerow=0x7f030007;
        public static final int wallpaper_item=0x7f030008;
        public static final int wallpaper_manager=0x7f030009;
        public static final int wallpaper_online=0x7f03000a;
    }
    public static final class string {
        public static final int add_wallpaper_favorite=0x7f06000d;
        public static final int app_name=0x7f060000;
        public static final int button_cancel=0x7f060009;
        public static final int button_ok=0x7f060008;
        public static final int common_loading_tip=0x7f060006;
        public static final int download_wallpaper_complete=0x7f06000c;
        public static final int file_browser_dialog_file_select=0x7f06000f;
        public static final int main_exit_confirm=0x7f06000a;
        public static final int picture_save_fail=0x7f060011;
        public static final int picture_save_text=0x7f060010;
        public static final int selct_contact_activity_label=0x7f06000b;
        public static final int set_wallpaper_successfully=0x7f06000e;
        public static final int tab_local=0x7f060001;
        public static final int tab_more=0x7f060002;
        public static final int wallpaper_contact=0x7f060004;
        public static final int wallpaper_download=0x7f060005;
        public static final int wallpaper_instructions=0x7f060007;
        public static final int wallpaper_set=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int Theme=0x7f070001;
        public static final int Theme_NoTitle=0x7f070002;
    }
}
