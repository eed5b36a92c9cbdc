/*
 * Provides the app's single Room database of SongDetails rows and hands out its DAO. The companion
 * builds the database on the first getDatabase call and returns that same object afterwards;
 * getInstance and initDatabase only route to it.
 */
package io.androidm.alafasy.remote.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

@Database(
    entities = arrayOf(SongDetails::class),
    version = 1,
    exportSchema = false,
)
    abstract class AlafasiDataBase : RoomDatabase (){

    abstract fun getSongDetailsDao():SongDetailsDao

    // Callers reach the DAO both as a call and as a property.
    fun songDetailsDao(): SongDetailsDao = getSongDetailsDao()

    val songDetailsDao: SongDetailsDao
        @JvmName("songDetailsDaoProperty") get() = getSongDetailsDao()

    companion object {
        private var instance: AlafasiDataBase? = null

        fun getDatabase(context: Context): AlafasiDataBase {
            if (instance == null) {
                // Built from the application context, so the cached instance does not hold on to
                // the caller's Activity.
                val builder: RoomDatabase.Builder<AlafasiDataBase> = Room.databaseBuilder(
                    context.applicationContext,
                    AlafasiDataBase::class.java,
                    "AlafasiDataBase"
                )
                // Lets DAO calls run on the main thread, as the download receiver's onReceive
                // does.
                builder.allowMainThreadQueries()
                instance = builder.build()
            }

            return instance!!
        }

        fun getInstance(context: Context): AlafasiDataBase = getDatabase(context)

        fun initDatabase(context: Context) {
            getDatabase(context)
        }
    }
}
