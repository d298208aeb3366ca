/*
 * Builds the greenDAO session for two entity tables. For each DAO, the constructor copies its
 * config from the given map, gives the copy an identity scope of the requested type, creates the
 * DAO on that copy and registers it by entity class so the base session can route entity
 * operations to it. clear() empties both identity caches, and the getters return the same DAO
 * instances for the session's lifetime.
 */
package in.fenmevan.nearbymerchant.data.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: Knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig orderPushDbEntityConfig;
    private final DaoConfig pushDbEntityConfig;

    private final OrderPushDbEntityDao orderPushDbEntityDao;
    private final PushDbEntityDao pushDbEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold configs for both DAO classes, otherwise get returns null and this line
        // throws. Cloning keeps the identity scope set up here private to this session.
        orderPushDbEntityConfig = daoConfigMap.get(OrderPushDbEntityDao.class).clone();
        orderPushDbEntityConfig.initIdentityScope(type);

        pushDbEntityConfig = daoConfigMap.get(PushDbEntityDao.class).clone();
        pushDbEntityConfig.initIdentityScope(type);

        orderPushDbEntityDao = new OrderPushDbEntityDao(orderPushDbEntityConfig, this);
        pushDbEntityDao = new PushDbEntityDao(pushDbEntityConfig, this);

        registerDao(OrderPushDbEntity.class, orderPushDbEntityDao);
        registerDao(PushDbEntity.class, pushDbEntityDao);
    }
    
    public void clear() {
        orderPushDbEntityConfig.clearIdentityScope();
        pushDbEntityConfig.clearIdentityScope();
    }

    public OrderPushDbEntityDao getOrderPushDbEntityDao() {
        return orderPushDbEntityDao;
    }

    public PushDbEntityDao getPushDbEntityDao() {
        return pushDbEntityDao;
    }

}
