/*
 * Asks the company which screen follows step 100, starts it and closes itself, so pressing back
 * from that screen leaves the app.
 */
package kr.co.FensazaLib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kr.co.FensazaLib.Common.AppMain;

/**
 * The launcher: opens the company's first screen.
 */
public class IntroActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AppMain.CompanyInfo.getNextActivity(100)));
        finish();
    }
}
