package com.renrotor;

public final class R {
    private R() {}

    public static final class anim {
        public static final int vibrate_anim = 0x7f010020;

        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f050022;
        public static final int dark_gray = 0x7f050043;
        public static final int gray = 0x7f05007d;
        public static final int lgray = 0x7f050081;
        public static final int lightGray = 0x7f050082;
        public static final int newthemeColor = 0x7f05025d;
        public static final int purple_200 = 0x7f050270;
        public static final int purple_500 = 0x7f050271;
        public static final int purple_700 = 0x7f050272;
        public static final int selected = 0x7f05027b;
        public static final int statusbarcolor = 0x7f05027c;
        public static final int tab_bg = 0x7f050283;
        public static final int teal_200 = 0x7f050293;
        public static final int teal_700 = 0x7f050294;
        public static final int themeColor = 0x7f050298;
        public static final int white = 0x7f05029b;

        private color() {}
    }

    public static final class dimen {
        public static final int layout_height_108dp = 0x7f06035f;
        public static final int layout_width_144dp = 0x7f060360;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg = 0x7f070059;
        public static final int bg_border_download_disable = 0x7f07005a;
        public static final int bg_border_download_enable = 0x7f07005b;
        public static final int button_gradient = 0x7f070064;
        public static final int dot_disable = 0x7f070080;
        public static final int dot_enable = 0x7f070082;
        public static final int download_gradient = 0x7f070084;
        public static final int facebook_image = 0x7f070085;
        public static final int ic_9gags = 0x7f07008d;
        public static final int ic_add = 0x7f07008e;
        public static final int ic_back = 0x7f07008f;
        public static final int ic_backward = 0x7f070091;
        public static final int ic_bandcamp = 0x7f070092;
        public static final int ic_clearcatch = 0x7f070093;
        public static final int ic_close = 0x7f070095;
        public static final int ic_dailyotion = 0x7f070096;
        public static final int ic_delete = 0x7f070097;
        public static final int ic_download = 0x7f070098;
        public static final int ic_download_d = 0x7f070099;
        public static final int ic_download_flat = 0x7f07009a;
        public static final int ic_download_menu = 0x7f07009b;
        public static final int ic_download_pause = 0x7f07009c;
        public static final int ic_download_play = 0x7f07009d;
        public static final int ic_download_progress = 0x7f07009e;
        public static final int ic_download_url = 0x7f07009f;
        public static final int ic_downloaded = 0x7f0700a0;
        public static final int ic_empty = 0x7f0700a1;
        public static final int ic_error = 0x7f0700a2;
        public static final int ic_facebook = 0x7f0700a3;
        public static final int ic_facebook_d = 0x7f0700a4;
        public static final int ic_feedback = 0x7f0700a5;
        public static final int ic_forward = 0x7f0700a6;
        public static final int ic_google = 0x7f0700a7;
        public static final int ic_google_ = 0x7f0700a8;
        public static final int ic_home = 0x7f0700a9;
        public static final int ic_how_to = 0x7f0700aa;
        public static final int ic_imdb = 0x7f0700ab;
        public static final int ic_instagram = 0x7f0700ac;
        public static final int ic_instagram_d = 0x7f0700ad;
        public static final int ic_likee = 0x7f0700af;
        public static final int ic_lock = 0x7f0700b0;
        public static final int ic_mic = 0x7f0700b4;
        public static final int ic_ninegags = 0x7f0700b9;
        public static final int ic_nodata = 0x7f0700ba;
        public static final int ic_password_erase = 0x7f0700bb;
        public static final int ic_pause = 0x7f0700bc;
        public static final int ic_pinterest = 0x7f0700bd;
        public static final int ic_play = 0x7f0700be;
        public static final int ic_privacy = 0x7f0700bf;
        public static final int ic_qustionmark = 0x7f0700c0;
        public static final int ic_rate = 0x7f0700c1;
        public static final int ic_rateus = 0x7f0700c2;
        public static final int ic_reload = 0x7f0700c3;
        public static final int ic_repost = 0x7f0700c4;
        public static final int ic_serach = 0x7f0700c5;
        public static final int ic_setting = 0x7f0700c6;
        public static final int ic_share = 0x7f0700c7;
        public static final int ic_tab = 0x7f0700c8;
        public static final int ic_ted = 0x7f0700c9;
        public static final int ic_termsandcondition = 0x7f0700ca;
        public static final int ic_three_dots = 0x7f0700cb;
        public static final int ic_tiktok = 0x7f0700cc;
        public static final int ic_tumblr = 0x7f0700cd;
        public static final int ic_twitter = 0x7f0700ce;
        public static final int ic_url = 0x7f0700cf;
        public static final int ic_utreon = 0x7f0700d0;
        public static final int ic_videoplaceholder = 0x7f0700d1;
        public static final int ic_videvo = 0x7f0700d2;
        public static final int ic_vimeo = 0x7f0700d3;
        public static final int ic_web = 0x7f0700d4;
        public static final int ic_whatsapp = 0x7f0700d5;
        public static final int ic_whatsapp_d = 0x7f0700d6;
        public static final int image_splash = 0x7f0700d7;
        public static final int img_1 = 0x7f0700d8;
        public static final int img_2 = 0x7f0700d9;
        public static final int img_3 = 0x7f0700da;
        public static final int img_4 = 0x7f0700db;
        public static final int instagram_image = 0x7f0700dc;
        public static final int ll_cicel_button = 0x7f0700dd;
        public static final int ll_corner_radius = 0x7f0700de;
        public static final int ll_gradient_color = 0x7f0700df;
        public static final int ll_gradient_color_fb = 0x7f0700e0;
        public static final int ll_search_bg = 0x7f0700e1;
        public static final int tiktok_image = 0x7f070117;
        public static final int wh_image1 = 0x7f07011a;
        public static final int wh_image2 = 0x7f07011b;
        public static final int wh_image3 = 0x7f07011c;

