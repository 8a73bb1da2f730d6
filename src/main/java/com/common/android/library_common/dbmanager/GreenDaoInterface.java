/*
 * Contract for the per-table handler that GreenDaoMaster and GreenDaoSession keep for each DAO
 * class name, used to create, drop and upgrade its table and to build its DAO.
 */
package com.common.android.library_common.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public interface GreenDaoInterface {

    // 创建表
    void createTable(SQLiteDatabase db, boolean ifNotExists);

    // 删除表
    void dropTable(SQLiteDatabase db, boolean ifExists);

    // 数据库升级，需要什么升级什么
    void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion);

    // 创建新的 DAO
    AbstractDao createDao(DaoConfig config, GreenDaoSession daoSession);
}
