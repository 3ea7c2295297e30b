/*
 * Declares sticker storage operations: insert one sticker, read one pack's stickers once or as
 * observable LiveData, find one sticker by pack and file name, and delete one sticker or a whole
 * pack.
 */
package app.sticker.dao;

import androidx.lifecycle.LiveData;

import com.minovan.sticky.room.model.Sticker;

import java.util.List;

public interface StickerDao {
    void insertSticker(Sticker sticker);

    LiveData<List<Sticker>> getStickersByPackLive(String stickerPackIdentifier);

    List<Sticker>  getStickersByPack(String stickerPackIdentifier);

    Sticker  getSticker(String stickerPackIdentifier, String imageFileName);

    void deleteSticker(String stickerPackIdentifier,String imageFileName);

    void deleteStickersByPack(String stickerPackIdentifier);

}
