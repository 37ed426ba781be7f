/*
 * Holds string resource id constants as public static final ints, named in alphabetical order with
 * their values rising in the same order. Most are set inline and so are compile-time constants.
 * permission_cancel, permission_message and permission_ok are assigned in the static block, so
 * code reads them from this class at run time. UiHelper.checkPermissions uses these three for its
 * permission dialog: permission_message, passed through getStringRes, is the default text when the
 * caller gives none, and permission_ok and permission_cancel are the button labels.
 */
package app.util2;

/**
 * String ids.
 */
public final class StringIds {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int app_name = 2131820581;
    public static final int appbar_scrolling_view_behavior = 2131820584;
    public static final int bottom_sheet_behavior = 2131820598;
    public static final int character_counter_pattern = 2131820652;
    public static final int password_toggle_content_description = 2131820793;
    public static final int path_password_eye = 2131820794;
    public static final int path_password_eye_mask_strike_through = 2131820795;
    public static final int path_password_eye_mask_visible = 2131820796;
    public static final int path_password_strike_through = 2131820797;
    /**
     * This field and the next two are blank finals. Java requires the static block to assign each
     * of them exactly once, and none of them can appear as a switch case label.
     */
    public static final int permission_cancel;
    public static final int permission_message;
    public static final int permission_ok;
    public static final int search_menu_title = 2131820866;
    public static final int status_bar_notification_info_overflow = 2131820886;
    public static final int tip_app_exception = 2131820891;

    static {
        permission_cancel = 2131820798;
        permission_message = 2131820800;
        // A non-zero id matters here. UiHelper.getStringRes returns "" for id 0, so
        // permission_message must stay non-zero for the dialog's default text to appear.
        permission_ok = 2131820801;
    }
}
