package com.common.android.library_common.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.BaseDao;
import com.common.android.library_greendao.BaseDaoSession;
import com.common.android.library_greendao.internal.DaoConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import scope.ScopeType;

/**
 * GreenDao 的 Session 管理器类
 */
public class GreenDaoSession extends BaseDaoSession {

    // 存储 GreenDao 的管理类对象
    private HashMap<String, BaseDao> daos;
    /**
     * Holds only the configs that loaded successfully. clear walks this list.
     */
    private List<DaoConfiguration> daoConfigList;

    // GreenDao 构造函数
    public GreenDaoSession(SQLiteDatabase db, ScopeType type,
                           Map<Class<? extends BaseDao<?, ?>>, DaoConfiguration> daoConfigMap,
                           HashMap<String, GreenDaoInterface> daoHashMap) {
        // Builds one DAO per registered class name from the master's configs, each scoped by the
        // given type.
        super(db);
        try {
            daoConfigList = new ArrayList<>(daoHashMap.size());
            daos = new HashMap<>(daoHashMap.size());
            Set<String> keySet = daoHashMap.keySet();
            Iterator its = keySet.iterator();
            while (its.hasNext()) {
                // Each entry has its own try. A class with no config fails at initScope and is
                // skipped while the rest still load.
                try {
                    String className = (String) its.next();
                    Class clazz = Class.forName(className);
                    //获取该表对应的数据库配置
                    DaoConfiguration daoConfig = daoConfigMap.get(clazz);
                    daoConfig.initScope(type);
                    //将其配置加入队列
                    daoConfigList.add(daoConfig);

                    //创建一个dao，调用createDAO的方法
                    GreenDaoInterface daoInterface = daoHashMap.get(className);
                    // createDao returns null when reflection fails. That null is stored under
                    // className.
                    BaseDao abstractDao = daoInterface.createDao(daoConfig,this);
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
    public BaseDao getAbstractDao(String className) {
        // The key is the class name as registered in the map. Unknown names return null.
        return daos.get(className);
    }

    //清除缓存信息，手动回收内存
    public void clear() {
        // Clears the identity scope of each config loaded by this session.
        for (int i = 0; i < daoConfigList.size(); i++) {
            DaoConfiguration daoConfig = daoConfigList.get(i);
            daoConfig.getScope().clear();
        }
    }
}
