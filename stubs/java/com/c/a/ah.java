// Stands for the image loading library's entry point; an adapter over Picasso.
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ah {
    final Picasso picasso;

    ah(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared loader for the context. */
    public static ah a(Context context) {
        return new ah(Picasso.with(context));
    }

    /** A request for the image at url. */
    public Request a(String url) {
        return new Request(picasso.load(url));
    }

    /** A pending image request (Picasso's RequestCreator). */
    public static class Request {
        final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** Loads the image into the view, off the main thread. */
        public void a(ImageView view) {
            creator.into(view);
        }
    }
}
