/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a status line and a Lottie animation.
 * The refresh layout drives it through callbacks: onStateChanged sets the text and pauses, stops
 * or plays the animation as the user pulls, releases and refreshes, and onFinish writes the
 * success or failure text. Both views are looked up once in initView and shared by these
 * callbacks. The drag-progress callbacks are empty, so the visuals change only on state changes
 * and on finish.
 */
package com.solnorio.android.views.refreshheader;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class RefreshHeaderDeer extends InternalAbstract implements RefreshHeader{

    private LottieAnimationView lottieView;
    private TextView mHeaderText;

    public RefreshHeaderDeer(Context context) {
        this(context, null);
    }

    public RefreshHeaderDeer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors funnel here with null attributes and style 0, so
     * initView runs exactly once per instance.
     */
    public RefreshHeaderDeer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the root params from the XML, so match-parent width
        // and wrap-content height are set by hand before the view is added.
        View refresh = LayoutInflater.from(getContext()).inflate(R.layout.layout_deer_header, null);
        refresh.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(refresh);
        mHeaderText = refresh.findViewById(R.id.text);
        lottieView = refresh.findViewById(R.id.animation_view);
        // The animation starts paused; only the Refreshing state plays it.
        lottieView.pauseAnimation();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the pulled content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success){
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText("刷新失败");
        }
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States without a case leave the text and the animation as they were.
        switch (newState){
            case None:
                lottieView.pauseAnimation();
                break;

            case PullDownToRefresh:
                mHeaderText.setText("下拉开始刷新");
                break;

            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                lottieView.reverseAnimation();
                lottieView.cancelAnimation();
                break;

            case Refreshing:
                mHeaderText.setText("正在努力刷新");
                lottieView.playAnimation();
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }

    /*此处，可以实现是否支持拖动事件*/
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Drag progress is ignored, so the pull does not scrub the animation.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
