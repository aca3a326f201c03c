/*
 * A chat panel for a live lesson: a vertical list of chat messages above a bottom bar that
 * switches between a text-input strip, a gift picker and an expression picker. The gift and
 * expression pickers share one grid RecyclerView and one GiftAdapter. The adapter's select mode
 * tells them apart, and sendGift reads it to decide what to send. Picker state lives in select,
 * count and espSelect, and the shown balance is derived from balance, count and the selected
 * gift's worth. Views are bound only in onCreateView, so the methods that touch views without a
 * null check must run after it.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.live.GiftAdapter;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;
import com.cyvonex.fengxiao.base.bean.DanmuBean;
import com.cyvonex.fengxiao.base.view.BaseFragment;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import java.util.ArrayList;

import unnamed.AddCountClickListener;
import unnamed.ApiClient;
import unnamed.Logger2;
import unnamed.ChatScrollListener;
import unnamed.ExpChangeClickListener;
import unnamed.GiftApi;
import unnamed.GiftChangeClickListener;
import unnamed.GiftSender;
import unnamed.GiftLoadCallback;
import unnamed.GiftSelectListener;
import unnamed.SchedulerTransformer;
import unnamed.SendClickListener;
import unnamed.SubCountClickListener;
import unnamed.ToastHelper;

/**
 * @describe Navtive显示Fragment
 */
@SuppressLint("ValidFragment")
public class ChatFragment extends BaseFragment {
    /**
     * Filled from the arguments bundle in onCreateView.
     */
    public String classroomId;
    public String courseId;
    public String lessonId;

    public GiftAdapter giftAdapter;
    /**
     * Handed to giftAdapter when it is built and indexed by select; getGift requests data only
     * while this list is empty.
     */
    public ArrayList<GiftInfo> giftArray = new ArrayList<>();

    public RecyclerView recyclerView;
    public RecyclerView recyclerViewGift;
    public ChatAdapter chatAdapter;
    public Button sendBtn;
    public TextView inputTv;
    public RelativeLayout giftRL;
    public RelativeLayout sendDamuRL;
    public ImageView giftChange;
    public ImageView expChange;
    public ImageView sendIcon;
    public RelativeLayout topRL;
    public RelativeLayout bottomRL;

    /**
     * giftStatus records whether the gift panel is open; danmuSendState and giftSendState decide
     * which toggle icons come back when a panel closes.
     */
    public boolean giftStatus = false;
    public boolean danmuSendState = false;
    public boolean giftSendState = false;

    /**
     * Raw balance; the number on screen is this minus the worth of the pending gift count, see
     * changeBalance.
     */
    public int balance = 0;

    public TextView balanceTV;

    public GridLayoutManager gridLayoutManager;
    public OnTextSendListener onTextSendListener;

    /**
     * Bundle传递三参数
     */
    public static ChatFragment newInstance(String classroomId, String courseId, String lessonId) {
        // These keys must match the ones read in onCreateView; fragment arguments survive
        // recreation, unlike constructor parameters.
        Bundle args = new Bundle();
        args.putString("classroomId", classroomId);
        args.putString("courseId", courseId);
        args.putString("lessonId", lessonId);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Allows one more gift only if the whole new total still fits the balance, e.g. balance 100,
     * worth 30, count 2: 100 - 30*3 = 10, so count becomes 3; on the next tap 100 - 30*4 = -20, so
     * a toast is shown instead.
     */
    public final void toAddGfit(int currentBalance, Context context) {
        if (getBalance() - giftArray.get(select).getWorth() * (count + 1) >= 0) {
            count++;
            countTV.setText(count + "");
            sendBtn.setEnabled(true);
        } else {
            ToastHelper.show(context, "蜂币不够了，可以通过课上答题获得更多蜂币哦~~", Toast.LENGTH_LONG);
        }
        // Runs on both branches, so the label is refreshed even when the increment was refused.
        changeBalance();
    }

    /**
     * Index into giftArray, -1 meaning no gift picked; changeBalance and sendGift read it.
     */
    public int select = -1;
    public int count = 0;
    /**
     * Kept apart from select because an expression pick indexes the adapter's own list in
     * sendGift, not giftArray.
     */
    public int espSelect = -1;
    public TextView countTV;
    public ImageView subIV;
    public ImageView addIV;

    /**
     * Binds DanmuBean items to item_chat_message rows; the list it holds is shared by reference
     * with whoever passed it in.
     */
    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
        public Context context;
        public ArrayList<DanmuBean> messages;

        public ArrayList<DanmuBean> getMessages() {
            return messages;
        }

        public void setMessages(ArrayList<DanmuBean> messages) {
            this.messages = messages;
        }

        public ChatAdapter(Context context, ArrayList<DanmuBean> messages) {
            // A null list is replaced by an empty one, so getItemCount works on the first layout.
            if (messages == null) {
                this.messages = new ArrayList<>();
            } else {
                this.messages = messages;
            }
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public void addMessage(DanmuBean message) {
            messages.add(message);
        }

        @Override
        @NonNull
        public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message, parent, false);
            return new ChatViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
            holder.nameTV.setText(messages.get(position).getName());
            // Type 0 is a text message; any other type is shown as an image loaded from the
            // content string.
            if (messages.get(position).getType() == 0) {
                holder.contentTV.setText(messages.get(position).getContent());
                holder.contentIV.setVisibility(View.GONE);
                holder.contentTV.setVisibility(View.VISIBLE);
            } else {
                holder.contentIV.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the text view keeps its layout space while the
                // image shows.
                holder.contentTV.setVisibility(View.INVISIBLE);
                if (messages.get(position).getContent().contains("https://") || messages.get(position).getContent().contains("http://")){
                    Glide.with(context).load(messages.get(position).getContent()).into(holder.contentIV);
                }else {
                    Glide.with(context).load("https:" + messages.get(position).getContent()).into(holder.contentIV);
                }

            }
            holder.timeTV.setText(messages.get(position).getTime());
            // The avatar path always gets "https:" prepended, with no scheme check.
            Glide.with(context).load("https:" + messages.get(position).getUrl()).into(holder.avatarIV);

        }