        private drawable() {}
    }

    public static final class font {
        public static final int facny_splash = 0x7f080000;
        public static final int fonarto_bold = 0x7f080001;
        public static final int opensansb = 0x7f080002;

        private font() {}
    }

    public static final class id {
        public static final int ad_advertiser = 0x7f090047;
        public static final int ad_app_icon = 0x7f090048;
        public static final int ad_body = 0x7f090049;
        public static final int ad_call_to_action = 0x7f09004a;
        public static final int ad_headline = 0x7f09004b;
        public static final int ad_media = 0x7f09004c;
        public static final int ad_price = 0x7f09004e;
        public static final int ad_stars = 0x7f09004f;
        public static final int ad_store = 0x7f090050;
        public static final int animationView = 0x7f09005b;
        public static final int banner_ad_view = 0x7f090067;
        public static final int btn0 = 0x7f09007c;
        public static final int btn1 = 0x7f09007d;
        public static final int btn2 = 0x7f09007e;
        public static final int btn3 = 0x7f09007f;
        public static final int btn4 = 0x7f090080;
        public static final int btn5 = 0x7f090081;
        public static final int btn6 = 0x7f090082;
        public static final int btn7 = 0x7f090083;
        public static final int btn8 = 0x7f090084;
        public static final int btn9 = 0x7f090085;
        public static final int btn_cancel = 0x7f090086;
        public static final int btn_cancel_f = 0x7f090087;
        public static final int btn_clear = 0x7f090088;
        public static final int btn_download = 0x7f090089;
        public static final int btn_download_another = 0x7f09008a;
        public static final int btn_download_watchAds = 0x7f09008b;
        public static final int btn_downloaded_video = 0x7f09008c;
        public static final int btn_exit = 0x7f09008d;
        public static final int btn_no = 0x7f09008e;
        public static final int btn_ok = 0x7f09008f;
        public static final int btn_paste = 0x7f090090;
        public static final int btn_pause = 0x7f090091;
        public static final int btn_pause_f = 0x7f090092;
        public static final int btn_resume = 0x7f090093;
        public static final int btn_resume_f = 0x7f090094;
        public static final int btn_space = 0x7f090095;
        public static final int cb_hd = 0x7f09009e;
        public static final int cb_sd = 0x7f09009f;
        public static final int cv_cancel = 0x7f0900ca;
        public static final int cv_download = 0x7f0900cb;
        public static final int cv_downloaded_video = 0x7f0900cc;
        public static final int cv_howtodownload = 0x7f0900cd;
        public static final int cv_next = 0x7f0900ce;
        public static final int cv_paste = 0x7f0900cf;
        public static final int cv_rate_us = 0x7f0900d0;
        public static final int cv_savedStatus = 0x7f0900d1;
        public static final int cv_send_feedback = 0x7f0900d2;
        public static final int cv_tab = 0x7f0900d3;
        public static final int cv_video_image = 0x7f0900d4;
        public static final int cv_whatsApp = 0x7f0900d5;
        public static final int cv_whatsAppBusiness = 0x7f0900d6;
        public static final int deleteAction = 0x7f0900dd;
        public static final int dot_1 = 0x7f0900ed;
        public static final int dot_2 = 0x7f0900ee;
        public static final int dot_3 = 0x7f0900ef;
        public static final int dot_4 = 0x7f0900f0;
        public static final int dot_layout = 0x7f0900f1;
        public static final int edt_describe_problem = 0x7f090105;
        public static final int edt_pasteLink = 0x7f090106;
        public static final int faviconTab = 0x7f090111;
        public static final int fl_native_holder = 0x7f09011d;
        public static final int floatingbutton = 0x7f090120;
        public static final int ic_close = 0x7f09013c;
        public static final int ic_setting = 0x7f09013d;
        public static final int iv_9gags = 0x7f090150;
        public static final int iv_add = 0x7f090151;
        public static final int iv_back = 0x7f090152;
        public static final int iv_bandcamp = 0x7f090153;
        public static final int iv_close = 0x7f090154;
        public static final int iv_dailymotion = 0x7f090155;
        public static final int iv_delete = 0x7f090156;
        public static final int iv_download = 0x7f090157;
        public static final int iv_download_status = 0x7f090158;
        public static final int iv_facebook = 0x7f090159;
        public static final int iv_facebook_fast = 0x7f09015a;
        public static final int iv_google = 0x7f09015b;
        public static final int iv_image = 0x7f09015c;
        public static final int iv_imdb = 0x7f09015d;
        public static final int iv_instagram = 0x7f09015e;
        public static final int iv_instagram_fast = 0x7f09015f;
        public static final int iv_likee = 0x7f090160;
        public static final int iv_pinterest = 0x7f090161;
        public static final int iv_privacy = 0x7f090162;
        public static final int iv_repost_status = 0x7f090163;
        public static final int iv_saved_image = 0x7f090164;
        public static final int iv_share = 0x7f090165;
        public static final int iv_share_status = 0x7f090166;
        public static final int iv_status_image = 0x7f090167;
        public static final int iv_ted = 0x7f090168;
        public static final int iv_thumbnail = 0x7f090169;
        public static final int iv_thumbnail_d = 0x7f09016a;
        public static final int iv_tiktok = 0x7f09016b;
        public static final int iv_tiktok_fast = 0x7f09016c;
        public static final int iv_tumblr = 0x7f09016d;
        public static final int iv_twitter = 0x7f09016e;
        public static final int iv_utreon = 0x7f09016f;
        public static final int iv_video = 0x7f090170;
        public static final int iv_videoThumbnail = 0x7f090171;
        public static final int iv_videvo = 0x7f090172;
        public static final int iv_vimeo = 0x7f090173;
        public static final int iv_voice = 0x7f090174;
        public static final int iv_whatsapp = 0x7f090175;
        public static final int ll_app_licence = 0x7f090184;
        public static final int ll_appfeedback = 0x7f090185;
        public static final int ll_backward = 0x7f090186;
        public static final int ll_clearCatch = 0x7f090187;
        public static final int ll_copy_section = 0x7f090188;
        public static final int ll_download_section = 0x7f090189;
        public static final int ll_footer = 0x7f09018a;
        public static final int ll_forward = 0x7f09018b;
        public static final int ll_header = 0x7f09018c;
        public static final int ll_home = 0x7f09018d;
        public static final int ll_how_to_download = 0x7f09018e;
        public static final int ll_main_contain = 0x7f09018f;
        public static final int ll_nodata_found = 0x7f090190;
        public static final int ll_play_video = 0x7f090191;
        public static final int ll_privacy = 0x7f090192;
        public static final int ll_progress = 0x7f090193;
        public static final int ll_rateUs = 0x7f090194;
        public static final int ll_setting = 0x7f090195;
        public static final int ll_share = 0x7f090196;
        public static final int ll_tab = 0x7f090197;
        public static final int ll_terms_condition = 0x7f090198;
        public static final int ll_video_quality_section = 0x7f090199;
        public static final int ll_video_section = 0x7f09019a;
        public static final int lock_keypad = 0x7f09019b;
        public static final int menu_download = 0x7f0901b6;
        public static final int native_ad = 0x7f0901d9;
        public static final int pageIndicatorView = 0x7f0901f4;
        public static final int progressbar = 0x7f090208;
        public static final int progressbar_download = 0x7f090209;
        public static final int radio_group = 0x7f09020b;
        public static final int rv_downloadVideos = 0x7f090219;
        public static final int rv_download_progress = 0x7f09021a;
        public static final int rv_downloaded_video = 0x7f09021b;
        public static final int rv_recent_status = 0x7f09021c;
        public static final int rv_saved_status = 0x7f09021d;
        public static final int rv_tabList = 0x7f09021e;
        public static final int switch_lock = 0x7f090263;
        public static final int tab = 0x7f090264;
        public static final int textTab = 0x7f090287;
        public static final int tl_facebook = 0x7f090297;
        public static final int tl_instagram = 0x7f090298;
        public static final int tl_progress = 0x7f090299;
        public static final int tl_tiktok = 0x7f09029a;
        public static final int tv_downloadSpeed = 0x7f0902a9;
        public static final int tv_hd_videosize = 0x7f0902aa;
        public static final int tv_message = 0x7f0902ab;
        public static final int tv_progress = 0x7f0902ac;
        public static final int tv_progress_f = 0x7f0902ad;
        public static final int tv_reset_password = 0x7f0902ae;
        public static final int tv_sd_videosize = 0x7f0902af;
        public static final int tv_size = 0x7f0902b0;
        public static final int tv_tag = 0x7f0902b1;
        public static final int tv_tag_d = 0x7f0902b2;
        public static final int tv_text = 0x7f0902b3;
        public static final int tv_video = 0x7f0902b4;
        public static final int tv_videoDownloadingSize = 0x7f0902b5;
        public static final int tv_videoDuration = 0x7f0902b6;
        public static final int tv_videoName = 0x7f0902b7;
        public static final int tv_videoName_d = 0x7f0902b8;
        public static final int tv_videoSize = 0x7f0902b9;
        public static final int video_view = 0x7f0902c1;
        public static final int viewPager = 0x7f0902c2;
        public static final int vp_facebook = 0x7f0902ca;
        public static final int vp_howtodownload = 0x7f0902cb;
        public static final int vp_instagram = 0x7f0902cc;
        public static final int vp_progress = 0x7f0902cd;
        public static final int vp_tiktok = 0x7f0902ce;
        public static final int vv_saved_video = 0x7f0902cf;
        public static final int vv_status_video = 0x7f0902d0;
        public static final int webview_holder = 0x7f0902d1;
        public static final int webview_privacy_policy = 0x7f0902d2;
        public static final int imageVoice = 0x7f0902d3;
        public static final int imgClearEditText = 0x7f0902d4;
        public static final int img_cancelWebview = 0x7f0902d5;
        public static final int img_changeSetting = 0x7f0902d6;
        public static final int img_webViewBack = 0x7f0902d7;
        public static final int img_webViewForward = 0x7f0902d8;
        public static final int tabCount = 0x7f0902d9;
        public static final int txt_moreActivity = 0x7f0902da;

