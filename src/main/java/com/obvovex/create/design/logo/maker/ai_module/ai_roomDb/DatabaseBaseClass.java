package com.obvovex.create.design.logo.maker.ai_module.ai_roomDb;

import androidx.room.RoomDatabase;

/**
 * Abstract base with no members of its own; everything it offers comes from RoomDatabase.
 */
public abstract class DatabaseBaseClass extends RoomDatabase {
}
