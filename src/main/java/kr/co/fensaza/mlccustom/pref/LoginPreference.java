/*
 * Reads and writes login-related settings through the pref field inherited from BasePreference:
 * device id, cookie, lock counters, input hints, consent flags, landing info and saved
 * credentials. Setters that return boolean use commit and report whether the write succeeded,
 * while void setters use apply and write in the background. Credentials are read from the
 * encrypted keys first, with older keys as fallbacks. setLoginInfo and setPassword remove those
 * older keys while writing the new encrypted values.
 */
package kr.co.fensaza.mlccustom.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

import kr.co.fensaza.hnmobileframework.utils.crypto.CryptoUtil;
import kr.co.fensaza.hnmobileframework.utils.crypto.StoreUtil;

import org.json.JSONObject;

public class LoginPreference extends BasePreference
{
    /**
     * Kept so CryptoUtil and StoreUtil can be given a Context when values are encrypted or
     * decrypted.
     */
    public final Context context;

    public LoginPreference(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public String getPreferenceName()
    {
        return "Login";
    }

    // Device Id
    public String getDeviceGuid()
    {
        String strDeviceGUID = "";

        // device id 가 생성 된적이 없다면
        if (pref.contains("device_guid") == false)
        {
            // Generated only on the first call as an uppercase random UUID; later calls return the
            // saved value, so the id stays the same until the store is cleared.
            strDeviceGUID = UUID.randomUUID().toString().toUpperCase();

            // 생성한 device id 저장
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("device_guid", strDeviceGUID);
            edit.apply();
        }

        // Reads the id back from pref instead of returning the local variable; apply updates the
        // in-memory values immediately, so a newly generated id is already visible here.
        return pref.getString("device_guid", "");
    }

    // cookie
    public boolean saveCookie(String cookies)
    {
        // Uses commit, so the caller learns whether the cookie string was actually written.
        SharedPreferences.Editor edit = pref.edit();

        edit.putString("cookies", cookies);
        return edit.commit();
    }

    public String getCookie()
    {
        return pref.getString("cookies", "");
    }

    public void setLoginTryCount(int loginTryCount)
    {
        // Stores the count as given; nothing in this class increments or resets it, so callers do
        // the counting.
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("login_try_count", loginTryCount);
        edit.apply();
    }

    public int getLoginTryCount()
    {
        return pref.getInt("login_try_count", 0);
    }

    public void setLastLoginLockTime(long milli)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong("last_login_lock_time", milli);
        edit.apply();
    }

    public long getLastLoginLockTime()
    {
        // Returns 0 when no lock time has been saved; the value is in whatever milliseconds the
        // caller passed.
        return pref.getLong("last_login_lock_time", 0);
    }

