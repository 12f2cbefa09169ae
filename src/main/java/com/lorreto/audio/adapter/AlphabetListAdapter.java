/*
 * Lists SortModel entries in a ListView, and shows each row's info text with a first-letter header
 * only on the first row of each letter. getSectionForPosition turns a row's fistLetter into a
 * character code. getPositionForSection scans for the earliest row whose upper-cased first
 * character has that code. getView compares the two to decide whether the header shows. If rows
 * sharing a letter are not adjacent, only the earliest of them gets the header.
 */
package com.lorreto.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.SortModel;

import java.util.List;

public class AlphabetListAdapter extends BaseAdapter implements SectionIndexer {
    private Context		context;//上下文
    private List<SortModel> sortModels = null;

    public AlphabetListAdapter(Context context, List<SortModel> sortModels) {
        this.context = context;
        this.sortModels = sortModels;
    }

    /**
     * 获取listview中指定字母的首字母位置
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan over every row, and getView calls it once per bound row, so binding costs
        // grow with list size; it returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).fistLetter;
            // Throws if a row's fistLetter is empty, because charAt(0) needs at least one
            // character; the same holds in getSectionForPosition.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取listview中指定位置的字母，根据位置索引首字母
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw char code, not an index into getSections; for example a
        // fistLetter of "B" gives 66.
        return sortModels.get(position).fistLetter.charAt(0);
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so ids are not stable when setData swaps in a reordered
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final SortModel mContent = sortModels.get(position);
        // Inflates only when no recycled view is offered, and caches the two TextViews in the tag
        // so later binds skip findViewById.
        if (convertView == null) {
            viewHolder =new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.
                    alphabet_list_item, null);
            viewHolder.letterView = (TextView) convertView.
                    findViewById(R.id.tv_fistletters);
            viewHolder.infoView = (TextView) convertView.findViewById(R.id.
                    tv_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);

        // Example with letters A, A, B: position 1 has section 65, but the first row for 65 is
        // position 0, so its header is hidden; position 2 is the first B and shows "B".
        if (position == getPositionForSection(section)) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(mContent.fistLetter);
        } else {
            // GONE, not INVISIBLE, so a recycled row that used to carry a header takes no space
            // for it now.
            viewHolder.letterView.setVisibility(View.GONE);
        }

        viewHolder.infoView.setText(this.sortModels.get(position).info);

        return convertView;
    }

    final static class ViewHolder {
        TextView letterView;//首字母
        TextView infoView;//名字
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    public String getSortLetter(int position) {
        return sortModels.get(position).fistLetter;
    }

    @Override
    public int getCount() {
        return sortModels.size();
    }

    /**
     * Replaces the list reference rather than copying into it, then triggers a redraw of every
     * visible row.
     */
    public void setData(List<SortModel> data) {
        sortModels = data;
        notifyDataSetChanged();
    }
}
