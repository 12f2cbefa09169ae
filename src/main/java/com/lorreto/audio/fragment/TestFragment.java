/*
 * Lists sound parameters fetched from the server as adjustable rows and sends each change to the
 * device through MainActivity. paramList is the one list the adapter shows. initView must create
 * the adapter before initData runs; initData clears the list, requests the groups, flattens them
 * into the list and attaches the change listener. A SoundEffectChangeEvent overwrites the rows'
 * default values in place.
 */
package com.lorreto.audio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.adapter.TestListAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.GroupListItem;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestFragment extends BaseFragment {


    @BindView(R.id.recy_test)
    RecyclerView mRecy;

    /**
     * Handed to the adapter at construction, so it is filled and edited in place, followed by
     * notifyDataSetChanged.
     */
    ArrayList<GroupListItem.ParamListBean> paramList =new ArrayList<>();

    private TestListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    /**
     * Forwards a parameter code and value to setBleMode, with 1 as the middle argument. It casts
     * the host activity to MainActivity.
     */
    private void sendParamValue(int cmd, int value) {
        ((MainActivity) getActivity()).setBleMode(cmd, 1, value);
    }

    @Override
    protected void initData() {
        // Emptied before the request so the new response is not appended to old rows.
        paramList.clear();
        ApiClient.getInstance().getApiService().getParamList(LorretoApplication.getInstance().getToken(), 9L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<List<GroupListItem>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BaseBean<List<GroupListItem>> listBaseBean) {
                        LogUtils.logDebugWithTag("getParamList2",listBaseBean.toString());
                        List<GroupListItem> datas = listBaseBean.getData();
                        // Flattens the groups in order. For example, groups holding 3 and 2 params
                        // give 5 rows, with the first group's params first.
                        for (int i = 0; i < datas.size(); i++) {
                            GroupListItem itemGroup = datas.get(i);
                            for (int j = 0; j <itemGroup.getParamList().size() ; j++) {
                                paramList.add(itemGroup.getParamList().get(j));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

        // Set here rather than in initView, so it needs the adapter that initView created. Each
        // onValueChange reports a row's canshu and its new value.
        adapter.setListener(new TestListAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(int canshu, int value) {
                LogUtils.logDebug("getParamList2 canshu :"+canshu+" value : "+value);
                sendParamValue(canshu,value);
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecy.setLayoutManager(linearLayoutManager);
        adapter = new TestListAdapter(paramList, getActivity(), R.layout.test_list_item);
        mRecy.setAdapter(adapter);
    }

    /**
     * Copies values by position: the flattened effect params must line up one-to-one with
     * paramList. If data holds fewer entries than paramList, the remaining rows keep their
     * current values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent info) {
        List<ParamsModelBean> data =new ArrayList<>();
        List<SoundEffectBean.GroupListBean> groupList = info.getSoundEffectBean().getGroupList();
        // Flattened in the same group-then-param order as paramList, so the positions correspond.
        for (int i = 0; i < groupList.size(); i++) {
            for (int j = 0; j <groupList.get(i).getParamList().size() ; j++) {
                data.add(groupList.get(i).getParamList().get(j));
            }
        }

        for (int i = 0; i <Math.min(paramList.size(), data.size()) ; i++) {
            paramList.get(i).setDefaultValue(data.get(i).getParamValue());
        }
        // Redraws even when nothing was copied, for example when either list is empty.
        adapter.notifyDataSetChanged();
    }
}
