/*
 * Opens a private preferences file named by the subclass. Because the constructor calls
 * getPreferenceName, a subclass's answer must not depend on its own fields, which are not set yet
 * at that point.
 */
package kr.co.fensaza.mlccustom.pref;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreference
{
    protected final SharedPreferences pref;

    public BasePreference(Context context) {
        pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    public abstract String getPreferenceName();
}
