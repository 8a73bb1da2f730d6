/*
 * Hidden home-page data fragment. It hides the base view, shows its own layout, and posts a
 * TASKID_LAUNCH_PIC event when its view is created. It also subscribes to the same event type, but
 * the three task ids it matches do nothing. addDownloadTask queues a file download with DLManager
 * into DLConfig's save directory, naming the file from the URL's hash, and shows a short toast for
 * each reported error.
 */
package com.zennovik.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.common.android.library_common.devDownload.DLConfig;
import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DLManager;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.logutil.LogUtil;
import com.zennovik.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.zennovik.project.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_Home_Data extends FG_BtBase {

    private void addDownloadTask(String url, String name) {
        // DLConfig is initialised before saveDirPath is read, so the save directory is set up for
        // this activity.
        DLConfig.init(getActivity());

        DLFileInfo oFileInfo = new DLFileInfo();
        oFileInfo.setSaveDir(DLConfig.saveDirPath);
        oFileInfo.setFileUrl(url);
        oFileInfo.setFileExt(name);

        // The name extension is the second argument, which is also stored as the file extension.
        oFileInfo.setFileName(buildFileName(url, name));

        LogUtil.logDebug("Add DL File() --> = " + oFileInfo.getSaveDir() + oFileInfo.getFileName());
        // The error listener reports a missing SD card, an SD card that cannot be written, or a
        // full task list, each as a short toast.
        DLManager.addTask(getActivity(), oFileInfo, new DLManager.OnErrorListener() {
            @Override
            public void onNoSdCard(int iErrorCode, String sMsg) {
                Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSdCardUnwritable(int iErrorCode, String sMsg) {
                Toast.makeText(getActivity(), "不能读写SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskListFull(int iErrorCode, String sMsg) {
                Toast.makeText(getActivity(), "任务列表已满", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String buildFileName(String url, String fileType) {
        // Uses the hex of String.hashCode. A hash of 255 with type "png" gives "ff.png", and a
        // negative hash such as -1 gives "ffffffff.png". Two URLs with equal hashes get the same
        // file name.
        return Integer.toHexString(url.hashCode()) + "." + fileType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread below receive ET_HomePageDataSpecailLogic events.
        setNeedEventBus(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.fg_home_data, container);
        view = addChildView(view,"");
        // The base view is hidden, and only the child view from bindView/addChildView is returned.
        baseView.setVisibility(View.GONE);

        // Every view creation posts this event again, for example after the view is recreated.
        EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_LAUNCH_PIC));
        return view;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEventMainThread(ET_HomePageDataSpecailLogic event) {
        switch (event.taskId) {
            case ET_HomePageDataSpecailLogic.TASKID_FETCH_MESSAGE_LIST:
            case ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO:
            case ET_HomePageDataSpecailLogic.TASKID_CHECK_TOKEN:

                break;
        }
    }
}
