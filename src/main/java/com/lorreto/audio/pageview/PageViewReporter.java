/*
 * Counts page visits locally and sends them to the server in batches. report adds one to a counter
 * keyed by page code and jump value, in a JSON map kept in preferences under "page_view_info".
 * upload reads that map and clears the stored value. It then classifies the user from the login
 * token and login time and posts the counts with the current date. A visitor uuid returned by the
 * server is saved and sent again on later uploads from users without a token.
 */
package com.lorreto.audio.pageview;

import android.content.Context;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.OpenAppBean;
import com.lorreto.audio.bean.PageViewBean;
import com.lorreto.audio.bean.PageViewInfo;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.DateUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageViewReporter {

    public static void report(Context context, String pageCode, int jump) {

        LogUtils.logDebug("pageView  code : " + pageCode + " jump : " + jump);

        // Records the latest page code globally before counting the visit.
        AppConfig.currentPageCode = pageCode;

        String pageViewInfo = (String) SpUtils.get(context, "page_view_info", "");
        Map<String, PageViewBean> pageViewBeanMap;
        // An empty stored string means no counts exist yet, so a fresh map is built instead of
        // parsing.
        if (!pageViewInfo.isEmpty()) {

            pageViewBeanMap = new Gson().fromJson(pageViewInfo, new TypeToken<HashMap<String, PageViewBean>>() {
            }.getType());

            // Keys join code and jump with an underscore. For example, code "home" with jump 2
            // gives "home_2", and a second report call moves its num from 1 to 2.
            PageViewBean pageViewBean = pageViewBeanMap.get(pageCode + "_" + jump);
            if (null != pageViewBean) {

                pageViewBean.setNum(pageViewBean.getNum() + 1);
            } else {

                pageViewBean = new PageViewBean(jump, 1, pageCode);
            }
            pageViewBeanMap.put(pageCode + "_" + jump, pageViewBean);

        } else {

            pageViewBeanMap = new HashMap<>();
            PageViewBean pageViewBean = new PageViewBean(jump, 1, pageCode);
            pageViewBeanMap.put(pageCode + "_" + jump, pageViewBean);

        }

        // The whole map is serialized and written back on every call.
        SpUtils.put(context, "page_view_info", new Gson().toJson(pageViewBeanMap));

        for (Map.Entry<String, PageViewBean> entry : pageViewBeanMap.entrySet()) {
        }

    }

    public static void upload(Context context) {

        String pageViewInfo = (String) SpUtils.get(context, "page_view_info", "");

        PageViewInfo uploadData = new PageViewInfo();

        uploadData.setPageInfos(new ArrayList<>());

        // When nothing is stored, no request is made.
        if (!pageViewInfo.isEmpty()) {

            Map<String, PageViewBean> pageViewBeanMap = new Gson().fromJson(pageViewInfo, new TypeToken<HashMap<String, PageViewBean>>() {
            }.getType());

            List<PageViewBean> list = new ArrayList<>();

            for (Map.Entry<String, PageViewBean> entry : pageViewBeanMap.entrySet()) {
                list.add(entry.getValue());
            }

            uploadData.getPageInfos().addAll(list);

            // The stored counts are cleared right after being copied and before the request
            // starts. Any report call after this point starts a new map.
            SpUtils.put(context, "page_view_info", "");

            int newUser;
            String uuid = "";
            // A non-empty token selects the day-based classification. Without a token the user is
            // marked 3 and the stored visitor uuid is sent.
            if (!LorretoApplication.getInstance().getToken().isEmpty()) {

                // 获取登录时间
                String loginTime = (String) SpUtils.get(context, "user_login_data", "2020-04-07 17:50:41");
                try {
                    // When no login time is stored, a fixed default string is parsed instead. A
                    // parse failure lands in the catch and gives 0.
                    Date oldDate = DateUtils.parseDate(loginTime);
                    LogUtils.logDebug("pageView : "+oldDate.getTime());

                    // 时间差
                    long currentTime = new Date().getTime();
                    // Whole days since login, truncated. Example: 36 hours gives 129,600,000 /
                    // 86,400,000 = 1, so newUser is 1; 72 hours gives 3, so newUser is 2. A login
                    // time in the future gives a negative day count, which also yields 1.
                    long timeDiff = (currentTime - oldDate.getTime()) / (24 * 60 * 60 * 1000);
                    LogUtils.logDebug("pageView  day : "+timeDiff);
                    if (timeDiff <= 1) {

                        newUser = 1;

                    } else if (timeDiff > 1 ) {

                        newUser = 2;
                    } else {

                        newUser = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    newUser = 0;
                }
            } else {

                newUser = 3;
                // Stays empty until a successful upload has saved a uuid from the server.
                uuid = (String) SpUtils.get(context, "no_login_user_uuid", "");
                LogUtils.logDebug("pageView  uuid: "+uuid);
            }

            uploadData.setNewUser(newUser);
            uploadData.setDate(DateUtils.getCurrentDate());


            String jsonData = new Gson().toJson(uploadData);

            // 请求数据
            ApiClient.getInstance().getApiService().uploadPageView(LorretoApplication.getInstance().getToken(), jsonData, uuid)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<BaseBean<OpenAppBean>>(context, false) {

                        @Override
                        public void onSuccess(BaseBean<OpenAppBean> baseBean) {

                            // The request runs on an io scheduler, and this callback runs on the
                            // main thread.
                            LogUtils.logDebug("pageView 发送成功 。。。。。。 ");

                            // 保存游客的uuid
                            if (null != baseBean.getData() && null != baseBean.getData().getUuid()) {

                                // Overwrites the stored visitor uuid whenever the response carries
                                // one, whether or not the user has a token.
                                SpUtils.put(context, "no_login_user_uuid", baseBean.getData().getUuid());
                            }
                        }
                    });

        }
    }
}
