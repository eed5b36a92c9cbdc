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

    companion object {
        private var instance: AlafasiDataBase? = null

        /**
         * Built on the first call and reused afterwards; the application context keeps the
         * instance from holding a caller's activity.
         */
        fun getDatabase(context: Context): AlafasiDataBase {
            if (instance == null) {
                val builder: RoomDatabase.Builder<AlafasiDataBase> = Room.databaseBuilder(
                    context.applicationContext,
                    AlafasiDataBase::class.java,
                    "AlafasiDataBase"
                )
                builder.a()
                instance = builder.b()
            }

            // Non-null here because the branch above sets instance whenever it was missing.
            return instance!!
        }
    }
}
