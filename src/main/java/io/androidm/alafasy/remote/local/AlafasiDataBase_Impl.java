/*
 * Backs the app's Room database with a single SongDetails table: it supplies the table's DDL, a
 * table-change tracker, a schema check after migration, a full wipe and a lazily built DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate around the configured SQLite open helper
 * factory, so table creation, open callbacks and validation run when the database is opened.
 * onOpen stores the opened handle in mDatabase and then initializes the invalidation tracker, so
 * change notifications work once the database is open. getSongDetailsDao shares one DAO instance
 * across threads through a volatile field and double-checked locking.
 */
package io.androidm.alafasy.remote.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AlafasiDataBase_Impl extends AlafasiDataBase {
    /**
     * Volatile so that a DAO published inside the synchronized block in getSongDetailsDao is seen
     * fully built by threads that read it without taking the lock.
     */
    private volatile SongDetailsDao songDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers hear about changes only to the tables named here, so a new table must be
        // listed here as well as in the DDL.
        return new InvalidationTracker(this, "SongDetails");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is given to the delegate; Room compares it with the stored version to
        // decide whether migrations run before validateMigration checks the result.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // Each column's type and NOT NULL setting here must match the map in
                // validateMigration exactly, or opening after a migration throws.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SongDetails` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloaded_at` INTEGER NOT NULL, `downloaded_status` TEXT NOT NULL, `downloadedID` INTEGER NOT NULL, `localPath` TEXT NOT NULL, `id` TEXT, `categoryFkId` TEXT, `chapterFkId` TEXT, `albumFkId` TEXT, `name` TEXT, `description` TEXT, `sortOrder` TEXT, `special` TEXT, `hijriYear` TEXT, `miladyYear` TEXT, `makiyaMadaniyah` TEXT, `recording` TEXT, `readingType` TEXT, `categoryName` TEXT, `chapterName` TEXT, `albumName` TEXT, `mediaFile` TEXT, `mediaTypeId` INTEGER NOT NULL, `thumb` TEXT, `media` TEXT, `isAddToPlaylist` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isSubscriptionRequired` INTEGER NOT NULL, `isExternalUrl` INTEGER NOT NULL, `isAudioLinked` INTEGER NOT NULL, `isVideoLinked` INTEGER NOT NULL, `isPdfLinked` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. The same string is passed to RoomOpenHelper
                // below, which compares the two on open to detect a schema mismatch.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2ef09714c78502317dde2a31938b8b66\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only the entity table is dropped; room_master_table is left in place.
                database.execSQL("DROP TABLE IF EXISTS `SongDetails`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                // mCallbacks stays null when no callbacks were registered, so it is checked before
                // looping.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Assigned before internalInitInvalidationTracker so that the tracker and later
                // operations use this open handle.
                AlafasiDataBase_Impl.this.mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase database) {
                // Capacity 33 matches the 33 columns put below. In each Column, true means NOT
                // NULL and the last argument is the primary key position: 1 for pId and 0 for
                // every other column.
                HashMap<String, TableInfo.Column> map = new HashMap<>(33);
                map.put("pId", new TableInfo.Column("pId", "INTEGER", true, 1));
                map.put("downloaded_at", new TableInfo.Column("downloaded_at", "INTEGER", true, 0));
                map.put("downloaded_status", new TableInfo.Column("downloaded_status", "TEXT", true, 0));
                map.put("downloadedID", new TableInfo.Column("downloadedID", "INTEGER", true, 0));
                map.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0));
                map.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                map.put("categoryFkId", new TableInfo.Column("categoryFkId", "TEXT", false, 0));
                map.put("chapterFkId", new TableInfo.Column("chapterFkId", "TEXT", false, 0));
                map.put("albumFkId", new TableInfo.Column("albumFkId", "TEXT", false, 0));
                map.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                map.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                map.put("sortOrder", new TableInfo.Column("sortOrder", "TEXT", false, 0));
                map.put("special", new TableInfo.Column("special", "TEXT", false, 0));
                map.put("hijriYear", new TableInfo.Column("hijriYear", "TEXT", false, 0));
                map.put("miladyYear", new TableInfo.Column("miladyYear", "TEXT", false, 0));
                map.put("makiyaMadaniyah", new TableInfo.Column("makiyaMadaniyah", "TEXT", false, 0));
                map.put("recording", new TableInfo.Column("recording", "TEXT", false, 0));
                map.put("readingType", new TableInfo.Column("readingType", "TEXT", false, 0));
                map.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
                map.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
                map.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0));
                map.put("mediaFile", new TableInfo.Column("mediaFile", "TEXT", false, 0));
                map.put("mediaTypeId", new TableInfo.Column("mediaTypeId", "INTEGER", true, 0));
                map.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0));
                map.put("media", new TableInfo.Column("media", "TEXT", false, 0));
                map.put("isAddToPlaylist", new TableInfo.Column("isAddToPlaylist", "INTEGER", true, 0));
                map.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0));
                map.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0));
                map.put("isSubscriptionRequired", new TableInfo.Column("isSubscriptionRequired", "INTEGER", true, 0));
                map.put("isExternalUrl", new TableInfo.Column("isExternalUrl", "INTEGER", true, 0));
                map.put("isAudioLinked", new TableInfo.Column("isAudioLinked", "INTEGER", true, 0));
                map.put("isVideoLinked", new TableInfo.Column("isVideoLinked", "INTEGER", true, 0));
                map.put("isPdfLinked", new TableInfo.Column("isPdfLinked", "INTEGER", true, 0));
                // Both sets are empty, so the table is expected to have no foreign keys and no
                // indexes. Adding either to the DDL means adding it here too.
                HashSet<TableInfo.ForeignKey> foreignKeySet = new HashSet<>(0);
                HashSet<TableInfo.Index> indexSet = new HashSet<>(0);
                TableInfo expected = new TableInfo("SongDetails", map, foreignKeySet, indexSet);
                TableInfo found = TableInfo.read(database, "SongDetails");
                // TableInfo.read reads the live schema. Any difference in a column's name, type,
                // nullability or key position makes equals fail, and the open is aborted with both
                // descriptions in the message.
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle SongDetails(io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }
        }, "2ef09714c78502317dde2a31938b8b66", "c9bff714faaaed7374756a505afa3566");
        // The database name and the RoomOpenHelper callback go to the factory from the
        // configuration, so the caller's configuration chooses the actual SQLite backend.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration config = builder.build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public void clearAllTables() {
        // Fails if called on the main thread, because the delete runs synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is never reached, and endTransaction in
            // finally rolls the delete back. A DELETE leaves the table in place and does not reset
            // SQLite's AUTOINCREMENT counter, so new pId values carry on past the old ones.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SongDetails`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public SongDetailsDao getSongDetailsDao() {
        // Fast path that returns the existing DAO without taking the lock.
        if (songDao != null) {
            return songDao;
        }
        synchronized (this) {
            // Checked again inside the lock so that two threads that both saw null still create
            // only one instance.
            if (songDao == null) {
                songDao = new SongDetailsDaoImpl(this);
            }
            return songDao;
        }
    }
}
