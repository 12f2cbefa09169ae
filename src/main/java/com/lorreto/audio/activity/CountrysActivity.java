/*
 * Lets the user pick a country calling code from a string-array resource, with a letter side bar
 * to jump through the list and a search box to filter it. initData parses each resource entry into
 * a SortModel kept in countrys, which stays the full list. The adapter is handed filtered copies
 * while the search text changes, and a row click reads its row back from the adapter, so a clicked
 * position always refers to what is on screen.
 */
package com.lorreto.audio.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.adapter.AlphabetListAdapter;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.SortModel;
import com.lorreto.audio.view.SideBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Country calling code picker. A picked row returns result code 12 with its digits in the "code"
 * extra (LoginActivity and BindPhoneActivity accept only that).
 */
public class CountrysActivity extends BaseActivity {
    TextView mTvStatusBar;
    TextView title;
    TextView tv_dialog;
    EditText et_searchview;
    ListView sortListView;
    SideBarView sideBarView;

    private List<SortModel> countrys = new ArrayList<>();
    private AlphabetListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_countrys;
    }

    @Override
    public void initData() {
        title.setText("选择国家和地区");
        setViewHeightToStatusBar(mTvStatusBar);
        // Each item is "initial|name +code".
        for (String item : getResources().getStringArray(R.array.countrys)) {
            SortModel sortModel = new SortModel();
            // Everything before the first '|' is the initial the side bar jumps by, so each
            // resource entry must contain a '|'.
            sortModel.fistLetter = item.substring(0, item.indexOf('|'));
            sortModel.info = item.substring(item.indexOf('|') + 1);
            countrys.add(sortModel);
        }
        adapter = new AlphabetListAdapter(this, countrys);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read through the adapter rather than countrys because, after filtering, the
                // clicked position indexes the filtered list.
                String info = ((SortModel) adapter.getItem(position)).info;
                Intent intent = new Intent();
                // Keeps only the text after the last '+'; an info of "Name +44" returns "44", and
                // an info with no '+' has lastIndexOf -1 and returns the whole info.
                setResult(12, intent.putExtra("code", info.substring(info.lastIndexOf('+') + 1)));
                finish();
            }
        });
        sideBarView.setTextView(tv_dialog);
        sideBarView.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // getPositionForSection answers -1 when no row has that initial, and then the list
                // stays where it is.
                int position = adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        et_searchview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rows whose name or code contain the text; empty text shows them all.
                List<SortModel> filtered = new ArrayList<>();
                for (SortModel sortModel : countrys) {
                    // The match is a case-sensitive plain substring test on the trimmed text,
                    // against the whole "name +code" info.
                    if (sortModel.info.contains(s.toString().trim())) {
                        filtered.add(sortModel);
                    }
                }
                // countrys itself is never changed, so clearing the search gives the adapter the
                // full list again.
                adapter.setData(filtered);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onViewClicked(View view) {
        // Leaving by back sets no result, so the caller gets RESULT_CANCELED and no "code" extra.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
