package app.repo

import android.content.Context
import app.media.StickerCache

/**
 * What sharing a pack needs: the context for its paths and the StickerCache for its stickers.
 */
class ShareAndImportRepo(val context: Context, val stickerStore: StickerCache)
