/*
 * Inflates two of the app's screen layouts through a themed context and reads child views of a
 * GroupMineItem in each by id. This checks the view as those layouts configure it: one row with
 * the left icon hidden and one with it shown.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.ContextThemeWrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * GroupMineItem, inflated from the app's layouts, inflates its own row and shows what the layout's
 * attributes set: the name, the left icon hidden or (by default) shown, the default right icon; the
 * tip its screen sets afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMineItemTest {

    @Test
    public void rowShowsItsAttributes() {
        // Wraps the application in AppTheme so that theme attributes used by the layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View profile = LayoutInflater.from(context).inflate(R.layout.ac_editusermsg, null);
        GroupMineItem nickname = profile.findViewById(R.id.nikcName);
        assertEquals("昵称", ((TextView) nickname.findViewById(R.id.tvItemName)).getText().toString());
        assertEquals(View.GONE, nickname.findViewById(R.id.iv_left).getVisibility());
        // getCreatedFromResId on the Robolectric shadow gives the resource the drawable was loaded
        // from, so the icon is checked by resource id.
        assertEquals(R.mipmap.next2,
                shadowOf(((ImageView) nickname.findViewById(R.id.ivRightIcon)).getDrawable()).getCreatedFromResId());
        nickname.setTvTip("Ann");
        assertEquals("Ann", ((TextView) nickname.findViewById(R.id.tv_tip)).getText().toString());

        View mine = LayoutInflater.from(context).inflate(R.layout.frag_mine, null);
        GroupMineItem about = mine.findViewById(R.id.item4);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvItemName)).getText().toString());
        View leftIcon = about.findViewById(R.id.iv_left);
        assertEquals(View.VISIBLE, leftIcon.getVisibility());
        // This icon is set as the view's background, so the check reads getBackground rather than
        // an image drawable.
        assertEquals(R.mipmap.my_icon_message, shadowOf(leftIcon.getBackground()).getCreatedFromResId());
    }
}
