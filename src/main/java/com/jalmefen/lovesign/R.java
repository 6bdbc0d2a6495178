package com.jalmefen.lovesign;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int dialog_title_blue = 2130968578;
		public static final int text_num_gray = 2130968577;
		public static final int transparent = 2130968576;
	}

	public static final class dimen {
		public static final int dialog_bottom_margin = 2131034115;
		public static final int dialog_btn_close_right_margin = 2131034116;
		public static final int dialog_btn_close_top_margin = 2131034117;
		public static final int dialog_left_margin = 2131034112;
		public static final int dialog_right_margin = 2131034114;
		public static final int dialog_title_height = 2131034119;
		public static final int dialog_title_logo_left_margin = 2131034118;
		public static final int dialog_top_margin = 2131034113;
	}

	public static final class drawable {
		public static final int back_arrow_checked = 2130837504;
		public static final int back_arrow_uncheck = 2130837505;
		public static final int bar = 2130837506;
		public static final int bg_btn = 2130837507;
		public static final int bg_content = 2130837508;
		public static final int bg_delwords = 2130837509;
		public static final int bg_delwords_nor = 2130837510;
		public static final int bg_delwords_sel = 2130837511;
		public static final int bg_title = 2130837512;
		public static final int boat = 2130837513;
		public static final int boat_shadow = 2130837514;
		public static final int button_checked = 2130837515;
		public static final int button_style_back = 2130837516;
		public static final int button_style_design = 2130837517;
		public static final int button_style_history = 2130837518;
		public static final int button_unchecked = 2130837519;
		public static final int click = 2130837520;
		public static final int close_normal = 2130837521;
		public static final int close_press = 2130837522;
		public static final int close_selector = 2130837523;
		public static final int del_pic = 2130837524;
		public static final int dialog_bg = 2130837525;
		public static final int dota = 2130837526;
		public static final int drawable_progress = 2130837527;
		public static final int gezi_bg = 2130837528;
		public static final int heart = 2130837529;
		public static final int history_item_bg = 2130837530;
		public static final int history_item_bg_checked = 2130837531;
		public static final int hoistory = 2130837532;
		public static final int hoistory_checked = 2130837533;
		public static final int ic_launcher = 2130837534;
		public static final int ico_tengxun = 2130837535;
		public static final int ico_xinlang = 2130837536;
		public static final int icon = 2130837537;
		public static final int icon_delwords = 2130837538;
		public static final int image_background = 2130837539;
		public static final int image_progress = 2130837540;
		public static final int input_bg = 2130837541;
		public static final int input_bg2 = 2130837542;
		public static final int moon = 2130837543;
		public static final int moon_gb1 = 2130837544;
		public static final int moon_gb2 = 2130837545;
		public static final int moon_strings = 2130837546;
		public static final int paper_bg = 2130837547;
		public static final int progressbar_mini = 2130837548;
		public static final int shearweibo = 2130837549;
		public static final int splash_moon_1 = 2130837550;
		public static final int splash_moon_2 = 2130837551;
		public static final int splash_screen_string1 = 2130837552;
		public static final int str_buzaitixing = 2130837553;
		public static final int str_lishi = 2130837554;
		public static final int str_sheji = 2130837555;
		public static final int title_logo = 2130837556;
	}

	public static final class id {
		public static final int bottombar1 = 2131296307;
		public static final int btnClose = 2131296286;
		public static final int btnSend = 2131296287;
		public static final int buttonDesign = 2131296283;
		public static final int buttonHelpCancle = 2131296265;
		public static final int editTextInName1 = 2131296281;
		public static final int editTextInName2 = 2131296282;
		public static final int etEdit = 2131296295;
		public static final int flPic = 2131296292;
		public static final int headbar = 2131296303;
		public static final int headbarlayout1 = 2131296259;
		public static final int historylistView = 2131296267;
		public static final int hoistoryico1 = 2131296269;
		public static final int imageButtonTengXun = 2131296257;
		public static final int imageButtonXinLang = 2131296256;
		public static final int imageSplashMoon1 = 2131296301;
		public static final int imageSplashMoon2 = 2131296302;
		public static final int imageSplashStr1 = 2131296300;
		public static final int imageView1 = 2131296273;
		public static final int imageView3 = 2131296280;
		public static final int imageViewBoat = 2131296278;
		public static final int imageViewHistoryShow2 = 2131296271;
		public static final int imageViewMoon = 2131296275;
		public static final int imageViewMoonStr1 = 2131296274;
		public static final int imageViewMoonStr2 = 2131296276;
		public static final int imageViewShearToTengXun = 2131296299;
		public static final int imageViewShearToXinLang = 2131296298;
		public static final int imageViewVPchild = 2131296284;
		public static final int imageViewWaterbg2 = 2131296279;
		public static final int imageViewhistory = 2131296277;
		public static final int ivDelPic = 2131296294;
		public static final int ivImage = 2131296293;
		public static final int llImage = 2131296288;
		public static final int ll_text_limit_unit = 2131296290;
		public static final int menu_settings = 2131296308;
		public static final int progressBar1 = 2131296258;
		public static final int progressBarHistory1 = 2131296262;
		public static final int relativeLayout1 = 2131296266;
		public static final int relativeLayout2 = 2131296297;
		public static final int rlTitle = 2131296285;
		public static final int rlTotal = 2131296289;
		public static final int scrollView1 = 2131296272;
		public static final int shearImageViewContent = 2131296306;
		public static final int shearTextView = 2131296305;
		public static final int signImage = 2131296296;
		public static final int textView1 = 2131296263;
		public static final int textViewHistory1 = 2131296264;
		public static final int textViewHistoryListItem1 = 2131296270;
		public static final int textViewHistoryListItem2 = 2131296268;
		public static final int textViewSimple = 2131296260;
		public static final int tv_text_limit = 2131296291;
		public static final int vPager = 2131296261;
		public static final int weibobackImageView = 2131296304;
	}

	public static final class layout {
		public static final int dialog_weiboselect = 2130903040;
		public static final int fcprogress_dialog = 2130903041;
		public static final int help = 2130903042;
		public static final int history = 2130903043;
		public static final int history_list_item = 2130903044;
		public static final int history_show = 2130903045;
		public static final int history_show_paperviewer = 2130903046;
		public static final int main = 2130903047;
		public static final int main_paperviewer_child = 2130903048;
		public static final int share_mblog_view = 2130903049;
		public static final int sign = 2130903050;
		public static final int simple = 2130903051;
		public static final int simple_show_paperviewer = 2130903052;
		public static final int splashscreen = 2130903053;
		public static final int weibo = 2130903054;
	}

	public static final class menu {
		public static final int activity_main = 2131230720;
	}

	public static final class string {
		public static final int app_name = 2131099653;
		public static final int attention = 2131099648;
		public static final int cancel = 2131099651;
		public static final int close = 2131099655;
		public static final int del_pic = 2131099660;
		public static final int delete_all = 2131099649;
		public static final int fenxiangdao = 2131099663;
		public static final int hello = 2131099652;
		public static final int main_inname = 2131099665;
		public static final int main_name = 2131099664;
		public static final int menu_settings = 2131099661;
		public static final int ok = 2131099650;
		public static final int please_login = 2131099657;
		public static final int send = 2131099654;
		public static final int send_failed = 2131099659;
		public static final int send_sucess = 2131099658;
		public static final int share_dialog_title = 2131099656;
		public static final int title_activity_main = 2131099662;
	}

	public static final class style {
		public static final int AppTheme = 2131165185;
		public static final int ContentOverlay = 2131165184;
		public static final int ProgressBar_Mini = 2131165186;
		public static final int WeiboSelectDialog = 2131165187;
	}
}
