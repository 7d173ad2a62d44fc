/*
 * A bottom sheet of publishing options that reports the tapped option, as one of the TYPE_
 * strings, to a listener given through setWeakReference, and then closes. The "type" argument from
 * newInstance hides one of the post, voice and original entries and shows the other two.
 * onCreateDialog builds the views and the sheet behavior with full screen height as the peek
 * height, and onStart then runs showGuide and expands the sheet. On the first showing, as tracked
 * by a flag stored through SPUtils, a two-step guide overlay appears and the sheet stays
 * non-cancellable until one of the guide's finish buttons is pressed.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.telvavex.mkyd.R;

import java.lang.ref.WeakReference;

public class DynamicPublishMoreOptionDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    //书单
    public static final String TYPE_BOOKLIST = "type_booklist";
    //挑战
    public static final String TYPE_CHALLENGE = "type_challenge";
    //抽奖
    public static final String TYPE_LOTTERY = "type_lottery";
    //活动
    public static final String TYPE_ACTIVITY = "type_activity";
    //投票
    public static final String TYPE_VOTE = "type_vote";
    //原创
    public static final String TYPE_ORIGIN = "type_origin";
    /**
     * Along with TYPE_ORIGIN, these are the only type values that change which entries
     * onCreateDialog shows.
     */
    public static final String TYPE_POST = "type_post";
    public static final String TYPE_VOICE = "type_voice";
    /**
     * Assigned in onCreateDialog. onStart and every option click use it, so both rely on
     * onCreateDialog having run first.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The first and second steps of the guide overlay. showGuide does nothing while either one is
     * null.
     */
    private RelativeLayout guideOneLayout;
    private RelativeLayout guideTwoLayout;
    /**
     * Read through a weak reference; the strong field below keeps the listener alive while the
     * dialog lives.
     */
    private WeakReference<OptionSelectCallBackListener> optionSelectListenerRef;
    private OptionSelectCallBackListener optionSelectListener;

    /**
     * Stores the type under "type" in the fragment arguments, which onCreateDialog reads back. A
     * null or empty type leaves the layout's entries as they are.
     */
    public static DynamicPublishMoreOptionDialog newInstance(String type) {
        DynamicPublishMoreOptionDialog dialog = new DynamicPublishMoreOptionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, but the stored flag means the guide itself appears only once.
        showGuide();
        // Opens the sheet fully rather than leaving it at its peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the BottomSheetDialog that the superclass builds, so the content below goes into
        // its bottom-sheet container.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.layout_dynamic_publish_more_option_dialog, null);
        guideOneLayout = (RelativeLayout) contentView.findViewById(R.id.rl_guide_1);
        guideOneLayout.setOnClickListener(this);
        guideTwoLayout = (RelativeLayout) contentView.findViewById(R.id.rl_guide_2);
        guideTwoLayout.setOnClickListener(this);
        TextView buttonNext = (TextView) contentView.findViewById(R.id.t_button_next);
        TextView buttonFinish = (TextView) contentView.findViewById(R.id.t_finish);
        // Moves the guide from step one to step two.
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideOneLayout.setVisibility(View.GONE);
                guideTwoLayout.setVisibility(View.VISIBLE);
            }
        });
        // Finishing from step one skips step two and undoes the setCancelable(false) from
        // showGuide.
        buttonFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancelable(true);
                guideOneLayout.setVisibility(View.GONE);
            }
        });
        // The finish button of step two. It does the same as the step-one finish, but for the
        // second overlay.
        TextView buttonFinish1 = (TextView) contentView.findViewById(R.id.t_button_finish);
        buttonFinish1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancelable(true);
                guideTwoLayout.setVisibility(View.GONE);
            }
        });
        // All eight option rows go to onClick, which maps each view id to its TYPE_ constant.
        contentView.findViewById(R.id.ll_publish_booklist).setOnClickListener(this);
        contentView.findViewById(R.id.ll_publish_challenge).setOnClickListener(this);
        contentView.findViewById(R.id.ll_publish_lottery).setOnClickListener(this);
        contentView.findViewById(R.id.ll_publish_activity).setOnClickListener(this);
        contentView.findViewById(R.id.ll_publish_vote).setOnClickListener(this);
        contentView.findViewById(R.id.ll_publish_post).setOnClickListener(this);
        contentView.findViewById(R.id.ll_publish_voice).setOnClickListener(this);
        contentView.findViewById(R.id.ll_publish_origin).setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            // Example: TYPE_POST hides the post entry and shows voice and original. Any other
            // value, including the other TYPE_ constants, reaches default and changes nothing.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case TYPE_VOICE:
                        contentView.findViewById(R.id.ll_publish_post).setVisibility(View.VISIBLE);
                        contentView.findViewById(R.id.ll_publish_voice).setVisibility(View.GONE);
                        contentView.findViewById(R.id.ll_publish_origin).setVisibility(View.VISIBLE);
                        break;
                    case TYPE_POST:
                        contentView.findViewById(R.id.ll_publish_post).setVisibility(View.GONE);
                        contentView.findViewById(R.id.ll_publish_voice).setVisibility(View.VISIBLE);
                        contentView.findViewById(R.id.ll_publish_origin).setVisibility(View.VISIBLE);
                        break;
                    case TYPE_ORIGIN://原创话题
                        contentView.findViewById(R.id.ll_publish_post).setVisibility(View.VISIBLE);
                        contentView.findViewById(R.id.ll_publish_voice).setVisibility(View.VISIBLE);
                        contentView.findViewById(R.id.ll_publish_origin).setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The content's parent is the sheet container that setContentView created, so this must
        // follow that call. BottomSheetBehavior.from throws if the view has no such behavior.
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        //这个BottomSheetBehavior画出来的窗口高度等于PeekHeight的值，如果要满屏就设置成屏幕高度即可
        int screenHeight = ScreenUtils.getScreenHeight();
        bottomSheetBehavior.setPeekHeight(screenHeight);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    /**
     * Public, but before onCreateDialog has built the overlays it returns without reading or
     * writing the flag.
     */
    public void showGuide() {
        if (guideOneLayout == null || guideTwoLayout == null) {
            return;
        }
        SPUtils spUtils = SPUtils.getInstance(getContext());
        boolean showGuide = spUtils.getBoolean(AppConstants.SP_SHOW_DYNAMIC_PUBLISH_MORE_OPTION, false);
        if (!showGuide) {
            // Shows step one 200 ms later. The sheet becomes non-cancellable at once, so back
            // presses and outside taps cannot close it while the guide shows.
            guideOneLayout.postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               guideOneLayout.setVisibility(View.VISIBLE);
                                           }
                                       }
                    , 200);
            setCancelable(false);
            // The flag is written as soon as the guide is scheduled, not when it is finished, so
            // any later showing skips the guide.
            SPUtils.getInstance(getContext()).putBoolean(AppConstants.SP_SHOW_DYNAMIC_PUBLISH_MORE_OPTION, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_publish_booklist:
                // Each case does the same three steps: it hides the sheet, reports its type, then
                // dismisses. The report is skipped if setWeakReference was never called.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_BOOKLIST);
                }
                dismiss();
                break;
            case R.id.ll_publish_challenge:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_CHALLENGE);
                }
                dismiss();
                break;
            case R.id.ll_publish_lottery:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_LOTTERY);
                }
                dismiss();
                break;
            case R.id.ll_publish_activity:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_ACTIVITY);
                }
                dismiss();
                break;
            case R.id.ll_publish_vote:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_VOTE);
                }
                dismiss();
                break;
            case R.id.ll_publish_origin:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_ORIGIN);
                }
                dismiss();
                break;
            case R.id.ll_publish_post:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_POST);
                }
                dismiss();
                break;
            case R.id.ll_publish_voice:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (null != optionSelectListenerRef) {
                    optionSelectListenerRef.get().optionSelect(TYPE_VOICE);
                }
                dismiss();
                break;
        }
    }

    /**
     * Only the first call takes effect, and later calls with another listener are ignored. The
     * strong field keeps the listener reachable while this dialog exists.
     */
    public void setWeakReference(OptionSelectCallBackListener optionSelectListener) {
        if (null == optionSelectListenerRef) {
            this.optionSelectListener = optionSelectListener;
            optionSelectListenerRef = new WeakReference<>(optionSelectListener);
        }
    }

    /**
     * Receives one TYPE_ constant each time an option row is tapped.
     */
    public interface OptionSelectCallBackListener {
        /**
         * 回调操作类型
         *
         * @param optionType
         */
        void optionSelect(String optionType);
    }
}
