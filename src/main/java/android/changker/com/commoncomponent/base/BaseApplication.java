package android.changker.com.commoncomponent.base;

import android.app.Application;
import android.changker.com.commoncomponent.utils.DBOpenHelper;

import com.mivarix.greendao.gen.DaoMaster;
import com.mivarix.greendao.gen.DaoSession;

/**
 * The application of every component: it opens the app's database (greenDAO) and hands itself
 * out as the context of code that has none.
 */
public class BaseApplication extends Application {
    private static final String DB_NAME = "woplayer.db";
    private static BaseApplication instance;
    private DaoSession daoSession;

    public static BaseApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBOpenHelper helper = new DBOpenHelper(this, DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** The time used to sign requests, in milliseconds. */
    public long getTrueTimeStamp() {
        return System.currentTimeMillis();
    }
}
