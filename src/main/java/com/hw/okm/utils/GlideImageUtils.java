/*
 * Loads images into ImageView targets through Glide. Each static method pairs a source, either a
 * URL string or a resource id, with a fixed set of request options: a placeholder, a crop, rounded
 * corners, a blur or a GIF loop count. Most methods first pass an Activity context through
 * isActivityInvalid and return without loading when it is finishing or destroyed; other Context
 * types go straight to Glide. The rounded and blurred variants request a Bitmap and override
 * BitmapImageViewTarget.setResource, so the decoded bitmap is processed before it reaches the
 * view. No state is kept between calls.
 */
package com.hw.okm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class GlideImageUtils {

    public static void loadImage(Context activity, String url, ImageView imageView) {
        // The lifecycle check applies only when the context is an Activity; an application or
        // service context is handed to Glide as is, and Glide then ties the request to the
        // application lifecycle instead of a screen.
        if (activity instanceof Activity) {
            if (isActivityInvalid((Activity) activity)) {
                return;
            }
        }
        // Only a placeholder is set; Glide's default transformation, animation and caching apply.
        Glide.with(activity)
                .load(url)
                .placeholder(2131232086)
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView view, int radius) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        // GIF URLs, found only by a lower-case .gif suffix, take a separate path that keeps the
        // animation but gets no rounding, since the corner radius is applied only in the bitmap
        // target below.
        if (ImageUtils.isGifFile(url)) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .placeholder(2131232086)
                    .into(view);
        } else {
            // Requesting asBitmap lets the custom target receive a Bitmap; dontAnimate removes the
            // cross-fade, and DiskCacheStrategy.ALL keeps both the source data and the transformed
            // result on disk.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .dontAnimate()
                    .placeholder(2131232086)
                    .centerCrop()
                    .error(2131232086)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(view) {
                        // Replaces the target's default setImageBitmap so the ready bitmap is
                        // wrapped in a RoundedBitmapDrawable; placeholder and error drawables
                        // reach the view through a different target call, so they show without
                        // rounded corners.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // radius is passed through DensityUtils.dpToPx before it becomes the
                            // corner radius, so callers give it in the same unit as dpToPx
                            // expects.
                            circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, radius));
                            circularBitmapDrawable.setAntiAlias(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Shows a blurred copy of the image: Glide center-crops the bitmap, it is then passed with the
     * value 10 to BlurUtils.blur, and the view gets the returned bitmap.
     */
    public static void loadBlurImage(Context context, String url, ImageView view) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .dontAnimate()
                .placeholder(2131232088)
                .centerCrop()
                .error(2131232088)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Glide's ImageViewTarget calls setResource with null when a load is
                        // cleared, before it sets the placeholder drawable; returning here keeps
                        // null away from BlurUtils.blur.
                        if (resource == null) {
                            return;
                        }
                        Bitmap bitmap = BlurUtils.blur(resource, 10);
                        view.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Same flow as loadRoundedImage apart from the resource id and the extra fitCenter() call.
     */
    public static void loadRoundedImageWithOptions(Context context, String url, ImageView view, int radius) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        if (ImageUtils.isGifFile(url)) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .placeholder(2131232088)
                    .into(view);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .dontAnimate()
                    .placeholder(2131232088)
                    .centerCrop()
                    .error(2131232088)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, radius));
                            circularBitmapDrawable.setAntiAlias(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Plays a GIF resource without end; unlike most loaders here, no Activity state check runs
     * before Glide.with.
     */
    public static void loadGifLooped(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).asGif()
                .load(resourceId)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its usual failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                                   Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loop count is set when the decoded drawable arrives, before the
                        // target starts it; returning false then lets Glide put the drawable on
                        // the view as usual.
                        resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads a drawable resource as a circle. The base options and the circle-crop options are
     * merged with apply in that order. Later transformations replace earlier ones for the same
     * resource type, so the circle crop takes the place of centerCrop, while the placeholder,
     * error, no-animation and cache settings remain.
     */
    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }

        RequestOptions thumbnailOptions = RequestOptions.circleCropTransform();
        // A fresh RequestOptions is not auto-cloned, so each chained setter changes this same
        // instance and the chain's result needs no assignment.
        BaseRequestOptions<RequestOptions> originalOptions = new RequestOptions();
        originalOptions.dontAnimate()
                .placeholder(2131232088)
                .centerCrop()
                .error(2131232088)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(resourceId)
                .apply(originalOptions)
                .apply(thumbnailOptions)
                .into(imageView);
    }

    /**
     * Same circle-crop flow as loadResourceImage but for a URL, with a third drawable id for
     * placeholder and error.
     */
    public static void loadUrlImageWithOptions(Context context, String url, ImageView imageView) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }

        RequestOptions thumbnailOptions = RequestOptions.circleCropTransform();
        BaseRequestOptions<RequestOptions> originalOptions = new RequestOptions();
        originalOptions.dontAnimate()
                .placeholder(2131232087)
                .centerCrop()
                .error(2131232087)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url)
                .apply(originalOptions)
                .apply(thumbnailOptions)
                .into(imageView);
    }

    /**
     * Adds only the lifecycle check; the resource is loaded with Glide's defaults and no
     * placeholder.
     */
    public static void loadResourceImageSimple(Context context, int resourceId, ImageView imageView) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        Glide.with(context).load(resourceId).into(imageView);
    }

    public static void loadUrlImageSimple(Context context, String url, ImageView imageView) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .placeholder(2131232088)
                .into(imageView);
    }

    /**
     * Repeats loadRoundedImage step for step, GIF branch included, except that placeholder and
     * error use the other drawable id.
     */
    public static void loadRoundedImageWithRadius(Context context, String url, ImageView view, int radius) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        if (ImageUtils.isGifFile(url)) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .placeholder(2131232088)
                    .into(view);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .dontAnimate()
                    .placeholder(2131232088)
                    .centerCrop()
                    .error(2131232088)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, radius));
                            circularBitmapDrawable.setAntiAlias(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * The caller's listener sees each success or failure before the target; if it returns true,
     * Glide skips setting the drawable on the view and leaves that to the caller.
     */
    public static void loadUrlImageWithListener(Context context, String url, ImageView imageView, final RequestListener<Drawable> requestListener) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .listener(requestListener)
                .into(imageView);
    }

    public static void loadUrlImageWithFlag(Context context, String url, ImageView imageView, boolean aBoolean) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Same flow as loadGifLooped plus the Activity check; setLoopCount(1) below makes the GIF stop
     * after a single pass.
     */
    public static void loadGifPlayOnce(Context context, int resourceId, ImageView imageView) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }

        Glide.with(context).asGif()
                .load(resourceId)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                                   Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadUrlImageOriginalSize(Context context, String url, ImageView imageView) {
        if (context instanceof Activity) {
            if (isActivityInvalid((Activity) context)) {
                return;
            }
        }
        // Target.SIZE_ORIGINAL for both sides stops Glide from downsampling to the view's size, so
        // the full-resolution image is decoded, with memory cost to match.
        RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        RequestManager requestManager = Glide.with(context);
        requestManager.load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Runs before Glide.with, which refuses to start loads for a destroyed Activity; null is
     * tested first so the two Activity calls never run on it.
     */
    private static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Rounded bitmap load without the lifecycle check or the GIF branch of the other rounded
     * loaders, so a GIF URL is decoded as a still bitmap of its first frame.
     */
    public static void loadRoundedImageNoCheck(Context context, String url, ImageView view, int radius) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .dontAnimate()
                .placeholder(2131232088)
                .centerCrop()
                .error(2131232088)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, radius));
                        circularBitmapDrawable.setAntiAlias(true);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
