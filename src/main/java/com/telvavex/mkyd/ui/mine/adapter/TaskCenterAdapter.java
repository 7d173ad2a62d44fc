/*
 * The listener is kept from construction and handed to every new TaskCenterViewHolder, so all task
 * rows call back into one owner.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.mine.viewholder.TaskCenterViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;

/**
 * Task rows of the sign-in screen, each reporting to the same listener.
 */
public class TaskCenterAdapter extends RecyclerArrayAdapter<QueryTaskSystem2Response.TaskListEntity.TaskInfoListEntity> {
    private TaskCenterViewHolder.TaskItemCallBackListener listener;

    public TaskCenterAdapter(Context context, TaskCenterViewHolder.TaskItemCallBackListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; each task row is built the same way with the shared listener.
        return new TaskCenterViewHolder(parent, listener);
    }
}
