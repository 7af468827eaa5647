/*
 * A runnable test that starts the local server on its fixed port and goes through the launcher and
 * the login screen as a user would. It then prints the screen reached or the refusal message. It
 * also provides the logIn helper that AppTest uses; without -Did, logIn stops on the login screen.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.co.FensazaLib.IntroActivity;
import kr.co.FensazaLib.MainActivity;
import loginserver.LoginServer;

/**
 * Starts the app in Robolectric, with the stand-in login server on its default port, and prints
 * each screen it reaches; given -Did=... -Dpwd=..., it logs in with them. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
    @Test
    public void run() throws Exception {
        HttpServer server = LoginServer.start(LoginServer.DEFAULT_PORT);
        try {
            // Without -Did, both properties are null and logIn only opens the login screen.
            MstandardLoginActivity login = logIn(System.getProperty("id"), System.getProperty("pwd"));
            print(login);
            Intent main = shadowOf(login).getNextStartedActivity();
            // A started activity means the login was accepted, and the main screen is then built
            // from the very intent the login sent.
            if (main != null)
                print(Robolectric.buildActivity(MainActivity.class, main).setup().get());
            else if (ShadowToast.getTextOfLatestToast() != null)
                System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
        } finally {
            // The server stops even when a step throws, so its port is free for the next run.
            server.stop(0);
        }
    }

    // Opens the login screen as the launcher does and, given an id, logs in and waits for the answer.
    static MstandardLoginActivity logIn(String id, String pwd) throws InterruptedException {
        // Reuses the launcher's own intent to the login activity, so whatever class the company
        // chose is the one tested.
        Intent next = shadowOf(Robolectric.setupActivity(IntroActivity.class)).getNextStartedActivity();
        MstandardLoginActivity activity = Robolectric.buildActivity(MstandardLoginActivity.class, next).setup().get();
        if (id == null)
            return activity;
        ((EditText) activity.findViewById(R.id.user_id)).setText(id);
        ((EditText) activity.findViewById(R.id.user_pwd)).setText(pwd);
        activity.findViewById(R.id.login).performClick();
        // Polls up to 100 times at 50 ms, about five seconds in all, because the reply arrives on
        // a background thread and reaches the activity only when the main looper is idled. A toast
        // or a finishing activity ends the wait early.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        // android.R.id.content is the view that holds the activity's own layout.
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof WebView)
            System.out.println("  page: " + ((WebView) view).getUrl());
        else if (view instanceof TextView)
            System.out.println("  [" + ((TextView) view).getText() + "] " + Objects.toString(((TextView) view).getHint(), ""));
        // The loop condition also serves as the ViewGroup check, so leaf views skip the loop; the
        // walk is depth first, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
