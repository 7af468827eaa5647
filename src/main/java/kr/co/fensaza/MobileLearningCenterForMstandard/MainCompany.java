/*
 * Builds the company profile that the shared library reads for this app. The constructor sets
 * fixed flags, the app name and the app code. The overrides supply this app's login activity, tab
 * control and URL action, and add one view model entry. Every other request goes to the base
 * Company unchanged.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import android.content.Context;

import kr.co.FensazaLib.Common.UrlAction;
import kr.co.FensazaLib.Company.Company;
import kr.co.FensazaLib.Control.TabControl;

public class MainCompany extends Company
{

    public MainCompany() {
        ShowRuleId = false;
        AppName = "스마트러닝";
        Seq = 0;

        DrmUse = true;
        GCMSendManageEnabled = true;

        EnabledSangSangOverlapStudy = true;
        AppCode = "mstandard";
        eURL_DEFAULT_HOST = "";
    }

    @Override
    public void CreateViewModel(Context context) {
        super.CreateViewModel(context);
        setViewModel(433, context.getString(R.string.more_activity_label_changecompanyinfo));
    }

    @Override
    public Class<?> getNextActivity(int gubun) {
        // Gubun codes 100 and 151 both open MstandardLoginActivity, and every other code uses the
        // base mapping.
        if(gubun == 100 || gubun == 151)
            return MstandardLoginActivity.class;

        return super.getNextActivity(gubun);
    }

    @Override
    public TabControl getTabControl() {
        return new MstandardTabControl();
    }

    @Override
    public String getUrl(Context context, int type) {
        // URL types 10 and 15 are resolved through getCustomUrl instead of the base getUrl.
        if(type == 10 || type == 15)
            return super.getCustomUrl(context, type);

        return super.getUrl(context, type);
    }

    @Override
    public UrlAction getUrlAction() {
        return new MstandardUrlAction();
    }

    @Override
    public String getUniqueAppName() {
        return "mstandard";
    }
}
