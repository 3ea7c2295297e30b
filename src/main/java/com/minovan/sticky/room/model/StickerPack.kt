/*
 * Holds one sticker pack's metadata as a serializable data class; every constructor property has a
 * default, so a pack can be built empty and filled in later.
 */
package com.minovan.sticky.room.model

import java.io.Serializable

data class StickerPack(

    var identifier: String = "",

    var name: String = "",

    var publisher: String = "",

    var lastModified: Long = System.currentTimeMillis(),

    var trayImageFile: String = "0.png",

    var publisherEmail: String = "",

    var publisherWebsite: String = "",

    var privacyPolicyWebsite: String = "",

    var licenseAgreementWebsite: String = "",

    var iosAppStoreLink: String = "",

    var totalSize: Long = 0,

    var androidPlayStoreLink: String = "",

    var whitelisted: Boolean = false,

    var animated: Int = 1

) : Serializable {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it, and copies start with false.
     */
    var isPreloadedSticker: Boolean = false
}
