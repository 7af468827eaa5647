/*
 * Builds one tab per entry of the tab_names and tab_types arrays, hands the bar to the company's
 * TabControl and opens the home page. Tapping a tab marks it and loads the address for its number.
 * Back walks the page history unless the company counts the current page as home. The options menu
 * lists the company's ViewModels.
 */
package kr.co.FensazaLib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import kr.co.FensazaLib.Common.AppMain;
import kr.co.FensazaLib.Company.Company;
import kr.co.FensazaLib.Control.TabControl;

/**
 * The main screen: the company's web pages above its tab bar.
 */
public class MainActivity extends Activity
{
    /**
     * Read once, when the activity object is made, so CompanyInfo must be set before this screen
     * opens.
     */
    private final Company company = AppMain.CompanyInfo;
    private TabControl tabControl;
    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setTitle(company.AppName);
        web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        web.setWebViewClient(new WebViewClient());

        ViewGroup bar = findViewById(R.id.tab_bar);
        String[] names = getResources().getStringArray(R.array.tab_names);
        // The two arrays pair by index: each type gives a tab its tag and its path number, so
        // tab_types needs at least as many entries as tab_names.
        int[] types = getResources().getIntArray(R.array.tab_types);
        for (int i = 0; i < names.length; i++) {
            // Copied to a local so that each click listener keeps its own tab's number.
            int type = types[i];
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setTag(type);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                tabControl.Select(type);
                web.loadUrl(company.getUrl(this, type));
            });
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The TabControl is attached only after all the tabs exist, because Attach paints the
        // children present at that moment.
        tabControl = company.getTabControl();
        tabControl.Attach(bar);
        tabControl.InitTab(Company.URL_HOME);
        web.loadUrl(company.getUrl(this, Company.URL_HOME));
    }

    @Override
    public void onBackPressed() {
        // With no history, or on a page the company's rule calls home, back closes the screen; the
        // base rule counts every page as home.
        if (!web.canGoBack() || company.getUrlAction().CheckHomeUrl(web.getUrl()))
            super.onBackPressed();
        else
            web.goBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        company.CreateViewModel(this);
        for (Map.Entry<Integer, String> viewModel : company.ViewModels.entrySet())
            menu.add(Menu.NONE, viewModel.getKey(), Menu.NONE, viewModel.getValue());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 433: change company info, on the login screen.
        if (item.getItemId() == 433)
            startActivity(new Intent(this, company.getNextActivity(151)));
        return true;
    }
}
