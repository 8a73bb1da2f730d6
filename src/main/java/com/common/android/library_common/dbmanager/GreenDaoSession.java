/*
 * Builds one DAO for each class name in the map shared by GreenDaoMaster, using the DaoConfig the
 * master registered for that class after giving each config an identity scope of the requested
 * type. DAOs are kept by class name for getAbstractDao and are also registered with
 * AbstractDaoSession. clear empties the identity scope of every config that was added.
 */
package com.common.android.library_common.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * GreenDao 的 Session 管理器类
 */
public class GreenDaoSession extends AbstractDaoSession {

    // 存储 GreenDao 的管理类对象
    private HashMap<String, AbstractDao> daos;
    private List<DaoConfig> daoConfigList;

    // GreenDao 构造函数
    public GreenDaoSession(SQLiteDatabase db, IdentityScopeType type,
                           Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                           HashMap<String, GreenDaoInterface> daoHashMap) {
        super(db);
        try {
            daoConfigList = new ArrayList<>(daoHashMap.size());
            daos = new HashMap<>(daoHashMap.size());
            Set<String> keySet = daoHashMap.keySet();
            Iterator its = keySet.iterator();
            while (its.hasNext()) {
                try {
                    String className = (String) its.next();
                    Class clazz = Class.forName(className);
                    //获取该表对应的数据库配置
                    DaoConfig daoConfig = daoConfigMap.get(clazz);
                    daoConfig.initIdentityScope(type);
                    //将其配置加入队列
                    daoConfigList.add(daoConfig);

                    //创建一个dao，调用createDAO的方法
                    GreenDaoInterface daoInterface = daoHashMap.get(className);
                    AbstractDao abstractDao = daoInterface.createDao(daoConfig,this);
                    // A null from createDao is stored as is, so getAbstractDao then returns null
                    // for that name.
                    daos.put(className, abstractDao);
                    registerDao(clazz, abstractDao);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 获取表对象
    public AbstractDao getAbstractDao(String className) {
        // Also returns null for a name that was not in the map.
        return daos.get(className);
    }

    //清除缓存信息，手动回收内存
    public void clear() {
        for (int i = 0; i < daoConfigList.size(); i++) {
            DaoConfig daoConfig = daoConfigList.get(i);
            daoConfig.getIdentityScope().clear();
        }
    }
}
