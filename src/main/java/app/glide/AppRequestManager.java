/*
 * Makes sure requests started through this manager get the app's builder and options types. Every
 * typed builder is created by the overridden as. Options set on the manager are converted to
 * AppRequestOptions before they are stored.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        // Goes through the overridden as, so every Drawable builder from here is an
        // AppRequestBuilder.
        return as(Drawable.class);
    }

    @Override
    public RequestBuilder asBitmap() {
        // The declared return type is the base RequestBuilder, but the cast means a
        // non-AppRequestBuilder result throws ClassCastException.
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public AppRequestBuilder<Drawable> loadString(String string) {
        // Does the same as load(String), under a name that does not override the base method.
        return asDrawable().load(string);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are stored as they are. Any other options are
        // copied into a new AppRequestOptions, so a plain RequestOptions with override(100, 100)
        // becomes an AppRequestOptions with the same override.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Inherited fields glide and context fill the glide and context arguments.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }
}