        private id() {}
    }

    public static final class layout {
        public static final int activity_app_feedback = 0x7f0c001c;
        public static final int activity_download_videos_list = 0x7f0c001d;
        public static final int activity_downloading_progress = 0x7f0c001e;
        public static final int activity_facebook = 0x7f0c001f;
        public static final int activity_fast_video_downloaded = 0x7f0c0020;
        public static final int activity_home = 0x7f0c0021;
        public static final int activity_how_to_download = 0x7f0c0022;
        public static final int activity_image_view = 0x7f0c0023;
        public static final int activity_instgram = 0x7f0c0024;
        public static final int activity_lock_screen = 0x7f0c0025;
        public static final int activity_lock_set = 0x7f0c0026;
        public static final int activity_main = 0x7f0c0027;
        public static final int activity_main_2 = 0x7f0c0028;
        public static final int activity_privacy_policy = 0x7f0c0029;
        public static final int activity_saved_status = 0x7f0c002a;
        public static final int activity_saved_view = 0x7f0c002b;
        public static final int activity_setting = 0x7f0c002c;
        public static final int activity_splash = 0x7f0c002d;
        public static final int activity_start_thai = 0x7f0c002e;
        public static final int activity_tik_tok = 0x7f0c002f;
        public static final int activity_video_player = 0x7f0c0030;
        public static final int activity_video_view = 0x7f0c0031;
        public static final int activity_wh_main = 0x7f0c0032;
        public static final int activity_whats_app = 0x7f0c0033;
        public static final int download_detail_dialog = 0x7f0c0047;
        public static final int download_popup = 0x7f0c0048;
        public static final int download_progress_list = 0x7f0c0049;
        public static final int exit_dialog = 0x7f0c004b;
        public static final int fragment_download = 0x7f0c004c;
        public static final int fragment_download_progress = 0x7f0c004d;
        public static final int fragment_facebook = 0x7f0c004e;
        public static final int fragment_image = 0x7f0c004f;
        public static final int fragment_instagram = 0x7f0c0050;
        public static final int fragment_tiktok = 0x7f0c0051;
        public static final int fragment_video = 0x7f0c0052;
        public static final int layout_download_video = 0x7f0c0056;
        public static final int layout_downloaded_video_list = 0x7f0c0057;
        public static final int layout_howtodownlado_pager = 0x7f0c0058;
        public static final int layout_status_list = 0x7f0c005a;
        public static final int loading_dailog = 0x7f0c005b;
        public static final int native_ad_view = 0x7f0c008c;
        public static final int native_adview = 0x7f0c008d;
        public static final int notification_dialog = 0x7f0c0090;
        public static final int tab_bottom_sheet = 0x7f0c00a5;
        public static final int tabs_listview = 0x7f0c00aa;
        public static final int youtube_video_download_dialog = 0x7f0c00bb;

