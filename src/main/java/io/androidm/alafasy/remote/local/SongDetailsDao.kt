package io.androidm.alafasy.remote.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

@Dao
interface SongDetailsDao {

    /**
     * On a conflict the existing row is kept and -1 is returned instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(songDetails: SongDetails): Long

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM SongDetails where id = :id")
    fun getSongById(id: String): SongDetails?


    /**
     * Returns null when no row has this download id.
     */
    @Query("SELECT * FROM SongDetails where downloadID = :downloadID")
    fun getSongByDownloadId(downloadID: Long): SongDetails?


    /**
     * Writes the isPlayed column of the row with this id.
     */
    @Query("UPDATE SongDetails set isPlayed = :isPlayed where id = :id")
    fun updateFavourite(id: String, isPlayed: Boolean)

    /**
     * Removes every row; the table itself stays.
     */
    @Query("DELETE FROM SongDetails")
    fun deleteAll()

    // SELECT DATABASE ROWS COUNT
    @Query("SELECT COUNT(*) from SongDetails")
    fun count(): Int

    // GET ALL DATA FROM DATABASE
    @Query("SELECT * FROM SongDetails")
    fun getAll(): List<SongDetails>


    // SELECT COUNT IDS (FROM DATABASE)
    @Query("SELECT COUNT(id) from SongDetails where id = :id")
    fun countById(id: String): Int

    // UPDATE DOWNLOAD DATA
    @Query("UPDATE SongDetails set filePath = :filePath, isDownloaded = :isDownloaded where downloadID = :id")
    fun updateDownloadStatus(id: Long, filePath: String, isDownloaded: String)

    // The names below are the ones callers use for count(), getAll() and updateDownloadStatus().
    fun getSongCount(): Int

    fun getCount(): Int

    fun getAllSongs(): List<SongDetails>

    fun updateDownload(downloadId: Long, localPath: String, status: String)

}
