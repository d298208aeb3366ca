/*
 * Maps PushDbEntity objects to and from the PUSH_DB_ENTITY table through greenDAO's AbstractDao.
 * The base class calls the bind methods to fill insert and update statements, and the read methods
 * to build entities from query cursors. Both columns are text, and the row key is the id string
 * rather than the SQLite row id. Column positions are fixed, 0 for id and 1 for push_time, in
 * three places: the Properties list, the table definition and the cursor offsets. A change to one
 * must be made in all three.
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
 * DAO for table "PUSH_DB_ENTITY".
 */
public class PushDbEntityDao extends AbstractDao<PushDbEntity, String> {

    public static final String TABLENAME = "PUSH_DB_ENTITY";

    /**
     * Properties of entity PushDbEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the cursor offsets in readEntity
         * and the column order in createTable; the true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Push_time = new Property(1, String.class, "push_time", false, "PUSH_TIME");
    }

    public PushDbEntityDao(DaoConfig config) {
        super(config);
    }

    public PushDbEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_DB_ENTITY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PUSH_TIME\" TEXT);"); // 1: push_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_DB_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushDbEntity entity) {
        // Statements are reused across entities, and a null field skips its bind below; without
        // the clear, the value left from the previous entity would be written instead, while a
        // cleared slot binds as SQL NULL.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String push_time = entity.getPush_time();
        if (push_time != null) {
            stmt.bindString(2, push_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushDbEntity entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type, so
        // the two must stay in step.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String push_time = entity.getPush_time();
        if (push_time != null) {
            stmt.bindString(2, push_time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PushDbEntity readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field rather than a string, so a row stored without
        // push_time reads back with getPush_time() null.
        return new PushDbEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // push_time
        );
    }

    @Override
    public void readEntity(Cursor cursor, PushDbEntity entity, int offset) {
        // Refills an existing object in place, with the same column mapping as the overload that
        // builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPush_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(PushDbEntity entity, long rowId) {
        // The key is the id the caller set, not the row id SQLite returns, so an entity inserted
        // without an id keeps a null key.
        return entity.getId();
    }

    @Override
    public String getKey(PushDbEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PushDbEntity entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place, for example to store a new push_time under the same id.
        return true;
    }
}