        private layout() {}
    }

    public static final class menu {
        public static final int download_menu = 0x7f0d0000;
        public static final int facebook_menu = 0x7f0d0003;
        public static final int instagram_menu = 0x7f0d0004;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class raw {
        public static final int lottie_loading = 0x7f100000;
        public static final int splash_lottie = 0x7f100001;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 0x7f11001c;
        public static final int feedback1 = 0x7f11003c;
        public static final int feedback2 = 0x7f11003d;
        public static final int feedback3 = 0x7f11003e;
        public static final int feedback4 = 0x7f11003f;
        public static final int feedback5 = 0x7f110040;
        public static final int feedback6 = 0x7f110041;
        public static final int feedback7 = 0x7f110042;
        public static final int feedback8 = 0x7f110043;
        public static final int hello_blank_fragment = 0x7f110044;
        public static final int main = 0x7f110058;
        public static final int no_video_msg = 0x7f110091;
        public static final int takatak = 0x7f1100a7;
        public static final int video_key = 0x7f1100a8;
        public static final int youtube_not_support = 0x7f1100a9;

        private string() {}
    }

    public static final class style {
        public static final int Borderless_Button = 0x7f12010d;
        public static final int Theme_Downloader = 0x7f120226;
        public static final int Theme_Downloader_AdAttribution = 0x7f120227;
        public static final int Theme_Downloader_noactionbar = 0x7f120228;
        public static final int Theme_VideoDownloader = 0x7f120273;
        public static final int native_ad_template = 0x7f120434;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
        public static final int network_security_config = 0x7f140003;

        private xml() {}
    }
}
