/*
 * Maps FriendInfo objects to the FRIEND_INFO table for greenDAO. The schema, the statement
 * bindings and the cursor reads all walk the same five columns in one order (userId, name, type,
 * isvip, avater), so adding or moving a column means changing every one of them together. The key
 * is the text userId supplied by the caller, so nothing is generated on insert.
 */
package com.cyrolia.show.ui.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND_INFO".
*/
public class FriendInfoDao extends AbstractDao<FriendInfo, String> {

    public static final String TABLENAME = "FRIEND_INFO";

    /**
     * Properties of entity FriendInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks userId as the primary key. Ordinals 0-4 must match the
         * CREATE TABLE order and the cursor offsets used in readEntity.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Isvip = new Property(3, String.class, "isvip", false, "ISVIP");
        public final static Property Avater = new Property(4, String.class, "avater", false, "AVATER");
    }

    public FriendInfoDao(DaoConfig config) {
        super(config);
    }

    public FriendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NAME\" TEXT ," + // 1: name
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"ISVIP\" TEXT ," + // 3: isvip
                "\"AVATER\" TEXT);"); // 4: avater
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInfo entity) {
        // The statement may be reused for many entities. Clearing it first makes a null field bind
        // as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // SQLite parameters are 1-based while Property ordinals are 0-based, so ordinal n
            // binds at n+1; for example Type (ordinal 2) binds at 3. A null userId leaves this
            // parameter NULL, which the NOT NULL primary key rejects on insert.
            stmt.bindString(1, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
 
        String isvip = entity.getIsvip();
        if (isvip != null) {
            stmt.bindString(4, isvip);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(5, avater);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInfo entity) {
        // Same bindings as the DatabaseStatement overload above, but for Android's own
        // SQLiteStatement; the two must be changed together.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
 
        String isvip = entity.getIsvip();
        if (isvip != null) {
            stmt.bindString(4, isvip);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(5, avater);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FriendInfo readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull so that SQL NULL becomes Java null. type
        // is read directly because its column is NOT NULL.
        FriendInfo entity = new FriendInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isvip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // avater
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendInfo entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setIsvip(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvater(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final String updateKeyAfterInsert(FriendInfo entity, long rowId) {
        // rowId is ignored because USER_ID is a text key, not an alias of SQLite's rowid. The
        // returned key is the userId already set on the object.
        return entity.getUserId();
    }

    @Override
    public String getKey(FriendInfo entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendInfo entity) {
        // Unlike getKey, this does not check entity for null and expects a non-null object.
        return entity.getUserId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
