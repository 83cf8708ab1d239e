/*
 * Maps ApiLogTable objects to rows of the SQLite table API_LOG_TABLE for greenDAO. One column
 * order is shared throughout: Properties ordinals 0 to 6, the columns in createTable, the 1-based
 * statement indexes in bindValues and the cursor positions offset + ordinal in readKey and
 * readEntity. A column that is added or moved must change all of these together. The primary key
 * is the _id column, and updateKeyAfterInsert fills it in after an insert.
 */
package com.drarovel.all_in_one.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "API_LOG_TABLE".
*/
public class ApiLogTableDao extends AbstractDao<ApiLogTable, Long> {

    public static final String TABLENAME = "API_LOG_TABLE";

    /**
     * Properties of entity ApiLogTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is the key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tmestamp = new Property(1, String.class, "tmestamp", false, "TMESTAMP");
        public final static Property Apiname = new Property(2, String.class, "apiname", false, "APINAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Headers = new Property(4, String.class, "headers", false, "HEADERS");
        public final static Property Postingparams = new Property(5, String.class, "postingparams", false, "POSTINGPARAMS");
        public final static Property Response = new Property(6, String.class, "response", false, "RESPONSE");
    }


    public ApiLogTableDao(DaoConfig config) {
        super(config);
    }
    
    public ApiLogTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing. Otherwise it fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite makes it the rowid, and AUTOINCREMENT keeps
        // ids from being reused after deletes. Every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"API_LOG_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TMESTAMP\" TEXT," + // 1: tmestamp
                "\"APINAME\" TEXT," + // 2: apiname
                "\"URL\" TEXT," + // 3: url
                "\"HEADERS\" TEXT," + // 4: headers
                "\"POSTINGPARAMS\" TEXT," + // 5: postingparams
                "\"RESPONSE\" TEXT);"); // 6: response
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"API_LOG_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApiLogTable entity) {
        // Resets every parameter to NULL when the statement is reused, because null fields below
        // bind nothing and would otherwise keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The statement index is the ordinal plus one, so id binds at 1 and response at 7. A
            // null id stays NULL, and SQLite assigns the next key.
            stmt.bindLong(1, id);
        }
 
        String tmestamp = entity.getTmestamp();
        if (tmestamp != null) {
            stmt.bindString(2, tmestamp);
        }
 
        String apiname = entity.getApiname();
        if (apiname != null) {
            stmt.bindString(3, apiname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String headers = entity.getHeaders();
        if (headers != null) {
            stmt.bindString(5, headers);
        }
 
        String postingparams = entity.getPostingparams();
        if (postingparams != null) {
            stmt.bindString(6, postingparams);
        }
 
        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(7, response);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApiLogTable entity) {
        // Same binding as the DatabaseStatement version above, for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tmestamp = entity.getTmestamp();
        if (tmestamp != null) {
            stmt.bindString(2, tmestamp);
        }
 
        String apiname = entity.getApiname();
        if (apiname != null) {
            stmt.bindString(3, apiname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String headers = entity.getHeaders();
        if (headers != null) {
            stmt.bindString(5, headers);
        }
 
        String postingparams = entity.getPostingparams();
        if (postingparams != null) {
            stmt.bindString(6, postingparams);
        }
 
        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(7, response);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApiLogTable readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from cursor column 0 and response from column 6. NULL columns
        // become null fields.
        ApiLogTable entity = new ApiLogTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tmestamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // apiname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headers
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postingparams
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // response
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApiLogTable entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the readEntity
        // that builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTmestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApiname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeaders(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostingparams(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResponse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ApiLogTable entity, long rowId) {
        // Copies the new row's rowid into the entity. In a table with an INTEGER PRIMARY KEY, that
        // rowid is the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApiLogTable entity) {
        // A null entity gives a null key rather than an exception. hasKey below, by contrast,
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ApiLogTable entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
