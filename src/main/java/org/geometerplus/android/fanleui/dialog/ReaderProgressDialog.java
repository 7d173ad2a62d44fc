/*
 * Bottom-anchored dialog that shows where the reader is in the book's chapter catalog, using a
 * seek bar and an "n / total" label, with buttons to move one chapter back or forward and to open
 * the catalog drawer. The catalog is cached once when the dialog is created. showDialog, unlike
 * plain show, applies day or night colors and places the bar on the current chapter. Seek bar
 * progress is a 1-based chapter number and list positions are 0-based: seekToChapter converts one
 * way and onProgressChanged converts back to refresh the labels. When the thumb is released, the
 * raw 1-based value goes to the reader unchanged.
 */
package org.geometerplus.android.fanleui.dialog;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.LogUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.geometerplus.android.fanleui.utils.AlgorithmUtil;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookCatalogInfo;

public class ReaderProgressDialog extends BaseDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Hosting reader activity: source of the catalog and current chapter id, and target of every
     * navigation call.
     */
    private volatile FBReader reader;

    private TextView chapterNameView;
    private ImageView catalogIcon;
    private SeekBar seekBar;
    private TextView progressView;
    private TextView prePageView;
    private TextView nextPageView;
    private ConstraintLayout layoutContainer;
    /**
     * Catalog snapshot taken in onCreate; while it is null, updateProgress and seekToChapter
     * return without doing anything.
     */
    private List<BookCatalogInfo> catalogList;

    public ReaderProgressDialog(FBReader context) {
        super(context, R.style.style_transparent_slide_dialog);
        this.reader = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reader_progress);
        setGravity(Gravity.BOTTOM);
        bindViews();
        loadCatalog();
    }

    private void bindViews() {
        layoutContainer = findViewById(R.id.chapter_progress_layout_container);
        chapterNameView = findViewById(R.id.chapter_progress_tv_curent_name);
        progressView = findViewById(R.id.chapter_progress_tv_reder_progress);
        seekBar = findViewById(R.id.chapter_progress_sb_progree);
        catalogIcon = findViewById(R.id.chapter_progress_iv_catalog);
        prePageView = findViewById(R.id.chapter_progress_tv_pre_page);
        nextPageView = findViewById(R.id.chapter_progress_tv_next_page);
        nextPageView.setOnClickListener(this);
        prePageView.setOnClickListener(this);
        catalogIcon.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void loadCatalog() {
        // currentChapterIndex searches reader.getBookCatalogList() afresh on each call, while the
        // labels read this cached snapshot.
        catalogList = reader.getBookCatalogList();
        ((ViewGroup) findViewById(R.id.layout_ad)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == prePageView) {
            // isFastDoubleClick filters out a tap that comes too soon after the previous one, so a
            // quick double tap moves only one chapter.
            if (!DoubleUtils.isFastDoubleClick()) {
                reader.updatePrevousChapter(true, 2);
                // The reader is asked to change chapter first, and then the bar moves one place
                // from the index found at that moment; seekToChapter ignores -1 on the first
                // chapter.
                seekToChapter(currentChapterIndex() - 1);
            }
        } else if (v == nextPageView) {
            if (!DoubleUtils.isFastDoubleClick()) {
                reader.updateNextChapter(true, 0);
                // On the last chapter the target equals the catalog size, which seekToChapter
                // rejects, so the bar stays put.
                seekToChapter(currentChapterIndex() + 1);
            }
        } else if (v == catalogIcon) {
            // The catalog tap is reported before the left drawer opens and this dialog closes.
            ReportShareEventUtils.reportReaderProgressOpenCatalogButtonClick(reader, reader.getBooksId());
            reader.openLeftDrawLayout(0);
            dismiss();
        }
    }

    /**
     * super.show() runs onCreate on first display, so the catalog and views are ready before the
     * theme and position are applied.
     */
    public void showDialog() {
        super.show();
        applyTheme();
        seekToChapter(currentChapterIndex());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Android calls this for setProgress as well as for drags. Progress is a 1-based chapter
        // number here, so it is turned into a 0-based index first.
        updateProgress(progress - 1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtils.i("onStopTrackingTouch : " + seekBar.getProgress());
        // The 1-based progress is passed on as is; with 50 chapters, releasing at the end sends
        // 50.
        reader.onStopTrackingTouch(seekBar.getProgress());
    }

    /**
     * 当前章节索引
     */
    private int currentChapterIndex() {
        // The result is whatever AlgorithmUtil.searchFast returns for the current chapter id; a
        // negative or too-large index makes seekToChapter do nothing.
        return AlgorithmUtil.searchFast(reader.getBookCatalogList(), reader.getChapterid());
    }

    /**
     * 更新进度
     */
    private void updateProgress(int position) {
        if (catalogList == null) {
            return;
        }
        // An index past the last chapter is clamped to it. With 50 chapters, 50 becomes 49.
        if (position >= catalogList.size()) {
            position = catalogList.size() - 1;
        }
        // This rejects negative positions, such as -1 from progress 0. It also handles an empty
        // catalog, where the clamp above yields -1.
        if (position < 0 || position >= catalogList.size()) {
            return;
        }
        // Example: position 4 of 50 chapters gives 5 / 50 = 0.1, formatted as "10.00", and the
        // label reads "5 / 50章 (10.00%)".
        float progress = (float) (position + 1) / catalogList.size();
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String value = decimalFormat.format(progress * 100);
        chapterNameView.setText(catalogList.get(position).getChapterName());
        progressView.setText((position + 1) + " / " + catalogList.size() + "章 (" + value + "%)");
    }

    private void seekToChapter(int chapterIndex) {
        if (catalogList == null || chapterIndex < 0 || chapterIndex >= catalogList.size()) {
            return;
        }
        // The max is set before the progress, so a progress above an older max is not clamped.
        seekBar.setMax(catalogList.size());
        seekBar.setProgress(chapterIndex + 1);
        // setProgress fires onProgressChanged only when the value changes, so the labels are
        // refreshed directly as well.
        updateProgress(chapterIndex);
    }

    private void applyTheme() {
        boolean isDarkStyle = ThemeStyle.getStyle() == Style.DARK; // 背景样式是白天模式还是黑夜模式

        int fontColor;
        if (isDarkStyle) {
            fontColor = reader.getResources().getColor(R.color.color_99ffffff);
        } else {
            fontColor = reader.getResources().getColor(R.color.black);
        }

        // The old drawable's bounds are copied so the new one draws at the bar's current size
        // without waiting for a layout pass.
        Rect rect = seekBar.getProgressDrawable().getBounds();
        Drawable drawable = reader.getResources().getDrawable(isDarkStyle ? R.drawable.reader_setting_light_seekbar_progress_black: R.drawable.reader_setting_light_seekbar_progress_white);
        seekBar.setProgressDrawable(drawable);
        seekBar.getProgressDrawable().setBounds(rect);
        catalogIcon.setImageResource(isDarkStyle ? R.drawable.reader_progress_catalog_night: R.drawable.reader_progress_catalog);
        progressView.setTextColor(reader.getResources().getColor(isDarkStyle ? R.color.color_99ffffff: R.color.color_99000000));
        nextPageView.setTextColor(fontColor);
        prePageView.setTextColor(fontColor);
        chapterNameView.setTextColor(fontColor);
        layoutContainer.setBackgroundColor(ThemeStyle.getThemeColor());

    }

}
