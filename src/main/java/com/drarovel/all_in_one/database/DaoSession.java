/*
 * Owns the one DAO for this database. The constructor copies the DAO's configuration so the
 * identity scope state belongs to this session, builds ApiLogTableDao on it and registers it for
 * ApiLogTable, which lets the session's generic entity methods reach it.
 */
package com.drarovel.all_in_one.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig apiLogTableDaoConfig;

    private final ApiLogTableDao apiLogTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        apiLogTableDaoConfig = daoConfigMap.get(ApiLogTableDao.class).clone();
        apiLogTableDaoConfig.initIdentityScope(type);

        apiLogTableDao = new ApiLogTableDao(apiLogTableDaoConfig, this);

        registerDao(ApiLogTable.class, apiLogTableDao);
    }
    
    public void clear() {
        // Empties the identity scope cache, so objects cached by earlier loads are no longer
        // handed back.
        apiLogTableDaoConfig.clearIdentityScope();
    }

    public ApiLogTableDao getApiLogTableDao() {
        return apiLogTableDao;
    }

}
