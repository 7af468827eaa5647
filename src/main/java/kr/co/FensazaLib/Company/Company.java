/*
 * Describes one company's app: its flags and names, its options-menu items, which screen follows a
 * given step, its tab colours and its server addresses. An address joins a host, taken from
 * eURL_DEFAULT_HOST or else the default_host string, with a path looked up by number in the
 * url_paths string array; getCustomUrl puts the app code between them. Every method is public and
 * non-final, so a subclass can replace any of these defaults.
 */
package kr.co.FensazaLib.Company;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

import kr.co.FensazaLib.Common.UrlAction;
import kr.co.FensazaLib.Control.TabControl;
import kr.co.FensazaLib.LoginActivity;
import kr.co.FensazaLib.MainActivity;
import kr.co.FensazaLib.R;

public class Company
{
    /**
     * These are path numbers looked up in url_paths; MainActivity also uses URL_HOME as the tag of
     * the tab marked first.
     */
    public static final int URL_HOME = 1;
    public static final int URL_LOGIN = 2;

    public boolean ShowRuleId;
    public String AppName;
    public int Seq;
    public boolean DrmUse;
    public boolean GCMSendManageEnabled;
    public boolean EnabledSangSangOverlapStudy;
    public String AppCode;
    // Empty means the host in the default_host resource.
    public String eURL_DEFAULT_HOST;

    // Options-menu items of the main screen, by id.
    public final LinkedHashMap<Integer, String> ViewModels = new LinkedHashMap<>();

    public int getSeq() {
        return Seq;
    }

    public void CreateViewModel(Context context) {
        // The base menu is empty; clearing first stops items piling up each time the options menu
        // is built again.
        ViewModels.clear();
    }

    public void setViewModel(int id, String label) {
        ViewModels.put(id, label);
    }

    public Class<?> getNextActivity(int gubun) {
        // The launcher passes 100 and the change-company menu item passes 151, and both lead to
        // login; any other step, such as 0 after a login, leads to the main screen.
        return gubun == 100 || gubun == 151 ? LoginActivity.class : MainActivity.class;
    }

    public TabControl getTabControl() {
        return new TabControl("#ffffff", "#808080", "#808080", "#000000", "#000000");
    }

    public UrlAction getUrlAction() {
        return new UrlAction();
    }

    public String getUniqueAppName() {
        return AppCode;
    }

    public String getUrl(Context context, int type) {
        return getHost(context) + getPath(context, type);
    }

    public String getCustomUrl(Context context, int type) {
        return getHost(context) + "/" + getUniqueAppName() + getPath(context, type);
    }

    private String getHost(Context context) {
        return TextUtils.isEmpty(eURL_DEFAULT_HOST) ? context.getString(R.string.default_host) : eURL_DEFAULT_HOST;
    }

    private String getPath(Context context, int type) {
        // Each item is a number, a space and a path, so for type 2 the item "2 /x" gives "/x".
        // Matching the number together with its space keeps type 1 from taking an item for 11; no
        // match gives "", leaving the bare host.
        for (String item : context.getResources().getStringArray(R.array.url_paths)) {
            if (item.startsWith(type + " "))
                return item.substring(item.indexOf(' ') + 1);
        }
        return "";
    }
}
