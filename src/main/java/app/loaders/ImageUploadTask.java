/*
 * Loader that uploads one image, given as a URL, a file path or a content Uri, through a single
 * ImageUploadSource run in a SmileysSnapshot. It returns the arguments Bundle with arg:status, the
 * image id, a location string for the image and, when the upload succeeded, the uploaded image
 * taken from the source.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.configsync.ImageUploadSource;

import snapshot.SmileysSnapshot;

import app.loaders.base.Loader;

import java.util.ArrayList;
import java.util.List;

import model.Source;

import androidx.core.os.BundleCompat;

public final class ImageUploadTask extends Loader {
    public String filterType;
    public int imageId;
    public String imagePath;
    public Uri imageUri;
    public String imageUrl;

    @Override
    public final Object compute() {
        Context cxt = this.context;
        String filter = this.filterType;
        String path = this.imagePath;
        Uri uri = this.imageUri;
        String url = this.imageUrl;
        Bundle bundle = this.arguments;

        // The source receives all three forms, in the order filter, url, path, uri.
        ImageUploadSource source = new ImageUploadSource(cxt, filter, url, path, uri);
        List<Source> sources = new ArrayList<>();
        sources.add(source);
        Source[] sourceArray = sources.toArray(new Source[sources.size()]);
        int status = new SmileysSnapshot(cxt, sourceArray, bundle).execute();

        // Location priority: a non-empty URL wins, then a non-empty path, then the Uri as text;
        // with none set the location stored is null.
        String url2 = null;
        if (!TextUtils.isEmpty(this.imageUrl)) {
            url2 = this.imageUrl;
        } else if (!TextUtils.isEmpty(this.imagePath)) {
            url2 = this.imagePath;
        } else {
            Uri uri2 = this.imageUri;
            if (uri2 != null) {
                url2 = uri2.toString();
            }
        }

        bundle.putString("arg:image_location", url2);
        bundle.putInt("arg:image_id", this.imageId);
        // Status 1 means success here; only then is the source's uploadedImage added.
        if (status == 1) {
            bundle.putParcelable("arg:pepper_uploaded_image", source.uploadedImage);
        }
        bundle.putInt("arg:status", status);
        return bundle;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // imageId defaults to 0 when absent and is only echoed back in the result.
        this.imageId = bundle.getInt("arg:image_id");
        this.imageUrl = bundle.getString("arg:image_url");
        this.imagePath = bundle.getString("arg:image_path");
        // BundleCompat.getParcelable is used so the Uri comes back with the expected type.
        this.imageUri = BundleCompat.getParcelable(bundle, "arg:image_uri", Uri.class);
        this.filterType = bundle.getString("arg:filter_type");
    }

    public ImageUploadTask(Context cxt, Bundle bundle) {
        super(cxt, bundle);
    }
}
