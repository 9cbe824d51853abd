/*
 * Maps VideoBean objects to the twenty-column VIDEO_BEAN table for greenDAO. The property list,
 * the CREATE TABLE statement, both bindValues overloads and both readEntity forms walk the columns
 * in one fixed order, from _id at ordinal 0 to FILE_NAME at 19, so adding or moving a field means
 * editing all of them together. Writes turn null strings into SQL NULL and booleans into 0 or 1,
 * and reads turn them back. The numeric _id is assigned by SQLite on insert and copied into the
 * bean by updateKeyAfterInsert.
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
 * DAO for table "VIDEO_BEAN".
*/
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    /**
     * createTable and dropTable spell the table name out rather than using this constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Properties of entity VideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true argument marks id as the primary key. Each ordinal is the column's position in
         * CREATE TABLE and its offset in readEntity, and one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Urlunique = new Property(2, String.class, "urlunique", false, "URLUNIQUE");
        public final static Property VideoId = new Property(3, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Vid = new Property(4, String.class, "vid", false, "VID");
        public final static Property Sid = new Property(5, String.class, "sid", false, "SID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Picture = new Property(9, String.class, "picture", false, "PICTURE");
        public final static Property Cover = new Property(10, String.class, "cover", false, "COVER");
        public final static Property CollectionNum = new Property(11, String.class, "collectionNum", false, "COLLECTION_NUM");
        /**
         * Primitive-typed properties (int, boolean, long) map to NOT NULL columns, since a
         * primitive always has a value to bind.
         */
        public final static Property Duration = new Property(12, int.class, "duration", false, "DURATION");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        /**
         * Because flag and check are stored columns, a saved bean keeps its edit-mode and
         * selection values across loads.
         */
        public final static Property Flag = new Property(14, boolean.class, "flag", false, "FLAG");
        public final static Property Check = new Property(15, boolean.class, "check", false, "CHECK");
        public final static Property CurrentLength = new Property(16, long.class, "currentLength", false, "CURRENT_LENGTH");
        public final static Property AllLength = new Property(17, long.class, "allLength", false, "ALL_LENGTH");
        public final static Property FilePath = new Property(18, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(19, String.class, "fileName", false, "FILE_NAME");
    }

    public VideoBeanDao(DaoConfig config) {
        super(config);
    }

    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so its old columns remain
        // even if the list below has changed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted. This matters for CHECK, which is an SQL keyword and would
        // otherwise break the statement.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT ," + // 1: url
                "\"URLUNIQUE\" TEXT ," + // 2: urlunique
                "\"VIDEO_ID\" TEXT ," + // 3: videoId
                "\"VID\" TEXT ," + // 4: vid
                "\"SID\" TEXT ," + // 5: sid
                "\"NAME\" TEXT ," + // 6: name
                "\"TITLE\" TEXT ," + // 7: title
                "\"TYPE\" TEXT ," + // 8: type
                "\"PICTURE\" TEXT ," + // 9: picture
                "\"COVER\" TEXT ," + // 10: cover
                "\"COLLECTION_NUM\" TEXT ," + // 11: collectionNum
                "\"DURATION\" INTEGER NOT NULL ," + // 12: duration
                "\"STATUS\" INTEGER NOT NULL ," + // 13: status
                "\"FLAG\" INTEGER NOT NULL ," + // 14: flag
                "\"CHECK\" INTEGER NOT NULL ," + // 15: check
                "\"CURRENT_LENGTH\" INTEGER NOT NULL ," + // 16: currentLength
                "\"ALL_LENGTH\" INTEGER NOT NULL ," + // 17: allLength
                "\"FILE_PATH\" TEXT ," + // 18: filePath
                "\"FILE_NAME\" TEXT);"); // 19: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table with all its rows; with ifExists false it throws if the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoBean entity) {
        // The statement may be reused for each bean in a batch, so clearing first stops a null
        // field from keeping the previous bean's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so _id gets NULL and SQLite assigns the next row id on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            // Each bind index is the property ordinal plus one, since SQLite parameters start at
            // 1; for example Url, ordinal 1, binds at 2.
            stmt.bindString(2, url);
        }
 
        String urlunique = entity.getUrlunique();
        if (urlunique != null) {
            stmt.bindString(3, urlunique);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(4, videoId);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(5, vid);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(6, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(10, picture);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
 
        String collectionNum = entity.getCollectionNum();
        if (collectionNum != null) {
            stmt.bindString(12, collectionNum);
        }
        // The primitive columns from index 13 through 18 are always bound, because they cannot be
        // null.
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getStatus());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(15, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(16, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(17, entity.getCurrentLength());
        stmt.bindLong(18, entity.getAllLength());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            // filePath and fileName come last in the table, so they bind at 19 and 20, after the
            // numeric columns.
            stmt.bindString(19, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(20, fileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoBean entity) {
        // Same bindings as the DatabaseStatement overload, written for Android's SQLiteStatement;
        // changing a column in one requires the same change in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String urlunique = entity.getUrlunique();
        if (urlunique != null) {
            stmt.bindString(3, urlunique);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(4, videoId);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(5, vid);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(6, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(10, picture);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
 
        String collectionNum = entity.getCollectionNum();
        if (collectionNum != null) {
            stmt.bindString(12, collectionNum);
        }
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(16, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(17, entity.getCurrentLength());
        stmt.bindLong(18, entity.getAllLength());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(20, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which lets the row hold
        // other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the 20-parameter VideoBean constructor order. Neighbouring columns
        // often share a type, so a misordered argument would compile and put values into the wrong
        // fields. Text columns are checked with isNull, while NOT NULL columns are read directly.
        VideoBean entity = new VideoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // urlunique
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picture
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cover
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // collectionNum
            cursor.getInt(offset + 12), // duration
            cursor.getInt(offset + 13), // status
            cursor.getShort(offset + 14) != 0, // flag
            cursor.getShort(offset + 15) != 0, // check
            cursor.getLong(offset + 16), // currentLength
            cursor.getLong(offset + 17), // allLength
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // filePath
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // fileName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        // Refills an existing bean in place from the same offsets as the constructor form,
        // replacing every field including flag and check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrlunique(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPicture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCover(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCollectionNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.getInt(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        // Any non-zero stored value reads as true, matching the 1 or 0 written by bindValues.
        entity.setFlag(cursor.getShort(offset + 14) != 0);
        entity.setCheck(cursor.getShort(offset + 15) != 0);
        // Lengths are read with getLong so that values beyond the int range survive the round
        // trip.
        entity.setCurrentLength(cursor.getLong(offset + 16));
        entity.setAllLength(cursor.getLong(offset + 17));
        entity.setFilePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFileName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        // rowId is the value SQLite gave the _id column, since an INTEGER PRIMARY KEY is the
        // rowid. For example, a bean inserted with id null into a table whose largest _id is 41
        // usually gets 42, which is written back here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoBean entity) {
        if(entity != null) {
            // Returns null both for a null bean and for a bean not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoBean entity) {
        // A non-null id means the bean already has a row; greenDAO's save calls update for such
        // beans and insert otherwise.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
