package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import app.image.ImageRequestManager;

/**
 * The module that Glide's annotation processor generates for an app with a generated API: Glide
 * looks this class up by name when it starts, and its factory builds every RequestManager as the
 * app.image copy of that API, so that RequestManagerAccess gets an ImageRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestManager::new;
    }
}
