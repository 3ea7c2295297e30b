package com.minovan.sticky.room.database;

import f.v.RoomDatabase;
import app.sticker.dao.StickerDao;
import app.sticker.dao.StickerPackDao;

/**
 * A {@link RoomDatabase} holding sticker packs and their stickers.
 * It provides the DAOs used to access the database.
 */
public abstract class Backup extends RoomDatabase {

    // Shared database instance.
    public static Backup instance;

    /**
     * Callers get a StickerPackDao here and a StickerDao from getStickerPackDao.
     */
    public abstract StickerPackDao getStickerDao();

    public abstract StickerDao getStickerPackDao();
}
