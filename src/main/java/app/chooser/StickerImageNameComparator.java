/*
 * Orders stickers by image file name, with a null name sorting first; the cast to Sticker throws
 * for other types.
 */
package app.chooser;

import kotlin.comparisons.ComparisonsKt;

import com.minovan.sticky.room.model.Sticker;

import java.util.Comparator;

public final class StickerImageNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((Sticker) t1).getImageFileName(), ((Sticker) t2).getImageFileName());
    }
}
