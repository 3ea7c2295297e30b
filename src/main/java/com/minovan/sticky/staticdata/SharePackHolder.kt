/*
 * Pairs a sticker pack with a sticker list and round-trips both through JSON using Gson, building
 * a new Gson instance per call.
 */
package com.minovan.sticky.staticdata

import com.google.gson.Gson
import com.minovan.sticky.room.model.Sticker
import com.minovan.sticky.room.model.StickerPack

data class SharePackHolder(
  val stickerPack: StickerPack,
  val stickers: List<Sticker>,
) {
  fun toGson(): String {
    return Gson().toJson(this)
  }

  companion object {
    fun String.gsonToSharedPack(): SharePackHolder {
      return Gson().fromJson(this, SharePackHolder::class.java)
    }
  }
}
