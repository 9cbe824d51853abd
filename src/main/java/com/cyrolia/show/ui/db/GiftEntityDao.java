/*
 * Maps GiftEntity objects to the GIFT_ENTITY table for greenDAO: a url, giftId, file path and file
 * name, plus an int status, under a numeric _id key. The schema, both binding overloads and both
 * cursor reads share one column order, so changing a column means changing all of them. On insert
 * the id may be left null; SQLite assigns it and updateKeyAfterInsert copies it back into the
 * object.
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
 * DAO for table "GIFT_ENTITY".
*/
public class GiftEntityDao extends AbstractDao<GiftEntity, Long> {

    public static final String TABLENAME = "GIFT_ENTITY";

    /**
     * Properties of entity GiftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as INTEGER PRIMARY KEY, _id is an alias for SQLite's rowid, which is why an
         * inserted row's rowId becomes the entity's id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property GiftId = new Property(2, String.class, "giftId", false, "GIFT_ID");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        /**
         * status is a primitive int, so its column is NOT NULL and an unset status is stored as 0.
         */
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }

    public GiftEntityDao(DaoConfig config) {
        super(config);
    }

    public GiftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only STATUS is NOT NULL; _id and every text column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT ," + // 1: url
                "\"GIFT_ID\" TEXT ," + // 2: giftId
                "\"FILE_PATH\" TEXT ," + // 3: filePath
                "\"FILE_NAME\" TEXT ," + // 4: fileName
                "\"STATUS\" INTEGER NOT NULL);"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, this throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftEntity entity) {
        // Cleared first because the statement is reused across entities; otherwise a null field
        // would keep the last entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound when it is null puts NULL into the INTEGER PRIMARY KEY column,
            // and SQLite then picks a fresh rowid, usually one more than the largest existing id.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(3, giftId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        // status is bound unconditionally at index 6, one past its ordinal 5, because an int
        // cannot be null.
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftEntity entity) {
        // Mirror of the DatabaseStatement overload, written for Android's SQLiteStatement; keep
        // both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(3, giftId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong would turn NULL into 0 instead of null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GiftEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the GiftEntity constructor order, which must match the column ordinals
        // 0-5.
        GiftEntity entity = new GiftEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.getInt(offset + 5) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftEntity entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(GiftEntity entity, long rowId) {
        // rowId is the _id value SQLite assigned, and it is written into the entity. For example,
        // inserting with id null into a table whose largest id is 7 usually yields 8 here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftEntity entity) {
        // A non-null id marks the entity as already stored; greenDAO's save uses this to choose
        // update over insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
