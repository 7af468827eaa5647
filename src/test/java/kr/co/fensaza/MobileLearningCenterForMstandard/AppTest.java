/*
 * Robolectric tests that drive the app as a user would: the launch, a login against a local
 * LoginServer, tab taps, back presses, the options menu and push messages. A second group checks
 * the login state LoginPreference keeps in the "Login" preferences file. The server starts once
 * for the whole class, and logIn points the company's host at it before each login.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import fensaza.custom.CompanyCustomAction;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import kr.co.FensazaLib.Common.AppMain;
import kr.co.FensazaLib.IntroActivity;
import kr.co.FensazaLib.MainActivity;
import kr.co.fensaza.mlccustom.pref.LoginPreference;
import loginserver.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    private static HttpServer server;
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty in every
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LoginPreference pref = new LoginPreference(app);
    private final SharedPreferences stored = app.getSharedPreferences("Login", Context.MODE_PRIVATE);

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; logIn reads the chosen port back.
        server = LoginServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private MstandardLoginActivity logIn(String id, String pwd) throws InterruptedException {
        // Sets the host for every later address of the shared company, so the login request
        // reaches the local server.
        AppMain.CompanyInfo.eURL_DEFAULT_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        return RunApp.logIn(id, pwd);
    }

    private static String started(Activity activity) {
        // Returns the class name of the next activity this one started, as Robolectric recorded
        // it; the call fails when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheCompanyLoginScreen() {
        // Both the application and CompanyInfo must be the test app's own classes before anything
        // else is checked.
        assertTrue(app instanceof MainApplication && AppMain.CompanyInfo instanceof MainCompany);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs onCreate, which starts the step-100 screen; for this company that must be its
        // own login activity.
        assertEquals(MstandardLoginActivity.class.getName(), started(Robolectric.buildActivity(IntroActivity.class, launch).setup().get()));
    }

    @Test
    public void goodLoginOpensTheMainScreenWithTheCompanyRules() throws Exception {
        // The accepted login must leave the company sequence and the seven rate limits that the
        // local server returns.
        MstandardLoginActivity activity = logIn("kumho", "kumho1!");
        assertEquals(MainActivity.class.getName(), started(activity));
        assertEquals(1365, AppMain.CompanyInfo.getSeq());
        assertEquals(7, CompanyCustomAction.getMaxRate().size());
        assertEquals(1.5f, CompanyCustomAction.getMaxRate().get("HLSC54066"), 0);
        // The id must not appear in clear text in any stored value.
        assertFalse(stored.getAll().toString().contains("kumho"));
        // A fresh login screen must show the id again, read back through LoginPreference.
        MstandardLoginActivity again = Robolectric.setupActivity(MstandardLoginActivity.class);
        assertEquals("kumho", ((EditText) again.findViewById(R.id.user_id)).getText().toString());
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStays() throws Exception {
        // A wrong password must bring the server's message as a toast while the login screen stays
        // open.
        MstandardLoginActivity activity = logIn("kumho", "wrong");
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        // An empty password returns before any request is made; waiting and then idling the looper
        // gives a stray reply the chance to show a second toast.
        MstandardLoginActivity activity = logIn("kumho", "");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapOnAllCoursesMarksItAndLoadsTheCustomUrl() {
        // setupActivity creates, starts and resumes MainActivity with the CompanyInfo already set.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup bar = activity.findViewById(R.id.tab_bar);
        // Takes the first two tabs as home and all-courses, in tab_names order.
        TextView home = (TextView) bar.getChildAt(0), allCourses = (TextView) bar.getChildAt(1);
        assertEquals("스마트러닝", activity.getTitle());
        // These colours come from the company's own TabControl, since the base one in Company uses
        // other values.
        assertEquals(Color.parseColor("#f8f8f8"), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(Color.parseColor("#aaaaaa"), home.getCurrentTextColor());
        // A tap repaints the bar: the tapped tab takes the selected text colour and home returns
        // to the normal one.
        allCourses.performClick();
        assertEquals(Color.parseColor("#ed1c24"), allCourses.getCurrentTextColor());
        assertEquals(Color.parseColor("#aaaaaa"), home.getCurrentTextColor());
        assertEquals("http://127.0.0.1:8088/mstandard/Lecture/Category.aspx", shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackFromAListedPageAndClosesOnAnother() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView web = activity.findViewById(R.id.web);
        // Robolectric's WebView keeps no history of its own: the pages visited are pushed here.
        String home = "http://127.0.0.1:8088/Main/Main.aspx";
        shadowOf(web).pushEntryToHistory(home);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8088/mstandard/Lecture/Category.aspx");
        // There is history and the current page is not home for this company, so back goes to home
        // instead of closing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(home, web.getUrl());
        // Pushing home again gives the view history, so only the company's home rule can make this
        // back close the screen.
        shadowOf(web).pushEntryToHistory(home);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeCompanyInfoOpensTheLoginScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Menu menu = new RoboMenu(activity);
        // Calling onCreateOptionsMenu by hand fills a RoboMenu from the company's ViewModels; item
        // 433 must carry the change-company label.
        activity.onCreateOptionsMenu(menu);
        assertEquals(activity.getString(R.string.more_activity_label_changecompanyinfo), menu.findItem(433).getTitle());
        activity.onOptionsItemSelected(menu.findItem(433));
        // Step 151 must lead to the company's login screen.
        assertEquals(MstandardLoginActivity.class.getName(), started(activity));
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensTheApp() {
        // setupService creates the service; onMessageReceived is called directly because nothing
        // delivers messages here.
        FCMessagingService service = Robolectric.setupService(FCMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("title", "공지", "body", "새 강좌")));
        List<Notification> all = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("공지", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("새 강좌", all.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The pending intent's saved intent must resolve to IntroActivity, the app's launch
        // activity.
        assertEquals(IntroActivity.class.getName(), shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // Login state: LoginPreference's rules.
    @Test
    public void deviceGuidIsMadeOnceAndKept() {
        // The guid must be 36 characters long and must match what a second LoginPreference reads,
        // so it is stored on first read.
        String guid = pref.getDeviceGuid();
        assertEquals(36, guid.length());
        assertEquals(guid, new LoginPreference(app).getDeviceGuid());
    }

    @Test
    public void loginInfoReplacesAnOlderPlainIdAndPassword() {
        // Plain "user_id" and "pwd" entries stand for the older form; the old password must read
        // as "", and setLoginInfo must remove both entries.
        stored.edit().putString("user_id", "old").putString("pwd", "oldpwd").commit();
        assertEquals("", pref.getPassword());
        pref.setLoginInfo("kumho", 1365, "kumho1!", true, true);
        assertFalse(stored.contains("user_id") || stored.contains("pwd"));
        // The new id and password must come back through the getters without appearing in clear
        // text.
        assertFalse(stored.getAll().toString().contains("kumho"));
        assertEquals("kumho", pref.getUserId());
        assertEquals("kumho1!", pref.getPassword());
    }

    @Test
    public void privateInfoAgreementIgnoresCaseAndSurvivesAMalformedValue() {
        // Agreement keys must match without regard to case: set in upper case, read in lower case.
        pref.setPrivateInfoAgree("NICE", true);
        assertTrue(pref.isPrivateInfoAgree("nice"));
        // A malformed stored value must not be overwritten, so the new agreement is dropped and
        // the broken text stays.
        stored.edit().putString("private_info_agree", "{broken").commit();
        pref.setPrivateInfoAgree("kcb", true);
        assertFalse(pref.isPrivateInfoAgree("kcb"));
        assertEquals("{broken", stored.getString("private_info_agree", ""));
    }

    @Test
    public void autoLoginTurnsSaveIdOn() {
        // Turning on auto-login must also turn on saving the id, even after save-id was set off.
        pref.setLoginInfo("kumho", 1365, "kumho1!", false, false);
        assertFalse(pref.isSaveId());
        pref.setAutoLogin(true);
        assertTrue(pref.isSaveId());
    }

    @Test
    public void googleApiKeyIsStoredEncrypted() {
        // The stored "enc_google" text must differ from the key, while a fresh LoginPreference
        // still reads the key back in full.
        pref.setGoogleApiKey("google-key");
        assertNotEquals("google-key", stored.getString("enc_google", ""));
        assertEquals("google-key", new LoginPreference(app).getGoogleApiKey());
    }
}
