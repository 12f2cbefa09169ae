/*
 * Shows banner images in a ViewPager and turns its pages on a timer. showBanners builds one
 * ImageView per banner and gives the pager a new adapter, then starts the timer on the handler.
 * The autoPlay runnable moves one page forward and posts itself again. The page-change listener
 * reads the shared imageViews list to know when a settled page is a padding copy. release stops
 * the timer, and a later showBanners starts it again.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorreto.audio.bean.BannerBean;
import com.lorreto.audio.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Banner carousel. With more than one banner the list comes padded by the caller (last item first,
 * first item last): it starts on page 1, pages on by itself every few seconds, and a settled
 * padding page jumps without animation to the real page it copies.
 */
public class SlideShowView extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns: 4000 ms is 4 seconds.
     */
    private static final long INTERVAL = 4000;

    private ViewPager viewPager;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * Moves one page forward with animation and posts itself again, so a single post keeps it
     * ticking until removed; reaching the last padding page is undone by the idle listener.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int count = imageViews.size();
                // Acts only after a scroll has settled, and only when there are two or more pages;
                // with one page or none there is no padding copy to leave.
                if (state != ViewPager.SCROLL_STATE_IDLE || count <= 1) {
                    return;
                }
                // Example with banners C,A,B,C,A (count 5): settling on page 0, the copy of C,
                // jumps to page 3, and settling on page 4, the copy of A, jumps to page 1.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(count - 2, false);
                } else if (viewPager.getCurrentItem() == count - 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    public void showBanners(Context context, ArrayList<BannerBean> banners) {
        // Clears any pending tick before rebuilding, so repeated calls do not leave two posting
        // chains that would turn pages twice as fast.
        handler.removeCallbacks(autoPlay);
        final ArrayList<ImageView> views = new ArrayList<>();
        for (BannerBean banner : banners) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImageWithPreloading(context, banner.getUrl(), imageView);
            views.add(imageView);
        }
        // The field is swapped so the listener sees the new page count; the adapter keeps its own
        // final list.
        imageViews = views;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position has one prebuilt view, added here and removed in destroyItem, so
                // the same ImageView comes back whenever its page returns.
                ImageView imageView = views.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (imageViews.size() > 1) {
            // Starts on page 1, the first real banner, and posts the first tick only when there is
            // padding to wrap around.
            viewPager.setCurrentItem(1, false);
            handler.postDelayed(autoPlay, INTERVAL);
        }
    }

    /**
     * Stops the automatic paging.
     */
    public void release() {
        // With a null token this clears every post on this handler, and here that is only
        // autoPlay.
        handler.removeCallbacksAndMessages(null);
    }
}
