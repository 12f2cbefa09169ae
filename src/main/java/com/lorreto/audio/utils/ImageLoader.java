/*
 * Wraps Glide requests that load a URL or a file into an ImageView or a Bitmap target, each method
 * fixing its own placeholder, error image, size, decoding or transformation. Two
 * BitmapTransformation subclasses redraw the loaded bitmap, one with rounded corners and one
 * cropped to a centered circle. Both reuse a bitmap from Glide's pool when one of the right size
 * is free. Every request starts from Glide.with(context), which ties it to that context's
 * lifecycle.
 */
package com.lorreto.audio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorreto.audio.R;

import java.io.File;

/**
 * 使用Glide封装。
 */
public class ImageLoader {

    /**
     * 加载网络图片到ImageView
     *
     * @param context   上下文
     * @param url       图片链接
     * @param imageView 目标ImageView
     */
    public static void loadImageTo(Context context, String url, ImageView imageView) {
        // Loads through an anonymous GlideDrawableImageViewTarget whose onResourceReady only calls
        // super, so the result is the same as passing the ImageView directly.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.morentouxiang)
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
    }

    /**
     * 加载网络图片到ImageView，指定宽高
     *
     * @param context   上下文
     * @param url       图片链接
     * @param width     图片宽度
     * @param height    图片高度
     * @param imageView 目标ImageView
     */
    public static void loadImageSized(Context context, String url, int width, int height, ImageView imageView) {
        // override makes Glide decode to width by height pixels instead of sizing from the view;
        // the placeholder shows until the load finishes.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(width, height)
                .placeholder(R.mipmap.morentouxiang)
                .into(imageView);
    }

    /**
     * 空方法，不做任何处理
     */
    public static void loadFileImageStub(Context context, File file, int width, int height, ImageView imageView) {
    }

    /**
     * 加载文件图片到ImageView
     *
     * @param context             上下文
     * @param file                图片文件
     * @param placeResId        占位符ID
     * @param errResId            错误图片ID
     * @param imageView        目标ImageView
     */
    public static void loadFileImage(Context context, File file, int placeResId, int errResId, ImageView imageView) {
        // The error image replaces the placeholder when the file cannot be loaded.
        com.bumptech.glide.Glide.with(context)
                .load(file)
                .error(errResId)
                .placeholder(placeResId)
                .into(imageView);
    }

    /**
     * Shows the same default image both while loading and after a failure.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .error(R.mipmap.morentouxiang)
                .placeholder(R.mipmap.morentouxiang)
                .into(imageView);
    }

    public static void loadImageWithPreloading(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.morentouxiang)
                .error(R.mipmap.preloading)
                .placeholder(R.mipmap.preloading)
                .into(imageView);
    }

    /**
     * 加载网络图片为Bitmap
     *
     * @param context   上下文
     * @param url       图片链接
     * @param target    目标
     */

    public static void loadBitmap(Context context, String url, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target) throws Exception {
        // asBitmap delivers a decoded Bitmap to target rather than a drawable.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .into(target);
    }

    /**
     * 加载网络图片到ImageView，原样加载
     *
     * @param context   上下文
     * @param url       图片链接
     * @param imageView 目标ImageView
     */
    public static void loadImageAsIs(Context context, String url, ImageView imageView) {
        // asGif makes Glide decode the source as an animated GIF; a source that is not a GIF fails
        // the load, and no placeholder or error image is set.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asGif()
                .into(imageView);
    }

    /**
     * 加载头像图片
     *
     * @param context   上下文
     * @param url       图片链接
     * @param imageView 目标ImageView
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.morentouxiang)
                .into(imageView);
    }

    /**
     * 加载启动页背景图
     *
     * @param context   上下文
     * @param url       图片链接
     * @param imageView 目标ImageView
     */
    public static void loadSplashBackground(Context context, String url, ImageView imageView) {
        // Shows the bundled splash background until the remote image arrives.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.splash_main_bg)
                .into(imageView);
    }

    /**
     * 加载图片到ImageView，带圆角效果
     *
     * @param context     上下文
     * @param url         图片链接
     * @param placeResId  占位符ID
     * @param errResId    错误图片ID
     * @param radius      圆角半径（dp）
     * @param imageView   目标ImageView
     */
    public static void loadRoundedImage(Context context, String url, int placeResId, int errResId, int radius, ImageView imageView) {
        // The transformation runs on the decoded bitmap before display; crossFade fades from the
        // placeholder into the result.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .error(errResId)
                .placeholder(placeResId)
                .transform(new RoundedCornersTransform(context, radius))
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载图片到ImageView，带圆角效果
     *
     * @param context     上下文
     * @param url         图片链接
     * @param radius      圆角半径（dp）
     * @param imageView   目标ImageView
     */
    public static void loadRoundedCorners(Context context, String url, int radius, ImageView imageView) {
        // No placeholder or error image is set, so only the transformation differs from a bare
        // load.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .transform(new RoundedCornersTransform(context, radius))
                .into(imageView);
    }

    /**
     * 内部类：实现圆角效果
     */
    public static class RoundedCornersTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels, converted from dp once in the constructor.
         */
        float radius = 0f;

        public RoundedCornersTransform(Context context) {
            this(context, 4);
        }

        public RoundedCornersTransform(Context context, int dp) {
            super(context);
            // Uses the system display density, not the context's, so at density 3.0 a radius of 4
            // dp becomes 12 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the output keeps the source's own size.
            return roundCorners(pool, toTransform);
        }

        private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // Tries a recycled ARGB_8888 bitmap of the source size from Glide's pool, and
            // allocates a new one only when none is available.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the source's pixels, so drawing a shape with this paint copies the
            // source clipped to that shape. CLAMP would only matter outside the source bounds,
            // which the shape never reaches.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // The corners outside the rounded rectangle are not drawn, so they keep whatever the
            // target bitmap already holds.
            canvas.drawRoundRect(rect, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id includes the rounded radius, so Glide caches results with different radii
            // separately.
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * 内部类：绘制圆形图片
     */
    public static class CircleCropTransform extends BitmapTransformation{
        public CircleCropTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // Takes the largest centered square: a 400 x 300 source gives size 300, x = 50 and y =
            // 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // createBitmap copies the centered square out of the source.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // The output is size x size, so non-square sources lose their edges.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The circle is centered in the square and touches all four sides; pixels outside it
            // are left undrawn.
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The class has no parameters, so its name alone serves as the cache id.
            return getClass().getName();
        }
    }
}