        class ChatViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarIV;
            public TextView nameTV;
            public TextView contentTV;
            public TextView timeTV;
            public ImageView contentIV;


            public ChatViewHolder(View view) {
                super(view);
                avatarIV = view.findViewById(R.id.iv_avatar);
                nameTV = view.findViewById(R.id.tv_name);
                contentTV = view.findViewById(R.id.tv_content);
                timeTV = view.findViewById(R.id.tv_time);
                contentIV = view.findViewById(R.id.iv_content);
            }
        }
    }


    /**
     * 向Adapter中添加数据
     */
    public void addChatAdapterData(DanmuBean message) {
        // Appends, redraws the whole list and scrolls to the last index, so the newest message is
        // the one in view.
        chatAdapter.addMessage(message);
        chatAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * 显示全部概聊天信息
     */
    public void setChatAdapterData(ArrayList<DanmuBean> danmus) {
        // Swaps the list reference and notifies the adapter, so the screen shows the new list.
        chatAdapter.setMessages(danmus);
        // The adapter now holds the caller's list itself, so later addChatAdapterData and
        // clearAdapter calls change that same list.
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 清空消息
     */
    public void clearAdapter() {
        // Clears the held list in place rather than swapping in a new one.
        chatAdapter.getMessages().clear();
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 切换显示礼物页面
     */
    public void changeGiftStatus(boolean giftStatus) {
        // Before onCreateView the views are null, so nothing changes and giftStatus is not
        // recorded either.
        if (giftRL != null) {
            if (giftStatus) {
                giftRL.setVisibility(View.VISIBLE);
                sendDamuRL.setVisibility(View.GONE);
                topRL.setVisibility(View.VISIBLE);
                bottomRL.setVisibility(View.VISIBLE);
                giftChange.setVisibility(View.INVISIBLE);
                expChange.setVisibility(View.INVISIBLE);
                // Two columns and select mode off mark gift mode; sendGift checks that flag.
                gridLayoutManager.setSpanCount(2);
                giftAdapter.setSelectMode(false);
            } else {
                giftRL.setVisibility(View.GONE);
                // On closing, the toggle icons are restored from the stored send states, so a
                // muted user does not get the expression toggle back.
                if (danmuSendState) {
                    expChange.setVisibility(View.VISIBLE);
                } else {
                    expChange.setVisibility(View.INVISIBLE);
                }

                if (giftSendState) {
                    giftChange.setVisibility(View.VISIBLE);
                } else {
                    giftChange.setVisibility(View.INVISIBLE);
                }
                sendDamuRL.setVisibility(View.VISIBLE);
                // Drops any pending pick so that reopening the panel starts from zero.
                clearSelect();
            }
            this.giftStatus = giftStatus;
        }

    }


    /**
     * 切换表情状态
     */
    public final void showExp(boolean expStatus) {
        if (giftRL != null) {
            if (expStatus) {
                giftRL.setVisibility(View.VISIBLE);
                sendDamuRL.setVisibility(View.GONE);
                // Expression mode hides the top row and the count controls, uses three columns and
                // turns on select mode.
                topRL.setVisibility(View.GONE);
                giftChange.setVisibility(View.INVISIBLE);
                expChange.setVisibility(View.INVISIBLE);
                subIV.setVisibility(View.INVISIBLE);
                addIV.setVisibility(View.INVISIBLE);
                countTV.setVisibility(View.INVISIBLE);
                gridLayoutManager.setSpanCount(3);
                giftAdapter.setSelectMode(true);
            } else {
                // Resets the gift pick before closing, the same as closing the gift panel.
                clearSelect();
                giftRL.setVisibility(View.GONE);
                sendDamuRL.setVisibility(View.VISIBLE);
                expChange.setVisibility(View.VISIBLE);
                if (giftSendState) {
                    giftChange.setVisibility(View.VISIBLE);
                } else {
                    giftChange.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * 切换文本状态
     */
    public void changeText(String s) {
        if (inputTv != null) {
            inputTv.setText(s);
            Logger2.logInfo("changeText:" + s);
        }
    }

    /**
     * 显示输入框
     */
    public void showDanmuInputEditext(View view) {
        // Wired as the click handler of the text strip; it only forwards to the listener, which is
        // expected to open the real input.
        if (onTextSendListener != null) {
            Logger2.logInfo("showDanmuInputEditext");
            onTextSendListener.onDanmuInputRequested();
        }
    }

    /**
     * 更新余额信息
     */
    public final int changeBalance() {
        // Subtracts the pending gift cost only when a gift is picked with a nonzero count, e.g.
        // balance 100, worth 30, count 2 shows 40; otherwise it shows the raw balance.
        int shownBalance = getBalance();
        if (null != giftArray && count != 0 && select != -1 && giftArray.size() >= 1) {
            shownBalance = getBalance() - (giftArray.get(select).getWorth() * count);
        }
        if (balanceTV != null) {
            balanceTV.setText(shownBalance + "");
        }
        // Returns the shown value, even when balanceTV is not bound yet.
        return shownBalance;
    }

    /**
     * 清除礼物选择状态
     */
    public final void clearSelect() {
        // Has no null guard, so it needs the views bound in onCreateView; it also disables the
        // send button until a new pick is made.
        select = -1;
        count = 0;
        countTV.setText(count + "");
        giftAdapter.setSelectedPosition(select);
        addIV.setVisibility(View.INVISIBLE);
        subIV.setVisibility(View.INVISIBLE);
        countTV.setVisibility(View.INVISIBLE);
        giftAdapter.notifyDataSetChanged();
        sendBtn.setEnabled(false);
    }

    /**
     * 设置余额
     */
    public void setBalance(int balance) {
        this.balance = balance;
        // Refreshes the label right away, taking any pending gift cost into account.
        changeBalance();
    }

    /**
     * 获取余额
     */
    public int getBalance() {
        return balance;
    }

    /**
     * 设置弹幕的状态
     */
    public void setSendAble(boolean state) {
        // Mute on hides the expression toggle completely (GONE) and swaps the send icon drawable.
        if (state) {
            if (expChange != null) {
                expChange.setVisibility(View.VISIBLE);
            }
            if (sendIcon != null) {
                sendIcon.setBackgroundResource(R.drawable.comment_img);
            }
        } else {
            if (expChange != null) {
                expChange.setVisibility(View.GONE);
            }
            if (sendIcon != null) {
                sendIcon.setBackgroundResource(R.drawable.forbid_img);
            }
        }
        // The flag is stored even when the views are null, and onCreateView applies it again once
        // they exist.
        this.danmuSendState = state;
        if (this.danmuSendState) {
            changeText("说点什么...");
        } else {
            changeText("禁言中");
        }
    }

    /**
     * 设置相关状态
     */
    public void setSendGiftAble(boolean state) {
        if (state) {
            if (giftChange != null) {
                giftChange.setVisibility(View.VISIBLE);
            }

        } else {
            if (giftChange != null) {
                giftChange.setVisibility(View.INVISIBLE);
            }
        }
        // Stored for changeGiftStatus and showExp, which read it to decide whether giftChange
        // comes back.
        this.giftSendState = state;
    }

    /**
     * 点击发送按钮后的回调方法，
     */
    public void setSendListener(GiftSender.GiftListener listener) {
        // Receives the count and the chosen GiftInfo when send is pressed in gift mode.
        this.onSendGiftListener = listener;

    }

    public GiftSender.GiftListener onSendGiftListener;

    /**
     * 发送表情包消息
     */
    public void sendExpression() {
        Logger2.logInfo("sendExpression");
    }

    /**
     * 发送礼物消息
     */
    public void sendGift() {

        // With select mode off, the panel is the gift picker.
        if (!giftAdapter.isSelectMode()) {
            Logger2.logInfo("sendGift");
            // A zero count sends nothing, but the pick is still reset and the panel still closes.
            if (count != 0) {
                if (null != onSendGiftListener) {
                    onSendGiftListener.onSendGift(count, giftArray.get(select));
                }
            }
            select = -1;
            count = 0;
            countTV.setText(count + "");
            giftAdapter.setSelectedPosition(select);
            addIV.setVisibility(View.INVISIBLE);
            subIV.setVisibility(View.INVISIBLE);
            countTV.setVisibility(View.INVISIBLE);
            giftAdapter.notifyDataSetChanged();
            // Closing goes through changeGiftStatus, which also runs clearSelect and disables the
            // send button.
            changeGiftStatus(false);

        } else {
            // Sends only when a listener is set and espSelect is a valid index into the adapter's
            // list; otherwise the panel stays open unchanged.
            if (onTextSendListener != null && giftAdapter.getGiftList() != null && espSelect < giftAdapter.getGiftList().size() && espSelect != -1) {
                onTextSendListener.onExpressionSent(giftAdapter.getGiftList().get(espSelect));
                espSelect = -1;
                showExp(false);
                giftAdapter.setSelectedPosition(espSelect);
            }
        }
    }

    /**
     * 设置点击输入框的回调
     */
    public void setOnTextSendListener(OnTextSendListener listener) {
        this.onTextSendListener = listener;
    }

    /**
     * 输入框回调接口
     */
    public interface OnTextSendListener {
        /**
         * Called when the text strip is tapped.
         */
        void onDanmuInputRequested();

        /**
         * Called with the chosen item when send is pressed in expression mode.
         */
        void onExpressionSent(GiftInfo gift);
    }

    /**
     * 初始化View
     *
     * @param inflater           转化布局
     * @param container          容器元素
     * @param savedInstanceState 保存的数据
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        recyclerView = view.findViewById(R.id.rv_chat);
        recyclerViewGift = view.findViewById(R.id.rv_gift);
        // Reads the bundle without a null check, so the fragment must be created through
        // newInstance.
        Bundle arguments = getArguments();
        classroomId = arguments.getString("classroomId");
        courseId = arguments.getString("courseId");
        lessonId = arguments.getString("lessonId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //线性管理器 - 排序
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<DanmuBean> arrayList = new ArrayList<>();

        //适配器
        chatAdapter = new ChatAdapter(getContext(), arrayList);
        recyclerView.setAdapter(chatAdapter);
        // At this point the list is still empty, so this scrolls to index -1.
        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);

        //数量加减属性
        subIV = view.findViewById(R.id.iv_sub);
        addIV = view.findViewById(R.id.iv_add);
        countTV = view.findViewById(R.id.tv_count);
        balanceTV = view.findViewById(R.id.tv_balance);
        giftRL = view.findViewById(R.id.rl_gift);
        sendDamuRL = view.findViewById(R.id.rl_damu);
        // The method reference matches OnClickListener, passing the tapped view along.
        sendDamuRL.setOnClickListener(this::showDanmuInputEditext);
        inputTv = view.findViewById(R.id.tv_text_input);
        giftChange = view.findViewById(R.id.iv_gift_change);
        topRL = view.findViewById(R.id.rl_top);
        bottomRL = view.findViewById(R.id.rl_bottom);
        sendIcon = view.findViewById(R.id.iv_send);
        giftChange.setOnClickListener(new GiftChangeClickListener(this));
        expChange = view.findViewById(R.id.iv_exp_change);
        expChange.setOnClickListener(new ExpChangeClickListener(this));

        //事件监听
        addIV.setOnClickListener(new AddCountClickListener(this));
        subIV.setOnClickListener(new SubCountClickListener(this));

        giftAdapter = new GiftAdapter(getContext(), giftArray, new GiftSelectListener(this), true);
        // Runs before the adapter is attached; the adapter already holds giftArray, so a later
        // fill of that list can be shown.
        getGift();
        recyclerViewGift.setAdapter(giftAdapter);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewGift.setLayoutManager(gridLayoutManager);
        sendBtn = view.findViewById(R.id.btn_send);
        sendBtn.setOnClickListener(new SendClickListener(this));
        recyclerView.addOnScrollListener(new ChatScrollListener(this));

        // Applies states that may have been set before the views existed, when the setters could
        // only store the flags.
        setSendAble(danmuSendState);
        setSendGiftAble(giftSendState);

        if (danmuSendState) {
            changeText("说点什么...");
        } else {
            changeText("禁言中");
        }
        // Draws the starting balance label, which needs balanceTV to be bound first.
        changeBalance();
        return view;


    }

    public void getGift() {
        // Requests the list only once; if it is already filled, nothing is fetched.
        if (null==giftArray||giftArray.size()==0){
            ApiClient.getRetrofit().create(GiftApi.class).getGiftList().compose(SchedulerTransformer.applySchedulers()).as(bindAutoDispose()).subscribe(new GiftLoadCallback(this));
        }
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties the subscription to this fragment's lifecycle, so AutoDispose disposes it at the
        // matching end event and no late response is delivered.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }
}
