/*
 * Maps HistoryVideo objects onto the HISTORY_VIDEO table for greenDAO. It covers creating and
 * dropping the table, binding an entity's fields to insert and update statements, and building
 * entities from cursor rows. Positions line up throughout: a property's ordinal is its column
 * index in the table, its cursor offset from the start of the row, and its bind index minus one. A
 * null id is left unbound on insert, so SQLite assigns the row id, which updateKeyAfterInsert then
 * writes back into the entity.
 */
package com.cyrolia.show.ui.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_VIDEO".
*/
@NBSInstrumented
public class HistoryVideoDao extends AbstractDao<HistoryVideo, Long> {

    public static final String TABLENAME = "HISTORY_VIDEO";

    /**
     * Properties of entity HistoryVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. Reordering these without changing
         * createTable, both bindValues methods and both readEntity methods would map fields to the
         * wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Duration = new Property(1, int.class, "duration", false, "DURATION");
        public final static Property CurrentDuration = new Property(2, int.class, "currentDuration", false, "CURRENT_DURATION");
        public final static Property Sid = new Property(3, String.class, "sid", false, "SID");
        public final static Property Vid = new Property(4, String.class, "vid", false, "VID");
    };


    public HistoryVideoDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "HISTORY_VIDEO"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"HISTORY_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DURATION\" INTEGER NOT NULL ," + // 1: duration
                "\"CURRENT_DURATION\" INTEGER NOT NULL ," + // 2: currentDuration
                "\"SID\" TEXT," + // 3: sid
                "\"VID\" TEXT);"; // 4: vid

        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_VIDEO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryVideo entity) {
        // Statements are reused between entities. Clearing first means a null sid or vid binds as
        // NULL, not as the value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The two duration values are primitive ints, so they are always bound, which matches
        // their NOT NULL columns.
        stmt.bindLong(2, entity.getDuration());
        stmt.bindLong(3, entity.getCurrentDuration());
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(4, sid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(5, vid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryVideo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDuration());
        stmt.bindLong(3, entity.getCurrentDuration());
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(4, sid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(5, vid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row. A NULL there reads as
        // null, not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryVideo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. At offset 0, sid is column 3. At
        // offset 5, it is column 8.
        HistoryVideo entity = new HistoryVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // duration
            cursor.getInt(offset + 2), // currentDuration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // vid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryVideo entity, int offset) {
        // Refills an existing object in place, using the same column positions as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDuration(cursor.getInt(offset + 1));
        entity.setCurrentDuration(cursor.getInt(offset + 2));
        entity.setSid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryVideo entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so later update or delete calls on
        // the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryVideo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryVideo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
}
