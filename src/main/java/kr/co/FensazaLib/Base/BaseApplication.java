/*
 * Runs the subclass's init once per process, right after Application's own onCreate.
 */
package kr.co.FensazaLib.Base;

import android.app.Application;

public abstract class BaseApplication extends Application
{
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public abstract void init();
}
