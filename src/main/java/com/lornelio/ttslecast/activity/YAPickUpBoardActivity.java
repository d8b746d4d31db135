/*
 * Shows one school's board, whose school id comes from the "schoolId" extra. Setup binds two lists
 * to their RecyclerViews, starts text-to-speech and fires two requests: one for the school's look,
 * one for the day's records. Between onStart and onStop the activity is registered on EventBus and
 * subscribed to its topic, so live events reach onPickUpBoardEvent. The initial load and the live
 * events write into the same two lists the adapters render. onDestroy releases the speech engine.
 */
package com.lornelio.ttslecast.activity;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenor.sync.SyncManager;
import com.daldenor.sync.message.model.TopicRequest;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PickUpBoardLogMO;
import com.lornelio.malt.api.model.PickUpBoardMO;
import com.lornelio.malt.api.model.PickUpBoardSchoolMO;
import com.lornelio.malt.api.services.PickUpService;
import com.lornelio.malt.teacher.tv.app.MaltClientManager;
import com.lornelio.ttslecast.R;
import com.lornelio.ttslecast.events.PickUpBoardEvent;
import com.lornelio.ttslecast.utils.ZXingCode;
import com.solnorio.android.common.WeDateUtils;
import com.solnorio.android.common.WeLog;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.retrofit.BaseWeSubscriber;
import com.solnorio.android.retrofit.Requests;
import com.solnorio.android.retrofit.WeRetrofitUtils;
import com.solnorio.android.retrofit.WeRxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A school's live pick-up board on the TV: the school's header and app QR code, and the day's
 * drop-offs (SEND) and pick-ups (TAKE) in two columns. While shown it subscribes the school's
 * sync topic, puts each broadcast of that topic at the top of its column and speaks its voice text.
 */
public class YAPickUpBoardActivity extends BaseEnjoyActivity {

    /**
     * Read once in onInit and used by both requests and by the topic name, so it must be set
     * before either.
     */
    private long mSchoolId;
    /**
     * Built as ORGANIZATION + "_" + schoolId; for id 42 that gives ORGANIZATION + "_42". Incoming
     * events are matched against it with equals.
     */
    private String mTopic;
    private View mRoot;
    private ImageView mIvBackground;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private ImageView mIvQrCode;
    private RecyclerView mRvSend;
    private RecyclerView mRvTake;
    /**
     * Shared by reference with mSendAdapter, so every change here must be followed by a notify
     * call on that adapter.
     */
    private final List<PickUpBoardLogMO> mSendList = new ArrayList<>();
    /**
     * Shared with mTakeAdapter in the same way as mSendList.
     */
    private final List<PickUpBoardLogMO> mTakeList = new ArrayList<>();
    private LogAdapter mSendAdapter;
    private LogAdapter mTakeAdapter;
    private TextToSpeech mTextToSpeech;

