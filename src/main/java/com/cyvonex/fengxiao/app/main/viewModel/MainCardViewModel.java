/*
 * Keeps card data for a screen in an AndroidViewModel, which outlives configuration changes.
 * loadCards passes the shared cards holder to a new CardRequest, and observers read that same
 * holder through getCards.
 */
package com.cyvonex.fengxiao.app.main.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import unnamed.CardData;
import unnamed.CardRequest;

public class MainCardViewModel extends AndroidViewModel {
    public final MutableLiveData<CardData> cards = new MutableLiveData<>();

    public MainCardViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Exposes the same holder typed as read-only LiveData.
     */
    public LiveData<CardData> getCards(){
        return cards;
    }
    /**
     * Each call creates a fresh CardRequest that shares this one holder.
     */
    public void loadCards(String roomId,String courseId,String lessonId,boolean isPlayback){
        new CardRequest(cards).loadCards(roomId,courseId,lessonId,isPlayback);
    }
}
