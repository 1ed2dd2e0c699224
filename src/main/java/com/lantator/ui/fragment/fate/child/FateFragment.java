/*
 * Shows a stack of profile cards that the user swipes left, right or up, or moves with three
 * buttons. initCardView builds one list, hands it to the touch callback and the adapter, and asks
 * the presenter for 30 cards. showList refills that list and gives each card a random match score.
 * onSwipedOut checks the user's avatar through getHeadStatuss and, for up swipes, VIP status
 * before calling the presenter; a blocked swipe pushes the card back to index 0 and opens a prompt
 * dialog. Emptying the stack disables the buttons and requests another batch.
 */
package com.lantator.ui.fragment.fate.child;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lantator.R;
import com.lantator.adapter.CardAdapter;
import com.lantator.base.BasePresenter;
import com.lantator.base.fragment.BaseMVPCompatFragment;
import com.lantator.contract.fate.FateContract;
import com.lantator.model.bean.CardsBean;
import com.lantator.model.bean.Headbean;
import com.lantator.presenter.fate.FatePresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.ui.activity.RechargeMemberActivity;
import com.lantator.utils.AppUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.CommomDialog;
import com.lantator.widgets.swipecards.CardLayoutManager;
import com.lantator.widgets.swipecards.CardSetting;
import com.lantator.widgets.swipecards.CardTouchHelperCallback;
import com.lantator.widgets.swipecards.OnSwipeCardListener;
import com.lantator.widgets.swipecards.utils.ReItemTouchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FateFragment extends BaseMVPCompatFragment<FateContract.FatePresenter> implements FateContract.IFateView{

    /**
     * The view fields without a private modifier are assigned directly by FateFragment_ViewBinding
     * and set back to null on unbind.
     */
    LinearLayout titlebarFate;

    RecyclerView cardRecycleview;

    /**
     * One list instance is given to the touch callback and the adapter; it is cleared and refilled
     * but never reassigned, so all three work on the same cards.
     */
    private List<CardsBean.CodeBean> listDatas;


    private CardAdapter cardAdapter;
    /**
     * Kept as a field so the buttons in onViewClicked can swipe the top card through the same
     * helper that the layout manager was built with.
     */
    ReItemTouchHelper mReItemTouchHelper;

    ImageButton hateButton;

    ImageButton superLikeButton;

    ImageButton likeButton;

    /**
     * Source of the match percentage set on each card in showList.
     */
    private Random random = new Random();


    public static FateFragment newInstance() {
        Bundle args = new Bundle();
        FateFragment fragment = new FateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fate;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {

        // Pushes the title bar down by the status bar height so it does not sit underneath the
        // status bar.
        AppUtils.setMargins(titlebarFate, 0, AppUtils.getStatusBarHeight(), 0, 0);

        initCardView();
    }

    private void initCardView() {
        // The list must exist before the callback and adapter are built below, since both receive
        // this object.
        listDatas = new ArrayList<>();
        // The count goes to the presenter as the string "30"; onSwipedClear repeats the same
        // request.
        mPresenter.toGetCardsList ("30");
        CardSetting cardSetting = new CardSetting();
        cardSetting.setSwipeListener(new OnSwipeCardListener<CardsBean.CodeBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, float angle, int direction) {
                CardAdapter.CardHolder cardHolder = (CardAdapter.CardHolder) viewHolder;
                // ratio/1000 drives both fades: at ratio 500 the card alpha is 1 - 0.5*0.2 = 0.9
                // and the matching overlay alpha is 0.5, and abs makes negative ratios fade the
                // same way.
                cardHolder.itemView.setAlpha(1 - Math.abs(ratio / 1000) * 0.2f);
                ImageView isDislike = cardHolder.itemView.findViewById(R.id.iv_dislike);
                ImageView isLike = cardHolder.itemView.findViewById(R.id.iv_like);
                if (direction == ItemTouchHelper.LEFT) {
                    isDislike.setAlpha(Math.abs(ratio / 1000));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    isLike.setAlpha(Math.abs(ratio / 1000));
                } else {
                    // Any other direction, such as up, hides both overlays.
                    isDislike.setAlpha(0f);
                    isLike.setAlpha(0f);
                }
            }

            @Override
            public void onSwipedClear() {
                // With no cards left, the buttons stay disabled until something calls
                // setButtonStatue(true), and a new batch of 30 is requested.
                setButtonStatue (false);
                 mPresenter.toGetCardsList ("30");

            }

            @Override
            public void onSwipedOut(RecyclerView.ViewHolder viewHolder, CardsBean.CodeBean cardsBean, int direction) {
                CardAdapter.CardHolder cardHolder = (CardAdapter.CardHolder) viewHolder;
                ImageView isDislike = cardHolder.itemView.findViewById(R.id.iv_dislike);
                ImageView isLike = cardHolder.itemView.findViewById(R.id.iv_like);
                // 滑出后透明度恢复
                cardHolder.itemView.setAlpha(1f);
                isDislike.setAlpha(0f);
                isLike.setAlpha(0f);
                // LEFT: dislike, RIGHT: like, UP: super like
                switch (direction) {
                    case ItemTouchHelper.LEFT:
                        // A left swipe sends nothing to the presenter; it only runs the avatar
                        // gate, which puts the card back when the avatar is missing.
                        if(!getHeadStatuss(cardsBean)){
                            return;
                        }
                        break;
                    case ItemTouchHelper.RIGHT:
                        Log.e(TAG, "onSwipedOut: 喜欢1" );
                        // A card with a null or empty id gets no call. Otherwise a failed avatar
                        // check returns early, and a passed one records the like through
                        // toaddNewOne.
                        if(cardsBean.getId()==null||cardsBean.getId().equals ("")){

                        }else if(!getHeadStatuss(cardsBean)){
                            Log.e(TAG, "onSwipedOut: 喜欢2" );
                            return;

                        }else{
                            Log.e(TAG, "onSwipedOut: 喜欢3" );
                            mPresenter.toaddNewOne ("" + cardsBean.getId ());
                        }
                        break;
                    case ItemTouchHelper.UP:
                        if(cardsBean.getId()==null||cardsBean.getId().equals ("")){

                        }else if(!getHeadStatuss(cardsBean)){
                            return;

                        }else if(MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getIsVip ()!=null&&MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getIsVip ().equals ("No")){
                            listDatas.add(0,cardsBean);
                            cardAdapter.notifyDataSetChanged();
                            // Skips the dialog when the host activity is finishing and can no
                            // longer show a window; the card has already been restored.
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            new CommomDialog (getActivity (), R.style.dialog, "办理会员,添加超级喜欢!", new CommomDialog.OnCloseListener ( ) {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {


                                    startNewActivity (RechargeMemberActivity.class);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton ("").setTitle ("提示").show();

                        }else{
                            // Only "Yes" sends the super like, so a null isVip leaves the up swipe
                            // with no presenter call.
                            if(MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getIsVip ()!=null&&MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getIsVip ().equals ("Yes")){
                                mPresenter.toaddNewOne (cardsBean.getId ());
                            }
                        }
                        break;
                }

            }
        });

        CardTouchHelperCallback cardCallback = new CardTouchHelperCallback<>(cardRecycleview,listDatas, cardSetting);
         mReItemTouchHelper = new ReItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(mReItemTouchHelper, cardSetting);
        cardRecycleview.setLayoutManager(cardLayoutManager);
        cardAdapter = new CardAdapter(getContext ( ), listDatas);
        cardRecycleview.setAdapter(cardAdapter);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    public void onViewClicked(View view) {
        // Button taps, wired in FateFragment_ViewBinding, hand a direction to the touch helper
        // instead of editing the list here.
        switch (view.getId()) {
            case R.id.hate_button:
                mReItemTouchHelper.swipeManually(ItemTouchHelper.LEFT);
                break;
            case R.id.like_button:
                mReItemTouchHelper.swipeManually(ItemTouchHelper.RIGHT);
                break;
            case R.id.super_like:
                mReItemTouchHelper.swipeManually(ItemTouchHelper.UP);
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return FatePresenter.newInstance();
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showList(CardsBean cardData) {
        // A null or empty response leaves the current cards untouched; only a non-empty batch
        // replaces them.
        if (cardData!=null&&cardData.getCode ()!=null&&cardData.getCode ().size ()>0){

             if(listDatas.size ()>0){
                 listDatas.clear ();
             }
            // size() is read again on every pass because cards without an id are removed in place.
            for (int n = 0; n < cardData.getCode ().size (); n ++) {
                if(cardData.getCode ().get (n).getLive ()!=null&& !cardData.getCode ().get (n).getLive ().equals ("")){
                    // A live value equal to the user's own gives 90 to 99, a different value or a
                    // blank user value gives 50 to 89, and a card without live gets 50 to 84.
                    if(MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getLive ()!=null&&!MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getLive ().equals ("")&&("" +MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getLive ()).equals(cardData.getCode ().get (n).getLive ())){
                        cardData.getCode ().get (n).setRandomMatch(random.nextInt (10)+90);
                    }else{
                        cardData.getCode ().get (n).setRandomMatch(random.nextInt (40)+50);
                    }

                }else{
                    cardData.getCode ().get (n).setRandomMatch(random.nextInt (35)+50);
                }
                // Removing at n shifts the next card into n, so n-- makes the loop check it; for
                // ids [a, "", b], index 1 is removed and b is then visited at index 1.
                if(cardData.getCode ().get (n).getId ()==null||cardData.getCode ().get (n).getId ().equals ("")){
                    cardData.getCode ().remove (n);
                    n--;
                }else{
                    listDatas.add (cardData.getCode ().get (n));

                }
            }

            // The adapter is notified only when at least one card survived, so a batch made
            // entirely of id-less cards leaves the cleared list without a refresh.
            if(listDatas.size ()>0){
                cardAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setButtonStatue(Boolean flag) {
        // Enables or disables all three swipe buttons together.
        hateButton.setEnabled (flag);
        superLikeButton.setEnabled (flag);
        likeButton.setEnabled (flag);

    }

    public boolean getHeadStatus(CardsBean.CodeBean cardsBean){
          // avatarStatus is compared as text; a null value and the value "true" both go to the
          // else branch, which blocks the swipe.
          if(MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getAvatarStatus ()!=null&&!("" +MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getAvatarStatus ()).equals ("true")){
              try {
                  Gson gson = new Gson ();
                  // Serialising and reparsing with Gson turns whatever object avatarStatus holds
                  // into a Headbean.
                  Headbean headbean=gson.fromJson (gson.toJson (MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getAvatarStatus ()),Headbean.class);
                  // Any status other than "successful" restores the card and prompts; the dialog's
                  // click posts 10010 with 3 on RxBus before dismissing.
                  if(!headbean.getStatus ().equals ("successful")){
                      listDatas.add(0,cardsBean);
                      cardAdapter.notifyDataSetChanged();
                      if (getActivity().isFinishing()) {
                          return false;
                      }
                      new CommomDialog (getActivity (), R.style.dialog, "请上传照片通过后使用缘分!", new CommomDialog.OnCloseListener ( ) {
                          @Override
                          public void onClick(Dialog dialog, boolean confirm) {
                              RxBus.get().send(10010,3);
                              dialog.dismiss();
                          }
                      }).setNegativeButton ("").setTitle ("提示").show();
                      return false;

                  }
              }catch (Exception e){

              }

          }else{
              listDatas.add(0,cardsBean);
              cardAdapter.notifyDataSetChanged();
              if (getActivity().isFinishing()) {
                  return false;
              }
              new CommomDialog (getActivity (), R.style.dialog, "请上传照片通过后使用缘分!", new CommomDialog.OnCloseListener ( ) {
                  @Override
                  public void onClick(Dialog dialog, boolean confirm) {
                      RxBus.get().send(10010,3);
                      dialog.dismiss();
                  }
              }).setNegativeButton ("").setTitle ("提示").show();
              return  false;
          }
          // Reached when the status is "successful", or when parsing or getStatus threw, since the
          // catch above swallows the exception.
          return true;
    }
    /**
     * Gate run before a swipe action takes effect. Returns true only when the user's avatar is
     * non-empty. An empty or missing avatar puts the card back on top and shows the upload prompt.
     */
    public boolean getHeadStatuss(CardsBean.CodeBean cardsBean){
        // With no personal info or no code object, the method returns false without restoring the
        // card or showing a dialog.
        if(MemoryData.getInstance ().getPersonalInfoBean ()!=null&&MemoryData.getInstance ().getPersonalInfoBean ().getCode ()!=null){
            if(MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getAvatar ()!=null&&!("" +MemoryData.getInstance ().getPersonalInfoBean ().getCode ().getAvatar ()).equals ("")){
                return true;
            }else{
                listDatas.add(0,cardsBean);
                cardAdapter.notifyDataSetChanged();
                if (getActivity().isFinishing()) {
                    return false;
                }
                new CommomDialog (getActivity (), R.style.dialog, "请上传照片通过后使用缘分!", new CommomDialog.OnCloseListener ( ) {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // This prompt posts 10010 with 4, while getHeadStatus sends 3.
                        RxBus.get().send(10010,4);
                        dialog.dismiss();
                    }
                }).setNegativeButton ("").setTitle ("提示").show();

            }
        }

        return false;
    }
}