    public void setHideMemoryCheck(boolean isHide)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("hide_memory_check", isHide);
        edit.apply();
    }

    public boolean getHideMemoryCheck()
    {
        return pref.getBoolean("hide_memory_check", false);
    }

    public void setBgColor(String bgColor)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("bg_color", bgColor);
        edit.apply();
    }

    public String getBgColor()
    {
        return pref.getString("bg_color", "");
    }

    public void setIdRuleDisplayMobileYn(boolean bDisplayYn)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("id_rule_display", bDisplayYn);
        edit.apply();
    }

    public boolean getIdRuleDisplayMobileYn()
    {
        return pref.getBoolean("id_rule_display", false);
    }

    public void setDomainInfo(String strDomaininfo)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("domain_info", strDomaininfo);
        edit.apply();
    }

    public String getDomainInfo()
    {
        return pref.getString("domain_info", "");
    }

    public void setRuleId(String strRuleId)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("user_rule_id", strRuleId);
        edit.apply();
    }

    public String getRuleId()
    {
        return pref.getString("user_rule_id", "");
    }

    public void setUserIdRuleHint(String strHint)
    {
        SharedPreferences.Editor edit = pref.edit();
        // A non-empty hint is wrapped in parentheses after the fixed label, e.g. "6-12 chars" is
        // stored as 아이디(6-12 chars); an empty hint stores the bare label, and a null hint throws.
        StringBuffer sb = new StringBuffer();
        sb.append("아이디");

        if (!strHint.equals(""))
        {
            sb.append("(");
            sb.append(strHint);
            sb.append(")");
        }

        edit.putString("user_id_hint", sb.toString());
        edit.apply();
    }

    public String getUserIdRuleHint()
    {
        // The default matches what the setter stores for an empty hint.
        return pref.getString("user_id_hint", "아이디");
    }

    public void setPasswordRuleHint(String strHint)
    {
        SharedPreferences.Editor edit = pref.edit();
        // Same pattern as setUserIdRuleHint, using the password label.
        StringBuffer sb = new StringBuffer();
        sb.append("비밀번호");

        if (!strHint.equals(""))
        {
            sb.append("(");
            sb.append(strHint);
            sb.append(")");
        }

        edit.putString("password_hint", sb.toString());
        edit.apply();
    }

    public String getPasswordRuleHint()
    {
        return pref.getString("password_hint", "비밀번호");
    }

    public void setPrivateInfoAgree(final String authName, boolean isAgree)
    {
        try
        {
            // All consent flags live in one JSON string keyed by the lowercased auth name. Each
            // call reads the object, sets one key and writes it back, so a repeat call for a name
            // overwrites its earlier flag. For example, ("NAME", true) on an empty store writes
            // {"name":true}.
            String authNameLowerCase = authName.toLowerCase();
            String strJson = pref.getString("private_info_agree", "");
            JSONObject jsonObj;
            if (TextUtils.isEmpty(strJson))
            {
                jsonObj = new JSONObject();
            }
            else
            {
                jsonObj = new JSONObject(strJson);
            }

            jsonObj.put(authNameLowerCase, isAgree);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("private_info_agree", jsonObj.toString());
            edit.apply();
        }
        catch (Exception e)
        {
            // A malformed stored JSON string or a null authName ends up here, and the flag is then
            // not saved.
            e.printStackTrace();
        }
    }

    public boolean isPrivateInfoAgree(final String authName)
    {
        try
        {
            // Lowercasing on both write and read makes the lookup case-insensitive.
            String authNameLowerCase = authName.toLowerCase();
            String jsonStr = pref.getString("private_info_agree", "");

            if (!TextUtils.isEmpty(jsonStr))
            {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has(authNameLowerCase))
                {
                    return jsonObj.getBoolean(authNameLowerCase);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached when nothing is stored, the name was never set, or parsing fails; all of these
        // read as no consent.
        return false;
    }

    // secret
    public String getGoogleApiKey() {
        String key = pref.getString("enc_google", "");

        // When no key has been stored, the empty default is returned without calling StoreUtil.
        if (!"".equals(key)) {
            StoreUtil storeUtil = StoreUtil.getInstance(context);
            key = storeUtil.decrypt(key);
        }

        return key;
    }

    public void setGoogleApiKey(String key) {
        SharedPreferences.Editor edit = pref.edit();
        StoreUtil storeUtil = StoreUtil.getInstance(context);
        // Only the StoreUtil-encrypted form is kept under enc_google.
        edit.putString("enc_google", storeUtil.encrypt(key));
        edit.apply();
    }

    public void setLastInstallDate(final String installDate)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("last_install_date", installDate);
        edit.apply();
    }

    public String getLastInstallDate()
    {
        return pref.getString("last_install_date", "");
    }

    // Login Info
    public String getUserId()
    {
        // Checks the keys in order: enc_id decrypted with deviceDecrypt, then the older enid
        // decrypted with Decrypt, then plaintext user_id, and finally an empty string.
        // setLoginInfo removes enid and user_id, so after it runs enc_id always wins.
        return pref.contains("enc_id") ? CryptoUtil.deviceDecrypt(context, pref.getString("enc_id", "")) : (pref.contains("enid") ? CryptoUtil.Decrypt(context, pref.getString("enid", "")) : pref.getString("user_id", ""));
    }

    public int getCompanySeq()
    {
        return pref.getInt("company_seq", 0);
    }

    public String getPassword()
    {
        // Prefers enc_pwd through deviceDecrypt; otherwise the older pwd value, or an empty string
        // when it is absent, is passed to Decrypt.
        return pref.contains("enc_pwd") ? CryptoUtil.deviceDecrypt(context, pref.getString("enc_pwd", "")) : CryptoUtil.Decrypt(context, pref.getString("pwd", ""));
    }

    public boolean setLoginInfo(String userId, int companySeq, String password, boolean autoLogin, boolean saveId)
    {
        SharedPreferences.Editor edit = pref.edit();

        // All removals and writes go through one editor and one commit, so the older keys are
        // cleared together with the new encrypted values; the return value is commit's success
        // flag.
        edit.remove("user_id");
        edit.remove("enid");
        edit.putString("enc_id", CryptoUtil.deviceEncrypt(context, userId));

        edit.putInt("company_seq", companySeq);

        edit.remove("pwd");
        edit.putString("enc_pwd", CryptoUtil.deviceEncrypt(context, password));

        edit.putBoolean("auto_login", autoLogin);
        edit.putBoolean("save_id", saveId);
        return edit.commit();
    }

    public boolean setPassword(String password)
    {
        SharedPreferences.Editor edit = pref.edit();

        // Applies the same key change as setLoginInfo to the password alone and leaves the id and
        // the other flags untouched.
        edit.remove("pwd");
        edit.putString("enc_pwd", CryptoUtil.deviceEncrypt(context, password));

        return edit.commit();
    }

    public boolean setUseDataFree(boolean isSet)
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("use_data_free", isSet);
        return edit.commit();
    }

    public boolean isUseDataFree()
    {
        return pref.getBoolean("use_data_free", false);
    }

    public boolean isAutoLogin()
    {
        // Defaults to true when never set, as isSaveId does.
        return pref.getBoolean("auto_login", true);
    }

    public boolean setAutoLogin(boolean isSet)
    {
        SharedPreferences.Editor edit = pref.edit();
        // Turning auto login on also turns save_id on; turning it off leaves save_id as it was.
        if (isSet)
        {
            edit.putBoolean("save_id", true);
        }
        edit.putBoolean("auto_login", isSet);

        return edit.commit();
    }

    public boolean setAppUpdate()
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("app_update", "ready");
        return edit.commit();
    }

    public boolean resetAppUpdate()
    {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("app_update", "complete");
        return edit.commit();
    }

    public boolean getAppUpdate()
    {
        // True only for "ready"; the "complete" written by resetAppUpdate and the unset default
        // both read as false.
        return "ready".equals(pref.getString("app_update", ""));
    }

    public boolean isSaveId()
    {
        return pref.getBoolean("save_id", true);
    }

    public void setApiServerDate(String apiServerDate)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("api_server_date", apiServerDate);
        editor.apply();
    }

    public String getApiServerDate()
    {
        // Falls back to a fixed default string when no server date has been saved.
        return pref.getString("api_server_date", "19000101");
    }

    public void setGateLogoUrl(String gateLogoUrl)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("gate_logo_url", gateLogoUrl);
        editor.apply();
    }

    public String getGateLogoUrl()
    {
        return pref.getString("gate_logo_url", "https://img.vendor.example/edu/customize/standard/mobile/logo@3x.png");
    }

    public void setCheckAuthDevice(boolean b)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("use_check_auth_device", b);
        editor.apply();
    }

    public boolean getUseCheckAuthDevice()
    {
        return pref.getBoolean("use_check_auth_device", false);
    }

    public void setAutoLoginValue(String value)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("auto_login_value", value);
        editor.apply();
    }

    public String getAutoLoginValue()
    {
        return pref.getString("auto_login_value", "19000101");
    }

    public void setAutoLoginNewValue(String value)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("auto_login_new_value", value);
        editor.apply();
    }

    public String getAutoLoginNewValue()
    {
        return pref.getString("auto_login_new_value", "19000101");
    }

    public boolean setChangeTransDomain(boolean isSet)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("change_trans_domain", isSet);
        return editor.commit();
    }

    public boolean getChangeDomain()
    {
        // Reads the flag written by setChangeTransDomain; the two methods have different names but
        // share the key change_trans_domain.
        return pref.getBoolean("change_trans_domain", false);
    }

    public boolean setMobileLandingInfo(String use, String url, String startDate, String endDate)
    {
        // All four landing values are written with one commit, and the result reports whether that
        // write succeeded.
        SharedPreferences.Editor edit = pref.edit();

        edit.putString("mobile_landing_use", use);
        edit.putString("mobile_landing_url", url);
        edit.putString("mobile_landing_startdate", startDate);
        edit.putString("mobile_landing_enddate", endDate);

        return edit.commit();
    }

    public boolean getMobileLandingUse()
    {
        // Only the exact string "Y" turns landing on; the default "N", a lowercase "y" or any
        // other value reads as false.
        return "Y".equals(pref.getString("mobile_landing_use", "N"));
    }

    public String getMobileLandingUrl()
    {
        return pref.getString("mobile_landing_url", "");
    }

    public String getMobileLandingStartDate()
    {
        return pref.getString("mobile_landing_startdate", "");
    }

    public String getMobileLandingEndDate()
    {
        return pref.getString("mobile_landing_enddate", "");
    }

    public boolean isUseBiometric()
    {
        // Defaults to false until setUseBiometric stores a value.
        return pref.getBoolean("use_biometric", false);
    }

    public void setUseBiometric(boolean isUse)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("use_biometric", isUse);
        editor.apply();
    }
}
