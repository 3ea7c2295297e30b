/*
 * Abstract base for dialog-style screens that declares the banner container again as abstract, so
 * each subclass must supply the frame that holds its banner.
 */
package app.common.base.screens;

import android.widget.FrameLayout;

import app.ads.BaseAdActivity;

/**
 * Base of the dialog-like screens (the crop screen): a BaseAdActivity whose subclass names the
 * frame its banner goes in.
 */
public abstract class BaseDialogActivity extends BaseAdActivity {

    @Override
    public abstract FrameLayout getBannerContainer();
}