    @Override
    public String getPageName() {
        return "YAPickUpBoardActivity";
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pickup_board);
        mSchoolId = getExtraValue(Long.class, "schoolId");
        mTopic = MaltClientManager.ORGANIZATION + "_" + mSchoolId;
        mRoot = findViewById(R.id.fl_board_root);
        mIvBackground = findViewById(R.id.iv_board_background);
        mIvAvatar = findViewById(R.id.iv_school_avatar);
        mTvName = findViewById(R.id.tv_school_name);
        mIvQrCode = findViewById(R.id.iv_app_qr_code);
        mRvSend = findViewById(R.id.rv_send);
        mRvTake = findViewById(R.id.rv_take);
        // The adapters hold these list objects themselves, not copies.
        mSendAdapter = new LogAdapter(this, mSendList);
        mTakeAdapter = new LogAdapter(this, mTakeList);
        mRvSend.setLayoutManager(new LinearLayoutManager(this));
        mRvTake.setLayoutManager(new LinearLayoutManager(this));
        mRvSend.setAdapter(mSendAdapter);
        mRvTake.setAdapter(mTakeAdapter);
        // The callback runs after construction has returned, so mTextToSpeech is assigned by then.
        // The Chinese locale is set only when the engine started successfully.
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
        // Both requests start at once, and only the school request shows the loading indicator.
        // The lists may therefore fill before or after the header does.
        getBoardSchool();
        getBoardDataList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers before subscribing, so any event posted once the subscription takes effect
        // already has a receiver.
        EventBus.getDefault().register(this);
        subscribeTopic(true);
    }

    @Override
    protected void onStop() {
        // Reverses the order used in onStart, so the topic stays subscribed only while the board
        // is started.
        subscribeTopic(false);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mTextToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * A broadcast of this school's topic goes to the top of its column, and its text is spoken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickUpBoardEvent(PickUpBoardEvent event) {
        // Drops events for any other topic, such as another school's.
        if (!mTopic.equals(event.topic)) {
            return;
        }
        PickUpBoardLogMO log = event.pickUpBoardLogMO;
        // TAKE is checked first. A log that is neither TAKE nor SEND joins no column, but its
        // voice text is still spoken.
        if (log.isTake()) {
            mTakeList.add(0, log);
            // notifyItemInserted(0) updates only the new row. Scrolling to 0 brings the newest
            // entry back into view if the column had been scrolled.
            mTakeAdapter.notifyItemInserted(0);
            mRvTake.scrollToPosition(0);
        } else if (log.isSend()) {
            mSendList.add(0, log);
            mSendAdapter.notifyItemInserted(0);
            mRvSend.scrollToPosition(0);
        }
        if (!TextUtils.isEmpty(log.voiceBroadcast)) {
            // QUEUE_ADD plays announcements one after another rather than cutting off the one in
            // progress. A random utterance id keeps each request distinct.
            mTextToSpeech.speak(log.voiceBroadcast, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString());
        }
    }

    private void subscribeTopic(boolean subscribe) {
        // Each call builds a new request with its own random message id. Subscribing and
        // unsubscribing differ only in the flag and the SyncManager method called.
        TopicRequest request = new TopicRequest();
        request.setMsgId(UUID.randomUUID().toString());
        // A one-element set holding only this board's topic.
        request.setTopicList(new HashSet<>(Collections.singletonList(mTopic)));
        request.setSubscribe(subscribe);
        try {
            if (subscribe) {
                SyncManager.getInstance().subscribeTopicList(request);
            } else {
                SyncManager.getInstance().unSubscribeTopicList(request);
            }
        } catch (Exception e) {
            WeLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Both requests send the same body, a single "schoolId" entry.
     */
    private Map<String, Object> schoolMap() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("schoolId", mSchoolId);
        return map;
    }

    /**
     * 看板学校信息：名称、头像、手机端码、背景
     */
    private void getBoardSchool() {
        showLoading();
        onLifecycle(WeRetrofitUtils.getInstance()
                .create(PickUpService.class)
                .queryTransferBoardSchool(Requests.create(schoolMap()))
                .compose(WeRxSchedulers.io_main())
                .subscribeWith(new BaseWeSubscriber<CommonResult<PickUpBoardSchoolMO>>() {
                    @Override
                    public void onHandlerData(CommonResult<PickUpBoardSchoolMO> result) {
                        // Loading is dismissed on both the data path and the error path, so the
                        // indicator cannot stay up after a reply.
                        dismissLoading();
                        // A null result, a failed result or a missing model all go to showError,
                        // which copes with a null result.
                        if (result != null && result.isSuccess() && result.model != null) {
                            showSchool(result.model);
                        } else {
                            showError(result);
                        }
                    }

                    @Override
                    public void onHandlerError(Throwable e) {
                        WeToast.show(context, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    private void showSchool(PickUpBoardSchoolMO school) {
        mTvName.setText(school.name);
        Glide.with(this).load(school.avatar).into(mIvAvatar);
        if (!TextUtils.isEmpty(school.appQrCode)) {
            // The QR image is drawn only when a code string is present; 120 is the size passed to
            // ZXingCode.
            ZXingCode.createQRcodeImage(getApplicationContext(), school.appQrCode, mIvQrCode, 120);
        }
        // A background picture takes precedence over a colour. A colour of 0 counts as unset, so
        // with neither set the layout keeps its own background.
        if (!TextUtils.isEmpty(school.backgroundPicture)) {
            Glide.with(this).load(school.backgroundPicture).into(mIvBackground);
        } else if (school.backgroundColor != 0) {
            mRoot.setBackgroundColor(school.backgroundColor);
        }
    }

    /**
     * 当天的送园和离园记录
     */
    private void getBoardDataList() {
        onLifecycle(WeRetrofitUtils.getInstance()
                .create(PickUpService.class)
                .transferBoardDataList(Requests.create(schoolMap()))
                .compose(WeRxSchedulers.io_main())
                .subscribeWith(new BaseWeSubscriber<CommonResult<PickUpBoardMO>>() {
                    @Override
                    public void onHandlerData(CommonResult<PickUpBoardMO> result) {
                        // Same checks as the school request. This path shows no loading indicator,
                        // so there is nothing to dismiss.
                        if (result != null && result.isSuccess() && result.model != null) {
                            if (result.model.sendList != null) {
                                // Appended, not replaced. Live events that arrived before this
                                // reply stay above the loaded rows, because addAll puts the loaded
                                // rows at the end.
                                mSendList.addAll(result.model.sendList);
                                mSendAdapter.notifyDataSetChanged();
                            }
                            if (result.model.takeList != null) {
                                mTakeList.addAll(result.model.takeList);
                                mTakeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showError(result);
                        }
                    }

                    @Override
                    public void onHandlerError(Throwable e) {
                        WeToast.show(context, e.getLocalizedMessage());
                    }
                }));
    }

    private void showError(CommonResult<?> result) {
        // Uses the server's message when there is one; otherwise shows a generic retry toast.
        if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
            WeToast.show(context, result.msgInfo);
        } else {
            WeToast.show(context, "失败，请重试~");
        }
    }

    /**
     * One column: baby avatar, name, and who brought or took the baby when.
     */
    static class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {
        private final Context mContext;
        private final List<PickUpBoardLogMO> mList;

        /**
         * Keeps the caller's list without copying it, so the activity's edits are exactly what
         * this adapter renders.
         */
        LogAdapter(Context context, List<PickUpBoardLogMO> list) {
            mContext = context;
            mList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_item_pickup_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PickUpBoardLogMO log = mList.get(position);
            holder.tvName.setText(log.babyName);
            // Fills board_transfer_info with the relation name and the transfer time formatted as
            // HH:mm.
            holder.tvInfo.setText(mContext.getString(R.string.board_transfer_info,
                    log.transferRelationName, WeDateUtils.formatDate(log.transferTime, "HH:mm")));
            Glide.with(mContext).load(log.babyAvatar).into(holder.ivAvatar);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's size live, which is why each change in the activity needs a
            // matching notify call.
            return mList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivAvatar;
            TextView tvName;
            TextView tvInfo;

            /**
             * The three views are looked up once per holder and reused each time the holder is
             * bound.
             */
            ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivAvatar = itemView.findViewById(R.id.iv_baby_avatar);
                tvName = itemView.findViewById(R.id.tv_baby_name);
                tvInfo = itemView.findViewById(R.id.tv_transfer_info);
            }
        }
    }
}
