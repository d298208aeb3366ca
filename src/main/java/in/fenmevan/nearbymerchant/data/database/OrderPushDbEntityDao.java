/*
 * Maps OrderPushDbEntity to the table ORDER_PUSH_DB_ENTITY for greenDAO. Properties gives the
 * column metadata, createTable and dropTable manage the schema, bindValues writes an entity into a
 * statement and readEntity rebuilds one from a cursor row. The column order ID, ORDER, ORDER_DATA,
 * PRINTED, TIME_STAMP, IS_RECEIPT is shared by the CREATE statement, the Property ordinals, the
 * 1-based bindings and the cursor offsets, so all four must change together.
 */
package in.fenmevan.nearbymerchant.data.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORDER_PUSH_DB_ENTITY".
 */
public class OrderPushDbEntityDao extends AbstractDao<OrderPushDbEntity, String> {

    public static final String TABLENAME = "ORDER_PUSH_DB_ENTITY";

    /**
     * Properties of entity OrderPushDbEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark ID as the primary key column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Order = new Property(1, String.class, "order", false, "ORDER");
        public final static Property Order_data = new Property(2, String.class, "order_data", false, "ORDER_DATA");
        /**
         * Boolean properties map to INTEGER columns that hold 0 or 1.
         */
        public final static Property Printed = new Property(3, boolean.class, "printed", false, "PRINTED");
        public final static Property Time_stamp = new Property(4, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Is_receipt = new Property(5, boolean.class, "is_receipt", false, "IS_RECEIPT");
    }

    public OrderPushDbEntityDao(DaoConfig config) {
        super(config);
    }

    public OrderPushDbEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is double-quoted because ORDER is an SQL keyword. The flags and the timestamp
        // are NOT NULL, while the two text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_PUSH_DB_ENTITY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ORDER\" TEXT," + // 1: order
                "\"ORDER_DATA\" TEXT," + // 2: order_data
                "\"PRINTED\" INTEGER NOT NULL ," + // 3: printed
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 4: time_stamp
                "\"IS_RECEIPT\" INTEGER NOT NULL );"); // 5: is_receipt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_PUSH_DB_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderPushDbEntity entity) {
        // The statement is reused between entities, and null fields are left unbound. Clearing
        // first makes such a field SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // Binding indexes are 1-based, one above the column's Property ordinal.
            stmt.bindString(1, id);
        }
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
        String order_data = entity.getOrder_data();
        if (order_data != null) {
            stmt.bindString(3, order_data);
        }
        // true is bound as 1 and false as 0 for the INTEGER columns.
        stmt.bindLong(4, entity.getPrinted() ? 1L : 0L);
        stmt.bindLong(5, entity.getTime_stamp());
        stmt.bindLong(6, entity.getIs_receipt() ? 1L : 0L);
    }

    /**
     * Repeats the binding above for the platform SQLiteStatement type, so the two overloads must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderPushDbEntity entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
        String order_data = entity.getOrder_data();
        if (order_data != null) {
            stmt.bindString(3, order_data);
        }
        stmt.bindLong(4, entity.getPrinted() ? 1L : 0L);
        stmt.bindLong(5, entity.getTime_stamp());
        stmt.bindLong(6, entity.getIs_receipt() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, as in a joined query; the key is
        // the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OrderPushDbEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the full constructor's order. A NULL text column becomes null, and
        // any non-zero stored flag reads as true.
        return new OrderPushDbEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // order
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // order_data
                cursor.getShort(offset + 3) != 0, // printed
                cursor.getLong(offset + 4), // time_stamp
                cursor.getShort(offset + 5) != 0 // is_receipt
        );
    }

    @Override
    public void readEntity(Cursor cursor, OrderPushDbEntity entity, int offset) {
        // Overwrites every field of the given entity from the row, while the other overload builds
        // a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrder(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder_data(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrinted(cursor.getShort(offset + 3) != 0);
        entity.setTime_stamp(cursor.getLong(offset + 4));
        entity.setIs_receipt(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(OrderPushDbEntity entity, long rowId) {
        // The key is the entity's own id, so the SQLite row id from the insert is not used.
        return entity.getId();
    }

    @Override
    public String getKey(OrderPushDbEntity entity) {
        // Returns null for a null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OrderPushDbEntity entity) {
        // An entity with a null id reports that it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updates are allowed, so update() can rewrite a stored row found by its id.
        return true;
    }
}
