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

import com.bumptech.glide.load.resource.bitmap.e_2;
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
        // Shows the default avatar as the placeholder while the URL loads. The custom target only
        // passes the result through to the default handling.
        c.a.a.l.K(context)
                .E(url)
                .y(R.mipmap.morentouxiang)
                .F(new c.a.a.x.j.e_2(imageView) {
                    @Override
                    public void c(c.a.a.u.k.g.b_2 resource, c.a.a.x.i.c_2<? super c.a.a.u.k.g.b_2> animation) {
                        super.c(resource, animation);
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
        // Loads at the given pixel size, not at the size of the view.
        c.a.a.l.K(context)
                .E(url)
                .J(width, height)
                .y(R.mipmap.morentouxiang)
                .E(imageView);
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
        c.a.a.l.K(context)
                .B(file)
                .K(errResId)
                .y(placeResId)
                .E(imageView);
    }

    /**
     * The default avatar serves as both the error image and the placeholder.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        c.a.a.l.K(context)
                .E(url)
                .K(R.mipmap.morentouxiang)
                .y(R.mipmap.morentouxiang)
                .E(imageView);
    }

    /**
     * The later calls replace the first placeholder, so the preloading image is used for both the
     * error and the placeholder.
     */
    public static void loadImageWithPreloading(Context context, String url, ImageView imageView) {
        c.a.a.l.K(context)
                .E(url)
                .y(R.mipmap.morentouxiang)
                .K(R.mipmap.preloading)
                .y(R.mipmap.preloading)
                .E(imageView);
    }

    /**
     * 加载网络图片为Bitmap
     *
     * @param context   上下文
     * @param url       图片链接
     * @param target    目标
     */

    public static void loadBitmap(Context context, String url, c.a.a.x.j.j<Bitmap> target) throws Exception {
        // Delivers a Bitmap to the caller's target and does not bind to any view.
        c.a.a.l.K(context)
                .E(url)
                .I0()
                .F(target);
    }

    /**
     * 加载网络图片到ImageView，原样加载
     *
     * @param context   上下文
     * @param url       图片链接
     * @param imageView 目标ImageView
     */
    public static void loadImageAsIs(Context context, String url, ImageView imageView) {
        c.a.a.l.K(context)
                .E(url)
                .J0()
                .E(imageView);
    }

    /**
     * 加载头像图片
     *
     * @param context   上下文
     * @param url       图片链接
     * @param imageView 目标ImageView
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        c.a.a.l.K(context)
                .E(url)
                .y(R.mipmap.morentouxiang)
                .E(imageView);
    }

    /**
     * 加载启动页背景图
     *
     * @param context   上下文
     * @param url       图片链接
     * @param imageView 目标ImageView
     */
    public static void loadSplashBackground(Context context, String url, ImageView imageView) {
        c.a.a.l.K(context)
                .E(url)
                .y(R.mipmap.splash_main_bg)
                .E(imageView);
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
        // Rounded corners with the caller's placeholder and error images. The radius is given in
        // dp and is converted in the transform.
        c.a.a.l.K(context)
                .E(url)
                .K(errResId)
                .y(placeResId)
                .H0(new RoundedCornersTransform(context, radius))
                .a()
                .E(imageView);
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
        c.a.a.l.K(context)
                .E(url)
                .H0(new RoundedCornersTransform(context, radius))
                .E(imageView);
    }

    /**
     * 内部类：实现圆角效果
     */
    public static class RoundedCornersTransform extends e_2 {
        float radius = 0f;

        public RoundedCornersTransform(Context context) {
            this(context, 4);
        }

        public RoundedCornersTransform(Context context, int dp) {
            super(context);
            // Uses the system display density, for example 4 dp * 3.0 = 12 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap b(c.a.a.u.i.n.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }

        private Bitmap roundCorners(c.a.a.u.i.n.c_2 pool, Bitmap source) {
            if (source == null) return null;
            // A pooled bitmap of the matching size is reused when one is available, and a new one
            // is allocated otherwise.
            Bitmap result = pool.c(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The cache key includes the rounded radius, so different radii are cached separately.
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * 内部类：绘制圆形图片
     */
    public static class CircleCropTransform extends e_2{
        public CircleCropTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap b(c.a.a.u.i.n.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(c.a.a.u.i.n.c_2 pool, Bitmap source) {
            if (source == null) return null;
            // For a 200x100 source: size = 100, x = 50, y = 0, and the circle radius is 50.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap result = pool.c(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return getClass().getName();
        }
    }
}
