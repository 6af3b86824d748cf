package com.kakao.template.loginbase;

public final class R {

    public static final class array {
        public static final int com_kakao_accounts_array = 2131230720;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2130968585;
        public static final int common_signin_btn_dark_text_default = 2130968576;
        public static final int common_signin_btn_dark_text_disabled = 2130968578;
        public static final int common_signin_btn_dark_text_focused = 2130968579;
        public static final int common_signin_btn_dark_text_pressed = 2130968577;
        public static final int common_signin_btn_default_background = 2130968584;
        public static final int common_signin_btn_light_text_default = 2130968580;
        public static final int common_signin_btn_light_text_disabled = 2130968582;
        public static final int common_signin_btn_light_text_focused = 2130968583;
        public static final int common_signin_btn_light_text_pressed = 2130968581;
        public static final int common_signin_btn_text_dark = 2130968592;
        public static final int common_signin_btn_text_light = 2130968593;
        public static final int com_kakao_brown = 2130968586;
        public static final int com_kakao_button_text_press = 2130968587;
        public static final int com_kakao_account_button_background = 2130968588;
        public static final int com_kakao_cancel_button_background = 2130968589;
        public static final int com_kakao_button_background_press = 2130968590;
        public static final int com_kakao_profile_text = 2130968591;
    }

    public static final class dimen {
        public static final int com_kakao_profile_property_margin = 2131165184;
        public static final int com_kakao_profile_property_text = 2131165185;
        public static final int com_kakao_padding = 2131165186;
    }

    public static final class drawable {
        public static final int common_signin_btn_icon_dark = 2130837559;
        public static final int common_signin_btn_icon_disabled_dark = 2130837560;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837561;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837562;
        public static final int common_signin_btn_icon_disabled_light = 2130837563;
        public static final int common_signin_btn_icon_focus_dark = 2130837564;
        public static final int common_signin_btn_icon_focus_light = 2130837565;
        public static final int common_signin_btn_icon_light = 2130837566;
        public static final int common_signin_btn_icon_normal_dark = 2130837567;
        public static final int common_signin_btn_icon_normal_light = 2130837568;
        public static final int common_signin_btn_icon_pressed_dark = 2130837569;
        public static final int common_signin_btn_icon_pressed_light = 2130837570;
        public static final int common_signin_btn_text_dark = 2130837571;
        public static final int common_signin_btn_text_disabled_dark = 2130837572;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837573;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837574;
        public static final int common_signin_btn_text_disabled_light = 2130837575;
        public static final int common_signin_btn_text_focus_dark = 2130837576;
        public static final int common_signin_btn_text_focus_light = 2130837577;
        public static final int common_signin_btn_text_light = 2130837578;
        public static final int common_signin_btn_text_normal_dark = 2130837579;
        public static final int common_signin_btn_text_normal_light = 2130837580;
        public static final int common_signin_btn_text_pressed_dark = 2130837581;
        public static final int common_signin_btn_text_pressed_light = 2130837582;
        public static final int ic_plusone_medium_off_client = 2130837611;
        public static final int ic_plusone_small_off_client = 2130837612;
        public static final int ic_plusone_standard_off_client = 2130837613;
        public static final int ic_plusone_tall_off_client = 2130837614;
        public static final int kakao_account_button_background = 2130837621;
        public static final int kakao_account_logo = 2130837622;
        public static final int kakao_cancel_button_background = 2130837623;
        public static final int kakao_close_button = 2130837624;
        public static final int kakao_default_profile_image = 2130837625;
        public static final int kakao_editable_profile = 2130837626;
        public static final int kakao_login_bar = 2130837627;
        public static final int kakao_login_button_background = 2130837628;
        public static final int kakao_login_symbol = 2130837629;
        public static final int kakao_profile_boxbg = 2130837630;
        public static final int kakaoaccount_icon = 2130837631;
        public static final int kakaostory_icon = 2130837632;
        public static final int kakaotalk_icon = 2130837633;
        public static final int template_icon = 2130837674;
    }

