/*
 * A settings-list row with an optional left icon, a name, a right-side tip and a right icon, all
 * taken from styled attributes; the tip text can also be changed and read at run time.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreto.audio.R;

/**
 * 我的左侧列表按钮item布局
 */
public class GroupMineItem extends RelativeLayout {

    AppCompatImageView leftIcon, rightIcon;
    TextView itemName, tipText;

    /**
     * This constructor does not inflate, and setTvTip and getTvTip need the views that only the
     * attribute constructor creates.
     */
    public GroupMineItem(Context context) {
        super(context);
    }

    /**
     * 更新右侧提示
     */
    public void setTvTip(String text) {
        tipText.setText(text);
    }

    public String getTvTip() {
        // Returns the tip as currently displayed, including text set from attributes.
        return tipText.getText().toString();
    }

    public GroupMineItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View v = LayoutInflater.from(context).inflate(R.layout.custom_view_mine_item, this, true);
        leftIcon = v.findViewById(R.id.iv_left);
        itemName = v.findViewById(R.id.tvItemName);
        rightIcon = v.findViewById(R.id.ivRightIcon);
        tipText = v.findViewById(R.id.tv_tip);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupMineItem);
        // Indices into the GroupMineItem styleable: 0 is the left icon, set as a background, 3 the
        // name, 4 the tip, 2 the right icon, set as an image, and 1 whether the left icon shows.
        leftIcon.setBackgroundResource(a.getResourceId(0, R.mipmap.my_icon_message));
        itemName.setText(a.getString(3));
        tipText.setText(a.getString(4));
        rightIcon.setImageResource(a.getResourceId(2, R.mipmap.next2));

        boolean hasLeftIcon = a.getBoolean(1, true);
        // GONE hides the icon and frees its space.
        leftIcon.setVisibility(hasLeftIcon ? VISIBLE : GONE);

        a.recycle();
    }
}
