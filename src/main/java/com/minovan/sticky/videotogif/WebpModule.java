/*
 * Glide application module whose registerComponents adds nothing, so Glide keeps its default
 * components.
 */
package com.minovan.sticky.videotogif;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

public class WebpModule extends AppGlideModule{

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

}
