package prompt

import androidx.room.Dao

/** The prompt history table's access (prompt_history). */
@Dao
interface PromptConverter
