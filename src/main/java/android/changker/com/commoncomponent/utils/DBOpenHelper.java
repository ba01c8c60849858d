/*
 * Upgrades the greenDAO database. Before migrating, it saves the old version number in shared
 * preferences, then calls MigrationHelper on table groups chosen by how old the database is.
 */
package android.changker.com.commoncomponent.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rendarix.library.SPUtils;
import com.elvishew.xlog.XLog;
import com.mivarix.greendao.gen.AlreadyDownloadInfoDao;
import com.mivarix.greendao.gen.DaoMaster;
import com.mivarix.greendao.gen.DownloadInfoDao;
import com.mivarix.greendao.gen.LogBeanDao;

public class DBOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Kept so onUpgrade can write to shared preferences.
     */
    private Context mContext;
    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        mContext = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //oldVersion表示原来的版本号，newVersion表示新版本号
        SPUtils.setSP(mContext,"oldVersion",oldVersion);
        // The thresholds stack: from version 6 or lower both blocks run, download tables first;
        // from 7 only the download tables; from 8 up neither.
        if(oldVersion<=7){
            MigrationHelper.migrate(db, AlreadyDownloadInfoDao.class, DownloadInfoDao.class);
        }
        if (oldVersion<=6){
            MigrationHelper.migrate(db, LogBeanDao.class);
        }
        XLog.d("oldVersion-------"+oldVersion);
        XLog.d("newVersion-------"+newVersion);
    }
}
