/*
 * Shows gifts as cards in a RecyclerView and lets the same adapter switch to an experience-coin
 * picker. The constructor copies the caller's gifts into giftList while originalGifts keeps the
 * caller's own list, so setSelectMode can rebuild giftList from either originalGifts or expBeans
 * and then redraw. onBindViewHolder reads giftList, selectMode, isSmall and selectedPosition, so a
 * change to any of these shows only after the affected rows are bound again.
 */
package com.cyvonex.fengxiao.app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.bean.ExpBean;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.DimenUtils;
import unnamed.ExpListSubscriber;
import unnamed.GiftItemClickListener;
import unnamed.GiftLongClickListener;
import unnamed.GiftPopupWindow;
import unnamed.LiveService;
import unnamed.SchedulerTransformer;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    public ArrayList<GiftInfo> originalGifts;  // 记录最原始的礼物列表
    /**
     * The list actually displayed: getItemCount and onBindViewHolder read only this one, so
     * setGiftList swaps the shown data but leaves originalGifts untouched.
     */
    public ArrayList<GiftInfo> giftList=new ArrayList<GiftInfo>();
    public GiftPopupWindow.QuantityListener listener;

    public ArrayList<GiftInfo> getGiftList() {
        return giftList;
    }

    public void setGiftList(ArrayList<GiftInfo> giftList) {
        this.giftList = giftList;
    }

    public Context context;
    public boolean isSmall=false;
    public boolean selectMode=false;
    /**
     * Only stores the index and does not notify the adapter, so the highlight moves only when rows
     * are rebound, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int pos){
        this.selectedPosition=pos;
    }
    public GiftAdapter(Context context,ArrayList<GiftInfo> giftList, GiftPopupWindow.QuantityListener listener, boolean isSmall){
        this.context=context;
        this.originalGifts=giftList;  // 保存原有的ArrayList
        this.listener=listener;
        this.isSmall=isSmall;
        for (int i=0;i<originalGifts.size();i++){  // 因为现在用的是引用,所以已存在的对象的修改会同步至两个变量
            this.giftList.add(originalGifts.get(i));
        }

    }
    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // isSmall picks the layout once per holder, and both layouts must provide the four ids
        // that GiftViewHolder looks up.
        if(isSmall){
            view=LayoutInflater.from(this.context).inflate(R.layout.small_gift_item,parent,false);
        }else {
            view=LayoutInflater.from(this.context).inflate(R.layout.gift_item,parent,false);
        }
        return new GiftViewHolder(view);
    }
    public int selectedPosition=-1;
    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {
        if(giftList.size()>0){
            holder.nameText.setText(giftList.get(position).getName());  // 礼物名称
            String worth =giftList.get(position).getWorth()+"蜂币";


            holder.worthText.setText(worth);  // 设置礼物价格,并追加"蜂币"
            Glide.with(context).load(giftList.get(position).getAttachment()).into(holder.giftIcon);  // 礼物图片url

            // Each bind installs fresh listeners carrying the current position, because a recycled
            // holder would otherwise keep the position of an earlier row.
            holder.container.setOnClickListener(new GiftItemClickListener(GiftAdapter.this,position));
            holder.container.setOnLongClickListener(new GiftLongClickListener(this));
        }
        // Sizes and visibility are set in both branches because holders are recycled: a view bound
        // in select mode keeps GONE texts and a 40dp icon until the other branch resets them, to
        // 28dp when isSmall and to 50dp otherwise.
        if(selectMode){  // 如果是选择经验币模式
            holder.nameText.setVisibility(View.GONE);
            holder.worthText.setVisibility(View.GONE);
            holder.container.setSelected(true);
            ViewGroup.LayoutParams layoutParams = holder.giftIcon.getLayoutParams();
            layoutParams.height= DimenUtils.dpToPx(40);
            layoutParams.width=DimenUtils.dpToPx(40);
            holder.giftIcon.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams = holder.giftIcon.getLayoutParams();
            if(isSmall){
                layoutParams.height= DimenUtils.dpToPx(28);
                layoutParams.width=DimenUtils.dpToPx(28);
            }else {
                layoutParams.height=DimenUtils.dpToPx(50);
                layoutParams.width=DimenUtils.dpToPx(50);
            }

            holder.giftIcon.setLayoutParams(layoutParams);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.worthText.setVisibility(View.VISIBLE);
        }
        // Runs after the mode branch, so it decides the container's final selected state in both
        // modes; while selectedPosition is -1, no row is highlighted.
        if(selectedPosition==position){
            holder.container.setSelected(true);
        }else {
            holder.container.setSelected(false);
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // The exp list request completes later through ExpListSubscriber, so the loop below uses
        // expBeans as they are now; on a first call with nothing loaded, giftList is left empty at
        // this point.
        if(selectMode){  // 如果是选择经验币模式
            if(expBeans.size()==0){
                ApiClient.getRetrofit().create(LiveService.class)
                        .getExpList()
                        .compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new ExpListSubscriber(this));
            }
            this.giftList.clear();
            for (int i=0;i<expBeans.size();i++){
                // Placeholder gift carrying only the coin image; its empty name and zero worth
                // never show, because select mode sets both texts to GONE.
                GiftInfo info=new GiftInfo();
                info.setName("");
                info.setWorth(0);
                info.setKind("");
                info.setAttachment(expBeans.get(i).getImage());
                this.giftList.add(info);
            }
        }else {  // 如果是不选择经验币模式
            // Refills giftList with the same GiftInfo objects that originalGifts holds, not with
            // copies.
            this.giftList.clear();
            for (int i=0;i<originalGifts.size();i++){
                this.giftList.add(originalGifts.get(i));
            }
        }
        this.notifyDataSetChanged();  // 通知适配器更新数据
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder{
        public ImageView giftIcon;
        public TextView nameText;
        public TextView worthText;
        public RelativeLayout container;
        public GiftViewHolder(@NonNull View view) {
            super(view);
            giftIcon=view.findViewById(R.id.liwuTupain);
            nameText=view.findViewById(R.id.name);
            worthText=view.findViewById(R.id.worth);
            container=view.findViewById(R.id.guanzhu_card);
        }
    }


    /**
     * Experience-coin entries used in select mode; this class only reads them, and an empty list
     * is what starts the fetch in setSelectMode.
     */
    public ArrayList<ExpBean> expBeans=new ArrayList<>();

}
