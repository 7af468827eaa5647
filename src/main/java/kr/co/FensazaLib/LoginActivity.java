/*
 * Shows the login form with its rule hints and, when ids are saved, the last id; the button posts
 * the id, the password and the device guid to the company's login address. A success reply stores
 * company_seq in the shared Company, saves the login through LoginPreference and moves on to the
 * step-0 screen. A refusal shows the server's message and stays on this screen.
 */
package kr.co.FensazaLib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import kr.co.FensazaLib.Common.AppMain;
import kr.co.FensazaLib.Company.Company;
import kr.co.fensaza.mlccustom.pref.LoginPreference;
import kr.co.fensaza.network.Call;
import kr.co.fensaza.network.JsonResponse;

public class LoginActivity extends Activity
{
    protected LoginPreference loginPreference;

    public Company getCompany() {
        return AppMain.CompanyInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        loginPreference = new LoginPreference(this);
        EditText userId = findViewById(R.id.user_id);
        EditText userPwd = findViewById(R.id.user_pwd);
        userId.setHint(loginPreference.getUserIdRuleHint());
        userPwd.setHint(loginPreference.getPasswordRuleHint());
        if (loginPreference.isSaveId())
            userId.setText(loginPreference.getUserId());
        findViewById(R.id.login).setOnClickListener(v -> DoLoginAction(userId.getText().toString(), userPwd.getText().toString()));
    }

    public void DoLoginAction(String user_id, String user_pwd) {
        // Empty fields end here with a short toast, before any request is made.
        if (user_id.isEmpty() || user_pwd.isEmpty()) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Call call = new Call(getCompany().getUrl(this, Company.URL_LOGIN));
        call.addParam("user_id", user_id);
        call.addParam("user_pwd", user_pwd);
        call.addParam("device_guid", loginPreference.getDeviceGuid());
        // Call delivers this callback on the main thread, so showing toasts and starting
        // activities is allowed here.
        call.post((c, j) -> {
            if (j.isSuccess())
                doLoginSuccess(c, j);
            else
                Toast.makeText(this, j.getMessage(), Toast.LENGTH_LONG).show();
        });
    }

    public void doLoginSuccess(Call call, JsonResponse j) {
        getCompany().Seq = j.optInt("company_seq");
        // The id and password are read back from the Call, so the values actually sent are the
        // ones saved; the auto-login and save-id choices pass through unchanged.
        loginPreference.setLoginInfo(call.getParam("user_id"), getCompany().getSeq(), call.getParam("user_pwd"),
                loginPreference.isAutoLogin(), loginPreference.isSaveId());
        startActivity(new Intent(this, getCompany().getNextActivity(0)));
        // finish keeps the login screen off the back stack.
        finish();
    }
}
