/*
 * Handles one table by reflection on the DAO class named at construction. createTable and
 * dropTable look up and invoke that class's static methods of the same names, and createDao calls
 * its (DaoConfig, GreenDaoSession) constructor. Every failure is printed and swallowed, so callers
 * cannot tell a missing class or method from success.
 */
package com.common.android.library_common.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_common.logutil.LogUtil;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 数据库管理接口对象的具体实现
 */
public class GreenDaoInterfaceImpl<K, T> implements GreenDaoInterface {
    /**
     * The DAO class must have public static createTable and dropTable(SQLiteDatabase, boolean) and
     * a public (DaoConfig, GreenDaoSession) constructor.
     */
    private String className;  // DAO 类名，例如 PersonDao

    public GreenDaoInterfaceImpl(String className) {
        this.className = className;
        LogUtil.logVerbose(className);
    }

    // 创建表
    @Override
    public void createTable(SQLiteDatabase db, boolean ifNotExists) {
        try {
            Class clazz = Class.forName(className);
            LogUtil.logVerbose(clazz.getName());
            //在此处调用该类本身具有的表创建的静态方法
            Method m = clazz.getMethod("createTable", SQLiteDatabase.class, boolean.class);
            // The receiver is null because the target method is static.
            m.invoke(null, db, ifNotExists);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除表
    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        try {
            Class clazz = Class.forName(className);
            //在此处调用该类本身具有的表删除的静态方法
            Method m = clazz.getMethod("dropTable", SQLiteDatabase.class, boolean.class);
            m.invoke(null, db, ifExists);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, so an upgrade run through GreenDaoMaster keeps no data and relies on dropping
     * and recreating tables.
     */
    @Override
    public void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 创建新的 DAO
    @Override
    public AbstractDao<K, T> createDao(DaoConfig config, GreenDaoSession daoSession) {
        try {
            // config和daoSession准备好，反射出该DAO对象
            Class clazz = Class.forName(className);
            Constructor constructor = clazz.getConstructor(DaoConfig.class, GreenDaoSession.class);
            return (AbstractDao<K, T>) constructor.newInstance(config, daoSession);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller receives null instead of a DAO.
        return null;
    }
}
