package com.minovan.sticky.videotogif;

import android.content.Context;

import b.f.a.c;
import b.f.a.h_2;
import b.f.a.q.a;

public class WebpModule extends a{

    /**
     * The body is empty, so the registry passed in is left unchanged.
     */
    @Override
    public void b(Context context, c glide, h_2 registry) {

    }

}
