/*
 * Forwards Glide's option, component and manifest hooks to one WebpModule and supplies the factory
 * that makes Glide build AppRequestManager instead of the plain RequestManager. That factory is
 * what lets AppStatics.glideWith cast Glide.with's result. No modules are excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import app.glide.AppRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.minovan.sticky.videotogif.WebpModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's AppGlideModule (WebpModule): Glide
 * finds this class by name and takes from it the factory of the app's AppRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final WebpModule appGlideModule;

    /**
     * The context is not used; each instance creates its own WebpModule, which every later hook
     * uses.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new WebpModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When this returns false, Glide skips the Glide modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; it keeps no state of its own.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Every request manager Glide makes, for any lifecycle, is an AppRequestManager.
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
