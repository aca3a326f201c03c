/*
 * A full-width popup where the user picks a gift from a horizontal list, sets a count with plus
 * and minus buttons, and confirms. The constructor inflates the layout, wires the buttons and the
 * adapter around the gifts list, then fetches gifts from the server if the list is empty. The
 * count, the selected position and the balance are public fields that the separate click listener
 * classes receive this window to work on. The cost shown is the count times the selected gift's
 * worth, and one more gift is allowed only while that cost stays within the balance.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.live.GiftAdapter;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftPopupWindow extends PopupWindow {

  public View contentView;
  public ImageView minusButton;
  public TextView totalText;
  public ImageView addButton;
  public TextView countText;
  public Button confirmButton;

  /**
   * Passed to the adapter and filled in place by loadGifts; selectedIndex indexes into it.
   */
  public ArrayList<GiftInfo> gifts = null;
  public GiftAdapter adapter = null;
  /**
   * Set through setBalance so that the cost text is refreshed.
   */
  public int balance = 0;
  /**
   * How many of the selected gift are chosen; zero means none, and then no cost is computed.
   */
  public int giftCount = 0;
  /**
   * -1 means no gift is selected, which blocks adding and cost computation.
   */
  public int selectedIndex = -1;

  public GiftPopupWindow(final Context context, int balance, final GiftSelectListener listener) {
    gifts = new ArrayList<>();


    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setTouchable(true);
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(0));

    contentView = LayoutInflater.from(context).inflate(R.layout.vk_view_gift_selection, null, false);
    setContentView(contentView);
    minusButton = contentView.findViewById(R.id.removeNum);
    totalText = contentView.findViewById(R.id.totalTV);
    addButton = contentView.findViewById(R.id.addNum);
    countText = contentView.findViewById(R.id.giftCountTv);
    confirmButton = contentView.findViewById(R.id.giftConfirm);

    // Runs before any gift is selected, so with count zero it only stores the balance and leaves
    // the total text untouched.
    setBalance(balance);

    // Confirm and minus are handled by listener classes that get this window, so they can read and
    // change its count and selection fields.
    confirmButton.setOnClickListener(new CounterClickListener(this, listener));
    addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Does nothing until a gift is selected.
        tryAddGift(giftCount, context);
      }
    });
    minusButton.setOnClickListener(new CountdownClickListener(this));
    RecyclerView giftRecycler = contentView.findViewById(R.id.giftListRecycler);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    giftRecycler.setLayoutManager(linearLayoutManager);

    adapter = new GiftAdapter(context, gifts, new CoinExchangeClickListener(this, context), false);


    giftRecycler.setAdapter(adapter);
    // Runs after the adapter is attached, so the success handler can refresh a live adapter.
    loadGifts();
  }

  public void loadGifts() {
    // Fetches only when the list is empty, so reopening a filled popup does not add the same gifts
    // again.
    if (gifts == null || gifts.size() == 0) {
      ApiClient.getRetrofit().create(GiftApi.class)
          .getGiftList()
          .compose(SchedulerTransformer.<GetResponse<List<GiftInfo>>>applySchedulers())
          .subscribe(new SimpleObserver<GetResponse<List<GiftInfo>>>() {
            @Override
            public void onSuccess(GetResponse<List<GiftInfo>> response) {
              // Only status zero is taken as success; a null response or any other status leaves
              // the list as it was.
              if (response != null && response.status == 0) {
                for (GiftInfo giftInfo : response.content) {
                  gifts.add(giftInfo);
                }
                // the adapter shows a copy of the list, taken again when the mode is set
                adapter.setSelectMode(false);
              }
            }
          });
    }

  }

  public int getBalance() {
    return this.balance;
  }

  /**
   * The remainder returned by computeRemainingBalance is not needed here; the call is made to
   * refresh the cost text.
   */
  public void setBalance(int balance) {
    this.balance = balance;
    computeRemainingBalance();
  }

  /**
   * Adds one gift only if the balance can pay for the count plus one; with no selection it returns
   * at once.
   */
  public final void tryAddGift(int currentCount, Context context) {
    if (selectedIndex == -1) {
      return;
    }
    int balance = getBalance();
    int price = gifts.get(selectedIndex).getWorth();

    // Example: balance 100, worth 30, count 3 gives 100 - 4 * 30 = -20, so the count stays 3 and
    // the toast is shown.
    if (balance - (giftCount + 1) * price >= 0) {
      giftCount++;
      countText.setText("" + giftCount);
    } else {
      // The message tells the user there are not enough coins and how to earn more.
      ToastHelper.show(context, "蜂币不够了，可以通过课上答题获得更多蜂币哦~~", Toast.LENGTH_LONG);
    }

    // Runs on both paths, so the cost text matches the count whether or not the add went through.
    computeRemainingBalance();
  }


  /**
   * Returns balance minus count times the selected worth and writes that cost to the total text.
   * Example: balance 100, count 2, worth 30 gives cost 60 and returns 40. With no selection, count
   * zero or an empty list it returns the balance unchanged. The result is negative if the balance
   * is later set below the current cost.
   */
  public final int computeRemainingBalance() {
    if (gifts == null || giftCount == 0 || selectedIndex == -1 || gifts.size() < 1) {
      return getBalance();
    }

    int cost = giftCount * gifts.get(selectedIndex).getWorth();
    int total = getBalance() - cost;

    totalText.setText("共需" + cost + "枚");

    return total;
  }

  /**
   * Given to the confirm button's listener; receives a count and a gift.
   */
  public static interface GiftSelectListener {
    public void onGiftSelected(int count, GiftInfo gift);
  }

  public static interface QuantityListener {
    public void onCountAdded(int position);

    public void onCountRemoved(int position);
  }

}
