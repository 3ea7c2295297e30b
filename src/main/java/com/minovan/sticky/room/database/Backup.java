package com.minovan.sticky.room.database;

import androidx.room.RoomDatabase;
import app.sticker.dao.StickerDao;
import app.sticker.dao.StickerPackDao;

/**
 * A {@link RoomDatabase} holding sticker packs and their stickers.
 * It provides the DAOs used to access the database.
 */
public abstract class Backup extends RoomDatabase {

    // Shared database instance.
    public static Backup instance;

    public abstract StickerDao getStickerDao();

    public abstract StickerPackDao getStickerPackDao();
}
