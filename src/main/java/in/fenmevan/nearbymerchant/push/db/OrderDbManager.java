/*
 * Keeps pushed orders in the local database through one lazily created, shared instance. Every
 * method fetches the DAO from MerchantEnvironment's session for the given Context.
 * checkOrderExisted first prunes rows older than two hours, then looks for the id. saveNewOrder2Db
 * inserts and updateOrder rewrites a row. The two query methods select by the Printed and
 * Is_receipt flags.
 */
package in.fenmevan.nearbymerchant.push.db;

import android.content.Context;

import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.data.database.OrderPushDbEntity;
import in.fenmevan.nearbymerchant.data.database.OrderPushDbEntityDao;

import java.util.List;

import timber.log.Timber;

/**
 * 管理推送订单在数据库中的存储
 */

public class OrderDbManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static OrderDbManager instance;

    private OrderDbManager() {
    }

    public static OrderDbManager getInstance() {
        if (instance == null) {
            synchronized (OrderDbManager.class) {
                // The check is repeated inside the lock because two threads can both pass the
                // outer check before either creates the instance.
                if (instance == null) {
                    instance = new OrderDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取未打印订单
     */
    public List<OrderPushDbEntity> queryNotPrintedOrder(Context context) {
        return MerchantEnvironment.getDaoSession(context).getOrderPushDbEntityDao().queryBuilder()
                .where(OrderPushDbEntityDao.Properties.Printed.eq(false))
                .list();
    }

    /**
     * 查询订单是否已存在于本地
     *
     * @return T 已经存在 F 不存在
     */
    public boolean checkOrderExisted(Context context, OrderPushDbEntity order) {
        // Pruning runs before the lookup. An order id saved more than two hours ago has already
        // been deleted and is reported as not existing, so a re-pushed old order can be saved
        // again.
        deleteExpiredOrders(context);
        String orderid = order.getId();
        List<OrderPushDbEntity> orders = MerchantEnvironment.getDaoSession(context).getOrderPushDbEntityDao().queryBuilder()
                .where(OrderPushDbEntityDao.Properties.Id.eq(orderid))
                .list();
        return orders != null && orders.size() > 0;
    }

    /**
     * 保存新订单到数据库
     *
     * @return 是否保存成功
     */
    public boolean saveNewOrder2Db(Context context, OrderPushDbEntity order) {
        long ret = MerchantEnvironment.getDaoSession(context).getOrderPushDbEntityDao().insert(order);
        // insert returns the new row id, and only a positive id counts as saved.
        boolean result = ret > 0 ? true : false;
        Timber.d("save order to db, the result is %b", result);
        return result;
    }


    /**
     * update order to db
     *
     * @return bool true or false
     */
    public boolean updateOrder(Context context, OrderPushDbEntity order) {

        boolean result = false;
        // An update failure is caught, so callers see false instead of an exception.
        try {
            MerchantEnvironment.getDaoSession(context).getOrderPushDbEntityDao().update(order);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        Timber.d("update order print state, the result is %b", result);
        return result;
    }

    /**
     * 清除两小时之前的数据
     */
    private void deleteExpiredOrders(Context context) {
        long current = System.currentTimeMillis();
        // 2 * 3600 * 1000 is 7,200,000 ms. If now is 10,000,000, the cutoff is 2,800,000, and rows
        // with Time_stamp strictly below it are removed. Time_stamp must therefore be epoch
        // milliseconds.
        long earlierThan2Hour = current - 2 * 3600 * 1000;
        // Rows are deleted in the database without detaching entities the session has already
        // loaded.
        MerchantEnvironment.getDaoSession(context).getOrderPushDbEntityDao().queryBuilder()
                .where(OrderPushDbEntityDao.Properties.Time_stamp.lt(earlierThan2Hour))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 获取已打印但尚未回执的订单
     */
    public List<OrderPushDbEntity> queryNotReceiptOrder(Context context) {
        // Both conditions must hold: printed and not yet receipted.
        return MerchantEnvironment.getDaoSession(context).getOrderPushDbEntityDao().queryBuilder()
                .where(OrderPushDbEntityDao.Properties.Is_receipt.eq(false),
                        OrderPushDbEntityDao.Properties.Printed.eq(true))
                .list();
    }

}
