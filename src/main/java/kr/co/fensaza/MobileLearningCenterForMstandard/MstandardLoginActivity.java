/*
 * Login screen that tags Crashlytics reports with the entered user id before logging in and turns
 * on Crashlytics collection when it is created. After the base class handles a successful login,
 * it reads the logged-in company's sequence number. For the three listed companies it then applies
 * playback restrictions through CompanyCustomAction.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fensaza.custom.CompanyCustomAction;

import java.util.HashMap;

import kr.co.FensazaLib.LoginActivity;
import kr.co.fensaza.network.Call;
import kr.co.fensaza.network.JsonResponse;

public class MstandardLoginActivity extends LoginActivity
{

    /**
     * Company sequence numbers matched in doLoginSuccess; a company with any other value gets no
     * custom playback setting.
     */
    public static final int EXIMBOOK = 43946;
    public static final int KUMHOTIRE = 1365;

    public static final int NCSOFT = 1210;

    @Override
    public void DoLoginAction(String user_id, String user_pwd) {
        // Set before the base login runs, so any crash reported from then on carries this user id.
        FirebaseCrashlytics.getInstance().setUserId(user_id);
        super.DoLoginAction(user_id, user_pwd);
    }

    @Override
    public void doLoginSuccess(Call call, JsonResponse j) {
        super.doLoginSuccess(call, j);
        // The base handler runs first, so getSeq is read only after it has processed the login
        // response.
        int company_seq = getCompany().getSeq();

        switch (company_seq) {
            case EXIMBOOK:
                CompanyCustomAction.setCoursePlayRateDisable(true);
                break;
            case KUMHOTIRE:
                // Caps each listed content code at a 1.5 playback rate; codes not in the map are
                // not limited here.
                HashMap<String, Float> maxRateMap = new HashMap<>();
                maxRateMap.put("HLSC54066", 1.5f);
                maxRateMap.put("HLSC48619", 1.5f);
                maxRateMap.put("HLSC48623", 1.5f);
                maxRateMap.put("HLSC48624", 1.5f);
                maxRateMap.put("HLSC48621", 1.5f);
                maxRateMap.put("HLSC54446", 1.5f);
                maxRateMap.put("HLSC54448", 1.5f);
                CompanyCustomAction.setMaxRate(maxRateMap);
                break;

            case NCSOFT:
                HashMap<String, Float> map = new HashMap<>();
                map.put("HLSC57088",1.5f);
                CompanyCustomAction.setMaxRate(map);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics 수집.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