    public static final class id {
        public static final int com_kakao_profile_nickname = 2131492933;
        public static final int com_kakao_profile_userId = 2131492934;
        public static final int profile_edit = 2131492932;
        public static final int com_kakao_login = 2131492930;
        public static final int com_kakao_profile_image = 2131492931;
        public static final int hybrid = 2131492864;
        public static final int kakao_login_activity_progress_bar = 2131492929;
        public static final int none = 2131492865;
        public static final int normal = 2131492866;
        public static final int satellite = 2131492867;
        public static final int terrain = 2131492868;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131099648;
    }

    public static final class layout {
        public static final int kakao_internal_login_activity = 2130903070;
        public static final int kakao_login_layout = 2130903072;
        public static final int kakao_login = 2130903071;
        public static final int kakao_profile_layout = 2130903073;
    }

    public static final class string {
        public static final int auth_client_using_bad_version_title = 2131034132;
        public static final int auth_client_needs_enabling_title = 2131034133;
        public static final int auth_client_needs_installation_title = 2131034134;
        public static final int auth_client_needs_update_title = 2131034135;
        public static final int auth_client_play_services_err_notification_msg = 2131034136;
        public static final int auth_client_requested_by_msg = 2131034137;
        public static final int core_com_kakao_sdk_loading = 2131034138;
        public static final int com_kakao_login_button = 2131034139;
        public static final int com_kakao_logout_button = 2131034140;
        public static final int com_kakao_confirm_logout = 2131034141;
        public static final int com_kakao_ok_button = 2131034142;
        public static final int com_kakao_cancel_button = 2131034143;
        public static final int com_kakao_unlink_button = 2131034144;
        public static final int com_kakao_confirm_unlink = 2131034145;
        public static final int com_kakao_profile_nickname = 2131034146;
        public static final int com_kakao_profile_userId = 2131034147;
        public static final int com_kakao_kakaotalk_account = 2131034148;
        public static final int com_kakao_kakaostory_account = 2131034149;
        public static final int com_kakao_other_kakaoaccount = 2131034150;
        public static final int com_kakao_account_cancel = 2131034151;
        public static final int com_kakao_alert_appKey = 2131034152;
        public static final int com_kakao_alert_install_kakaotalk = 2131034153;
        public static final int app_name = 2131034155;
        public static final int kakao_app_key = 2131034154;
        public static final int common_google_play_services_enable_button = 2131034118;
        public static final int common_google_play_services_enable_text = 2131034117;
        public static final int common_google_play_services_enable_title = 2131034116;
        public static final int common_google_play_services_install_button = 2131034115;
        public static final int common_google_play_services_install_text_phone = 2131034113;
        public static final int common_google_play_services_install_text_tablet = 2131034114;
        public static final int common_google_play_services_install_title = 2131034112;
        public static final int common_google_play_services_invalid_account_text = 2131034124;
        public static final int common_google_play_services_invalid_account_title = 2131034123;
        public static final int common_google_play_services_network_error_text = 2131034122;
        public static final int common_google_play_services_network_error_title = 2131034121;
        public static final int common_google_play_services_unknown_issue = 2131034125;
        public static final int common_google_play_services_unsupported_date_text = 2131034128;
        public static final int common_google_play_services_unsupported_text = 2131034127;
        public static final int common_google_play_services_unsupported_title = 2131034126;
        public static final int common_google_play_services_update_button = 2131034129;
        public static final int common_google_play_services_update_text = 2131034120;
        public static final int common_google_play_services_update_title = 2131034119;
        public static final int common_signin_button_text = 2131034130;
        public static final int common_signin_button_text_long = 2131034131;
    }

    public static final class style {
        public static final int com_kakao_profile_property_label = 2131296256;
        public static final int com_kakao_profile_property_value = 2131296257;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984};
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
