/*
 * Installs a MainCompany as the shared AppMain.CompanyInfo when the application is constructed,
 * and again in init only if it has since become null.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import kr.co.FensazaLib.Base.BaseApplication;
import kr.co.FensazaLib.Common.AppMain;

public class MainApplication extends BaseApplication
{
    public MainApplication() {
        AppMain.CompanyInfo = new MainCompany();
    }

    @Override
    public void init()
    {
        if(AppMain.CompanyInfo == null)
            AppMain.CompanyInfo = new MainCompany();    // init redundantly
    }
}
