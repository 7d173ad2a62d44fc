/*
 * Robolectric tests of BaseActivity's lifecycle with a presenter and ButterKnife binding, and of
 * how DefaultObserver routes a BaseResponse by its code. The nested ScreenActivity,
 * ScreenPresenter and ScreenActivity_ViewBinding give BaseActivity a minimal screen to create,
 * bind and destroy.
 */
package com.dravitro.baselibrary.basemvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.net.DefaultObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLEncoder;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class BaseActivityTest {

    @Test
    public void screenShowsItsBoundLayoutAndReleasesItsPresenterOnDestroy() {
        // setup() runs create, start and resume, so the layout is inflated and initUI has attached
        // the presenter.
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        ScreenPresenter presenter = activity.mvpPresenter;

        assertNotNull(activity.findViewById(R.id.vp_picture_preview));
        // indexText is set only through ScreenActivity_ViewBinding, so this shows the binding ran
        // against the inflated layout.
        assertSame(activity.findViewById(R.id.tv_picture_index), activity.indexText);
        assertSame(activity, presenter.mvpView);

        // Destroy must both detach the presenter and call unbind, which nulls indexText.
        controller.pause().stop().destroy();
        assertNull(presenter.mvpView);
        assertNull(activity.indexText);
    }

    @Test
    public void observerPassesCodeOneToSuccessAndShowsTheServerMessageOtherwise() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingObserver observer = new RecordingObserver(context);

        BaseResponse ok = response(1, null);
        // Code 1 reaches onSuccess with the same object.
        observer.onNext(ok);
        assertSame(ok, observer.succeeded);

        // errorMsg is sent URL-encoded, and the toast shows it decoded.
        BaseResponse refused = response(DefaultObserver.StatusCode.NUM_NOT_ENOUGH.getCode(), URLEncoder.encode("商品已达到兑换上限", "UTF-8"));
        observer.onNext(refused);
        assertSame(refused, observer.failed);
        assertEquals("商品已达到兑换上限", ShadowToast.getTextOfLatestToast());

        observer.onError(new IOException("offline"));
        // failed held the refused response, so its going null shows onError calls onFail with a
        // null response before toasting the network-connection string.
        assertNull(observer.failed);
        assertEquals(context.getString(R.string.error_network_connect), ShadowToast.getTextOfLatestToast());
    }

    private static BaseResponse response(int code, String errorMsg) {
        BaseResponse response = new BaseResponse();
        response.code = code;
        response.errorMsg = errorMsg;
        return response;
    }

    /**
     * Records what DefaultObserver hands to each branch; onFail calls super so the default toast
     * still appears.
     */
    static class RecordingObserver extends DefaultObserver<BaseResponse> {
        BaseResponse succeeded;
        BaseResponse failed;

        RecordingObserver(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            succeeded = response;
        }

        @Override
        public void onFail(BaseResponse response) {
            failed = response;
            super.onFail(response);
        }
    }

    public static class ScreenPresenter extends BasePresenter<ScreenActivity> {
    }

    public static class ScreenActivity extends BaseActivity<ScreenPresenter> {
        TextView indexText;

        @Override
        protected Activity getActivity() {
            return this;
        }

        @Override
        protected int getLayout() {
            return R.layout.activity_base_picture_preview;
        }

        @Override
        protected void initUI(Bundle savedInstanceState) {
            // initUI is where this screen attaches itself to its presenter.
            mvpPresenter.attachView(this);
        }

        @Override
        protected ScreenPresenter createPresenter() {
            return new ScreenPresenter();
        }
    }

    /**
     * What ButterKnife generates for a @BindView(R.id.tv_picture_index) field of ScreenActivity.
     */
    public static class ScreenActivity_ViewBinding implements Unbinder {
        private ScreenActivity target;

        public ScreenActivity_ViewBinding(ScreenActivity target, View source) {
            this.target = target;
            // Throws if the layout lacks tv_picture_index, naming the field in the message.
            target.indexText = Utils.findRequiredViewAsType(source, R.id.tv_picture_index, "field 'indexText'", TextView.class);
        }

        @Override
        public void unbind() {
            ScreenActivity target = this.target;
            // A second unbind fails loudly rather than silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // target is cleared before the field, so the binding holds no reference to the
            // activity afterwards.
            this.target = null;
            target.indexText = null;
        }
    }
}
