package prompt

import androidx.room.RoomDatabase

/** The Room implementation of [PromptConverter] over [database]. */
class PromptConverter_Impl(private val database: RoomDatabase) : PromptConverter
