/*
 * Declares pack storage operations: insert a pack, read all packs once or as LiveData, observe
 * visible packs, and delete a pack.
 */
package app.sticker.dao;

import androidx.lifecycle.LiveData;

import com.minovan.sticky.room.model.StickerPack;

import java.util.List;

public interface StickerPackDao {
    void insertPack(StickerPack stickerPack);

    List<StickerPack> getAllPacks();

    LiveData<List<StickerPack>> getAllPacksLive();

    LiveData<List<StickerPack>> getVisiblePacksLive();

    void deletePack(String packName);

}
