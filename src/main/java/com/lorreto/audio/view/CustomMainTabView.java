/*
 * A bottom-navigation tab that pairs a text label with an SVGA animation view. Styled attributes
 * supply the label, the animation asset path and the selected and unselected background images. On
 * selection, setSelect parses the asset and plays it once. The background is cleared while frames
 * play and set from the current selected flag if parsing fails, if an exception is thrown, or in
 * one SVGA callback method. Deselecting only switches the background to the unselected image.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.utils.LogUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 主界面底部tab控件
 */
public class CustomMainTabView extends RelativeLayout {
    TextView tvText;
    SVGAImageView svgaImage;
    /**
     * Comes from the attribute and can be replaced by setSvgImg; it must be set before
     * setSelect(true) for the new asset to play.
     */
    private String svgPath;

    private Context mContext;
    private int selectedBg;
    private int unselectedBg;
    /**
     * Read inside the asynchronous callbacks, so they use the latest selection rather than the one
     * in force when parsing began.
     */
    private boolean selected;

    public CustomMainTabView(Context context) {

        // Delegates with null attributes, so the label, path and backgrounds come from the
        // defaults read in the two-argument constructor.
        this(context, null);
    }

    /**
     * Looks up a drawable by name in the app's own package; getIdentifier returns 0 when no
     * resource of that name exists.
     */
    public Bitmap getBitmapByName(String name) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = getResources().getIdentifier(name, "drawable", appInfo.packageName);
        return BitmapFactory.decodeResource(getResources(), resID);
    }

    public void setSelect(boolean isSelected) {
        // Stored before the parse starts because the callbacks read it later.
        this.selected = isSelected;
        svgaImage.setVisibility(VISIBLE);
        if (svgaImage != null) {
            if (isSelected) {
                try {
                    SVGAParser parser = new SVGAParser(mContext);
                    LogUtils.logDebug("svga :" + svgPath);
                    // The result arrives through the completion callback, so the label below is
                    // updated before the animation appears.
                    parser.k(svgPath, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaImage.setImageDrawable(drawable);
                            svgaImage.h();
                            svgaImage.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onStep(int i, double v) {
                                    // The static image is removed on each frame so it does not
                                    // show beneath the animation.
                                    svgaImage.setBackgroundResource(0);

                                }

                                @Override
                                public void b() {

                                }

                                @Override
                                public void a() {
                                    // Uses the field rather than isSelected, so a tab deselected
                                    // during playback falls back to the unselected image.
                                    if (selected) {
                                        svgaImage.setBackgroundResource(selectedBg);
                                    } else {
                                        svgaImage.setBackgroundResource(unselectedBg);
                                    }

                                }
                            });


                        }

                        @Override
                        public void onError() {
                            if (selected) {
                                svgaImage.setBackgroundResource(selectedBg);
                            } else {
                                svgaImage.setBackgroundResource(unselectedBg);
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // The same fallback covers a parser that throws before any callback runs.
                    if (selected) {
                        svgaImage.setBackgroundResource(selectedBg);
                    } else {
                        svgaImage.setBackgroundResource(unselectedBg);
                    }
                }

            } else {
                // An unselected tab plays nothing and only shows its static image.
                svgaImage.setBackgroundResource(unselectedBg);
            }

        }
        tvText.setSelected(isSelected);
    }

    public void setSvgImg(String path) {
        this.svgPath = path;
    }

    public void setTvText(String str) {
        tvText.setText(str);
    }


    public CustomMainTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.view_tab_main, this, true);
        tvText = v.findViewById(R.id.tv);
        svgaImage = v.findViewById(R.id.svga_img);
        // Plays a single pass and clears the last frame when it stops, which leaves the background
        // image visible.
        svgaImage.setLoops(1);
        svgaImage.setClearsAfterStop(true);
        tvText.setSelected(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.main_tab_view);
        if (a != null) {

            tvText.setText(a.getString(2));
            svgPath = a.getString(1);
            // Both backgrounds default to the same mipmap when the attributes are missing.
            selectedBg = a.getResourceId(0, R.mipmap.cloudsoundeffect1);
            unselectedBg = a.getResourceId(3, R.mipmap.cloudsoundeffect1);

            a.recycle();
        }
    }
}
