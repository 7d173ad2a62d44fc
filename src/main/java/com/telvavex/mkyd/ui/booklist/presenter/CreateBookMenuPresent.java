/*
 * Presenter for creating and editing a book list: it keeps a per-user draft in the local Room
 * database, opens a single-image gallery picker for the cover, sends create, detail and edit
 * requests through ApiUtils, and shows confirm and recommendation-reason dialogs. Results reach
 * the view through mvpView callbacks, and each callback is skipped when no view is attached. Only
 * the draft query is tracked in the shared disposables container, so clear() cancels that query
 * but not draft saves or deletes. The helper methods turn the selected books into "|"-joined id
 * strings and JSON attribute arrays, and diff two book lists by bookid.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.BookMenuDraftEntry;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.booklist.view.CreateBookMenuView;
import com.telvavex.mkyd.ui.challenge.activity.dialog.RecommendKeyBordDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeStatusResponse;

public class CreateBookMenuPresent extends BasePresenter<CreateBookMenuView> implements RecommendKeyBordDialog.OnSaveClickListener {

    /**
     * Holds the most recently shown reason dialog so dismissKeyBord can close it; a second
     * showRecommentKeyboard call replaces the reference without dismissing the earlier dialog.
     */
    private RecommendKeyBordDialog keyboardDialog;
    /**
     * Only queryMenuDraft adds to this container. Once clear() disposes it, RxJava disposes
     * anything added later straight away, so a query started after clear() never delivers.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    //查询草稿
    public void queryMenuDraft(Context context) {

        // The draft is keyed by the "userid" stored in SPConfig. subscribeOn(io) runs the database
        // read off the main thread, and observeOn(mainThread) delivers the result to the view.
        disposables.add(Observable.create(new ObservableOnSubscribe<BookMenuDraftEntry>() {
            @Override
            public void subscribe(ObservableEmitter<BookMenuDraftEntry> emitter) throws Exception {
                // RxJava 2 does not accept a null onNext value. If the DAO yields null it becomes
                // an error, and the error path below then reports null as well.
                emitter.onNext(AppDatabase.getInstance(context).menuDraftDao().queryByUid(SPConfig.getUserInfo(context, "userid")));
                emitter.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BookMenuDraftEntry>() {
                    @Override
                    public void accept(BookMenuDraftEntry o) throws Exception {
                        handleDraft(o);
                    }

                    // The view receives the draft entry only if a view is still attached when the
                    // background query finishes.
                    public void handleDraft(BookMenuDraftEntry draft) throws Exception {
                        if (mvpView != null){
                            mvpView.queryDraftResult(draft);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        handleError(o);
                    }

                    // Any failure, including a missing draft, is reported as a null draft so the
                    // view can treat both cases as having no draft.
                    public void handleError(Throwable throwable) throws Exception {
                        if (mvpView != null) {
                            mvpView.queryDraftResult(null);
                        }
                    }
                }));
    }

    //保存草稿箱
    public void saveOrUpdateDraft(Context context, BookMenuDraftEntry entity) {

        // No scheduler is applied, so the insert and the toasts run synchronously on the thread
        // that calls this method.
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                AppDatabase.getInstance(context).menuDraftDao().insert(entity);
                emitter.onComplete();
            }
        })
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void o) throws Exception {
                        handleDraft(o);
                    }

                    // The source never calls onNext, so this consumer is never invoked; success is
                    // reported only by the completion action below.
                    public void handleDraft(Void avoid) throws Exception {
                            ToastUtils.showShort("保存成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        handleError(o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        // The message shows "保存失败" followed by the exception message, which can be
                        // "null" when the throwable has none.
                        ToastUtils.showShort("保存失败" + throwable.getMessage());
                    }
                }, new Action() {
                    // 只发出完成事件，成功提示在此处显示
                    @Override
                    public void run() throws Exception {
                        ToastUtils.showShort("保存成功");
                    }
                });
    }

    //删除草稿
    public void deleteDraft(Context context) {

        // Deletes the draft belonging to the current "userid". Like the save, this runs on the
        // calling thread, and both the success and error results are ignored.
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                AppDatabase.getInstance(context).menuDraftDao().delete(SPConfig.getUserInfo(context, "userid"));
                emitter.onComplete();
            }
        })
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void o) throws Exception {
                        handleDraft(o);
                    }

                    public void handleDraft(Void avoid) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        handleError(o);
                    }

                    public void handleError(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The view should call this when it is torn down, so a pending draft query cannot call back
     * into it. Only disposables that are not yet disposed are released, which makes repeated calls
     * harmless.
     */
    public void clear() {
        if (disposables != null && disposables.isDisposed() == false) {
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * The picker opens only after storage permission is granted. The picture library's cache
     * directory is emptied right after the picker is launched.
     */
    public void initPermission(final Activity activity) {
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                openPictureSelector(activity);
                //清空缓存
                PictureFileUtils.deleteCacheDirFile(activity);
            }
        });
    }

    /**
     * The result comes back to the activity's onActivityResult with request code
     * PictureConfig.CHOOSE_REQUEST. It is one image, cropped to 1:1 and compressed, with images
     * under 100 KB left uncompressed.
     */
    private void openPictureSelector(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_moka_style)//主题风格，详细做更改可查看表格
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选或多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)//// 图片列表点击 缩放效果 默认true
                .enableCrop(true)//是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量 默认90
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * All fields are forwarded as strings. bookids is typically built by getBookIds, and the extra
     * argument is passed as null.
     */
    public void createbookmenuinfo(RxAppCompatActivity activity, String menuTitle, String menu_desc, String tags, String bookids, String cover, String bookmenutype) {

        ApiUtils.createbookmenuinfo(activity, menuTitle, menu_desc, tags, bookids, cover, bookmenutype, null, new DefaultObserver<ChallengeStatusResponse>(activity) {
            @Override
            public void onSuccess(ChallengeStatusResponse response) {
                handleSuccess(response);
            }

            // On success only the new book list id (bookmenuid) is passed to the view.
            public void handleSuccess(ChallengeStatusResponse response) {
                if (mvpView != null) {
                    mvpView.createMenuResult(response.bookmenuid);
                }
            }

            @Override
            public void onFail(ChallengeStatusResponse response) {
                handleFail(response);
            }

            // On failure the view gets no callback; only DefaultObserver's own failure handling
            // runs.
            public void handleFail(ChallengeStatusResponse response) {
                super.onFail(response);
            }
        });
    }

    /**
     * The position is captured by the dialog callback and passed to deleteSureBook only when the
     * user confirms; cancelling does nothing.
     */
    public void showDeleteDialog(final Context context, final int position) {

        PromptCenterDialog promptCenterDialog = new PromptCenterDialog(context, "确定删除？", "删除后将清除您填写的推荐理由", true, "type_content_center", true, "确定", "取消",
                new Complete() {
                    @Override
                    public void confirm() {
                        if (mvpView != null) {
                            mvpView.deleteSureBook(position);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
        promptCenterDialog.show();
    }

    /**
     * Confirming tells the view it may finish; cancelling leaves the editor open.
     */
    public void showBackDialog(final Context context) {

        PromptCenterDialog promptCenterDialog = new PromptCenterDialog(context, "", "您当前正在编辑书单，确定要退出编辑？", true, "type_content_center", true, "确定", "取消",
                new Complete() {
                    @Override
                    public void confirm() {
                        if (mvpView != null) {
                            mvpView.sureBackActivity();
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
        promptCenterDialog.show();
    }

    /**
     * The presenter registers itself as the dialog's save listener, so the edited reason comes
     * back through save() together with the same position.
     */
    public void showRecommentKeyboard(RxAppCompatActivity activity, int position, String reason) {

        keyboardDialog = RecommendKeyBordDialog.newInstance(reason, position);
        keyboardDialog.setListener(this);
        keyboardDialog.show(activity.getSupportFragmentManager(), "recomment");
    }

    public void dismissKeyBord() {
        if (keyboardDialog != null) {
            keyboardDialog.dismiss();
        }
    }

    /**
     * Forwards the text typed in the reason dialog to the view, along with the list position it
     * was opened for.
     */
    @Override
    public void save(String msg, int position) {
        if (mvpView != null) {
            mvpView.saveRecomment(msg, position);
        }
    }

    /**
     * A page of 0 means the first page, so the view receives true and can replace its data instead
     * of appending to it.
     */
    public void queryDetailData(RxAppCompatActivity activity, String bookfolderId, final int page) {

        ApiUtils.queryBookMenuInfo(activity, bookfolderId, "info", String.valueOf(page), new DefaultObserver<BookFolderCoverResponse>(activity) {
            @Override
            public void onSuccess(BookFolderCoverResponse response) {
                handleSuccess(response);
            }

            public void handleSuccess(BookFolderCoverResponse response) {
                if (mvpView != null) {
                    mvpView.queryInfoResult(page == 0, response);
                }
            }

            @Override
            public void onFail(BookFolderCoverResponse response) {
                handleFail(response);
            }

            // After the default failure handling, the view still gets a callback with a null
            // response and the same first-page flag, so it can end its loading state.
            public void handleFail(BookFolderCoverResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.queryInfoResult(page == 0, null);
                }
            }
        });
    }

    /**
     * Only success reaches the view, as editBookMenuResult(true). A failure is left to
     * DefaultObserver and never reports false.
     */
    public void optionFolder(RxAppCompatActivity activity, String bookfolderId, String addBookidStr, String optionType, String optionMsg) {

        ApiUtils.operatebookmenuinfo(activity, bookfolderId, addBookidStr, optionType, optionMsg, null, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.editBookMenuResult(true);
                }
            }
        });
    }

    /**
     * Joins the ids with "|" and no trailing separator, so ["a","b","c"] becomes "a|b|c". An empty
     * list gives "".
     */
    public String getClubIds(List<String> clubIds) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < clubIds.size(); i++) {
            if (i < clubIds.size() - 1) {
                sb.append(clubIds.get(i)).append("|");
            } else {
                sb.append(clubIds.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Builds the same "|"-joined string from each entry's bookid. For example, books with ids 7
     * and 9 give "7|9".
     */
    public String getBookIds(List<BookSubscribeListResponse.ListEntity> list) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                sb.append(list.get(i).getBookid()).append("|");
            } else {
                sb.append(list.get(i).getBookid());
            }
        }
        return sb.toString();
    }

    /**
     * An empty list returns "" rather than "[]". Otherwise each book becomes
     * {"bookid","source","reason"} in list order, and a book that raises a JSONException is left
     * out.
     */
    public String getBookAttrs(List<BookSubscribeListResponse.ListEntity> list) {
        if (list.size() == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            BookSubscribeListResponse.ListEntity tempEntity = list.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("bookid", tempEntity.getBookid());
                jsonObject.put("source", tempEntity.getSource());
                jsonObject.put("reason", tempEntity.getRecommentReason());

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * Same format as getBookAttrs, but only books whose isEditReason() is true are included. A
     * non-empty list with no edited reasons therefore returns "[]", not "".
     */
    public String getModifyBookAttrs(List<BookSubscribeListResponse.ListEntity> list) {
        if (list.size() == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            BookSubscribeListResponse.ListEntity tempEntity = list.get(i);
            if (tempEntity.isEditReason()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("bookid", tempEntity.getBookid());
                    jsonObject.put("source", tempEntity.getSource());
                    jsonObject.put("reason", tempEntity.getRecommentReason());

                    jsonArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Returns the entries of oldBooks whose bookid does not appear in choosedBooks, in oldBooks
     * order and including duplicates. With choosedBooks ids [1,2] and oldBooks ids [2,3] the
     * result is [3]. The nested scan costs size × size comparisons.
     */
    public List<BookSubscribeListResponse.ListEntity> getAddBooks(List<BookSubscribeListResponse.ListEntity> choosedBooks, List<BookSubscribeListResponse.ListEntity> oldBooks) {
        List<BookSubscribeListResponse.ListEntity> addBooks = new ArrayList<>();
        for (int i = 0; i < oldBooks.size(); i++) {
            boolean exist = false;
            for (int j = 0; j < choosedBooks.size(); j++) {
                // TextUtils.equals treats two null bookids as equal, so a null id matches another
                // null id.
                if (TextUtils.equals(oldBooks.get(i).getBookid(), choosedBooks.get(j).getBookid())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                addBooks.add(oldBooks.get(i));
            }
        }
        return addBooks;
    }

    /**
     * This is the mirror of getAddBooks: it returns the entries of choosedBooks whose bookid is
     * missing from oldBooks. With choosedBooks ids [1,2] and oldBooks ids [2,3] the result is [1].
     */
    public List<BookSubscribeListResponse.ListEntity> getDelBooks(List<BookSubscribeListResponse.ListEntity> choosedBooks, List<BookSubscribeListResponse.ListEntity> oldBooks) {
        List<BookSubscribeListResponse.ListEntity> delBooks = new ArrayList<>();
        for (int i = 0; i < choosedBooks.size(); i++) {
            boolean exist = false;
            for (int j = 0; j < oldBooks.size(); j++) {
                if (TextUtils.equals(oldBooks.get(j).getBookid(), choosedBooks.get(i).getBookid())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                delBooks.add(choosedBooks.get(i));
            }
        }
        return delBooks;
    }
}
