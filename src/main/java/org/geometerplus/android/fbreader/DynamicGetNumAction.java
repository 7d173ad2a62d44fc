/*
 * Reader action that fetches the new and total counts for one dynamic id and shows them on the
 * reader's menu button. The result arrives through DefaultObserver callbacks; success updates the
 * button, while failure and error leave it unchanged.
 */
package org.geometerplus.android.fbreader;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.DynamicNumResponse;

public class DynamicGetNumAction extends BaseReaderAction {
    private String dynamicId;

    public DynamicGetNumAction(FBReader baseActivity, FBReaderApp reader, String dynamicId) {
        super(baseActivity,reader);
        this.dynamicId = dynamicId;
    }

    @Override
    protected void run(Object ... params) {
        // The call is asynchronous and run returns at once; the counts reach the menu only through
        // onSuccess.
        ApiUtils.queryDynamicNum(BaseActivity, dynamicId, new DefaultObserver(BaseActivity) {

            @Override
            public void onFail(BaseResponse baseResponse) {
                // The failure callback's response is cast to DynamicNumResponse before being
                // passed on, though nothing is done with it.
                DynamicNumResponse res = (DynamicNumResponse) baseResponse;
                handleFail(res);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                DynamicNumResponse res = (DynamicNumResponse) response;
                updateDynamicNum(res);
            }

            @Override
            public void onError(Throwable e) {



            }
            // A null response is ignored, so the button keeps its previous counts.
            public void updateDynamicNum(DynamicNumResponse res) {
                if(res!=null) {
                    BaseActivity.showMenuDynamicNumButton(res.newDynamicNum, res.totalNews);
                }
            }

            public void handleFail(DynamicNumResponse res) {



            }


        });

    }
}
