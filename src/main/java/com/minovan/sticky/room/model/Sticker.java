/*
 * Sticker is a mutable, Serializable holder for one row of the Sticker table, with one field per
 * column. The shortcut constructors fill defaults and delegate to the full constructor.
 */
package com.minovan.sticky.room.model;

import java.io.Serializable;

/**
 * Represents a sticker in a sticker pack.
 */
public final class Sticker implements Serializable {
    private String packidentifier;

    private String imageFileName;

    private long lastModified;

    private long size;

    /**
     * Stored as an int rather than a boolean, matching the INTEGER column. Both shortcut
     * constructors default it to 1.
     */
    private int animated;

    public Sticker() {
        // Uses an empty pack id and file name, size 0, and the current time as lastModified.
        this("", "", System.currentTimeMillis(), 0, 1);
    }


    public Sticker(String packidentifier, int position) {
        // Derives the file name from the position. For example, pack "abc" at position 3 gives
        // imageFileName "3.webp".
        this(packidentifier, position + ".webp", System.currentTimeMillis(), 0, 1);
    }

    public Sticker(String packIdentifier, String imageFileName, long lastModified, long size, int animated) {
        this.packidentifier = packIdentifier;
        this.imageFileName = imageFileName;
        this.lastModified = lastModified;
        this.size = size;
        this.animated = animated;
    }

    public final int getAnimated() {
        return animated;
    }

    public final String getImageFileName() {
        return imageFileName;
    }

    public final long getLastModified() {
        return lastModified;
    }

    public final String getPackidentifier() {
        return packidentifier;
    }

    public final long getSize() {
        return size;
    }

    public final void setAnimated(int animated) {
        this.animated = animated;
    }

    public final void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setPackidentifier(String packidentifier) {
        this.packidentifier = packidentifier;
    }

    public final void setSize(long size) {
        this.size = size;
    }
}
