/*
 * Registers and manages the DAO classes and tables listed in one static map from DAO class name to
 * GreenDaoInterface. DevOpenHelper's constructor sets that map, and through OpenHelper the static
 * schema version, so a helper must be constructed before the master or any of the static table
 * methods, all of which read those fields. The constructor registers each listed class with
 * AbstractDaoMaster, whose daoConfigMap GreenDaoSession later reads to build the DAOs. The helper
 * creates every table on first open and empties every table on downgrade. On upgrade it runs each
 * handler's hook and then drops and recreates all tables.
 */
package com.common.android.library_common.dbmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.android.library_common.logutil.LogUtil;
import de.greenrobot.dao.AbstractDaoMaster;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 初始化、创建、管理Session
 *
 */
public class GreenDaoMaster extends AbstractDaoMaster {
    /********************** 存储此数据库中所有的Entity *******************************/
    /**
     * key:String数据表对应的数据实体类信息
     * value:GreenDaoInterface 对数据表的操作接口实现对象
     */
    private static HashMap<String, GreenDaoInterface> daoHashMap;
    /******************** 数据库版本号 **********************************/
    private static int SCHEMA_VERSION;

    /**
     * 根据传入的数据库 SQLiteDatabase 创建新的 GreenDaoMaster
     */
    public GreenDaoMaster(SQLiteDatabase db) {
        // SCHEMA_VERSION is the value last set by an OpenHelper constructor.
        super(db, SCHEMA_VERSION);
        try {
            Set<String> keySet = daoHashMap.keySet();
            Iterator its = keySet.iterator();
            while (its.hasNext()) {
                String className = (String) its.next();
                // Class.forName sits outside the inner try, so a key that names no loadable class
                // ends the loop and leaves the remaining classes unregistered.
                Class clazz = Class.forName(className);
                //注册对应的 dao 类
                try {
                    LogUtil.logInfo(className);
                    // A failure registering one class is caught here, so the loop continues with
                    // the next key.
                    registerDaoClass(clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 创建所有表
     * @param db       数据库连接对象
     * @param ifNotExists   表不存在时才创建
     */
    public static void  createAllTables(SQLiteDatabase db, boolean ifNotExists){
        Set<String> keySet = daoHashMap.keySet();
        for (String key : keySet) {
            // Each table is handled in its own try, so one failing handler does not stop the rest,
            // and the two loops below work the same way.
            try {
                GreenDaoInterface daoInterface = daoHashMap.get(key);
                daoInterface.createTable(db, ifNotExists);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除所有表
     * @param db   数据库连接对象
     * @param ifExists      表存在时才删除
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists){
        Set<String> keySet = daoHashMap.keySet();
        for (String key : keySet) {
            try {
                GreenDaoInterface daoInterface = daoHashMap.get(key);
                daoInterface.dropTable(db, ifExists);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void updateAllTables(SQLiteDatabase db, int oldVersion, int newVersion){
        Set<String> keySet = daoHashMap.keySet();
        for (String key : keySet) {
            try {
                GreenDaoInterface daoInterface = daoHashMap.get(key);
                daoInterface.onUpTable(db, oldVersion, newVersion);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public GreenDaoSession newSession() {
        // The default session scope is IdentityScopeType.Session. Every session shares the same static
        // daoHashMap.
        return new GreenDaoSession(db, IdentityScopeType.Session, daoConfigMap, daoHashMap);
    }

    @Override
    public GreenDaoSession newSession(IdentityScopeType type) {
        return new GreenDaoSession(db, type, daoConfigMap, daoHashMap);
    }

    /************************************自己封装的 SQLiteOpenHelper 子类*******************************/
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            // The field is static, so with several helpers the version of the last one constructed
            // applies to every master created afterwards.
            SCHEMA_VERSION = version;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.logInfo("Creating tables for schema version " + SCHEMA_VERSION);
            // Tables already present are left as they are because ifNotExists is true.
            createAllTables(db, true);
        }
    }

    // 检查数据库是否需要升级版本
    // 它重写 onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    public static class DevOpenHelper extends OpenHelper {

        // 传递配置好的每一个GreenDao 对象接口实现
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, HashMap<String, GreenDaoInterface> inDaoHashMap, int version) {
            super(context, name, factory, version);
            daoHashMap = inDaoHashMap;
        }

        /**
         * 降级时清空数据库中所有表的数据
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Lists every table in the database file, not just those in daoHashMap, and deletes
            // all rows from each while keeping the schema.
            Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
            while (cursor.moveToNext()) {
                //获取表的名字
                String tableName = cursor.getString(0);
                LogUtil.logVerbose("@@@@@@@@@@@@@@@ tableName = " + tableName);
                //根据表名进行操作
                db.execSQL("DELETE FROM " + tableName);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        // 低版本到高版本
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.logError("updating DB schema version from " + oldVersion + " to " + newVersion);
            // Upgrade hooks run first while the old tables still exist. All tables are then
            // dropped and recreated empty, so existing rows are lost on any version increase.
            updateAllTables(db, oldVersion, newVersion);
            dropAllTables(db, true);
            onCreate(db);
        }


    }


}
