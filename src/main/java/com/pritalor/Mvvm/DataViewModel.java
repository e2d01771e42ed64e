/*
 * Gives Android UI code lifecycle-aware access to the data held by a FetchDataRepository, which
 * the view model creates once. Most getters just return one of the repository's LiveData fields.
 * Five of them (profileDetails, getMessages, getAdminDetailswhatsp, getReferEarnDetail and
 * fetchSavePaymentList) first call a repository method and then return the matching LiveData. The
 * plain getters start nothing themselves, so what they emit depends on when the repository fills
 * that field.
 */
package com.pritalor.Mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.BannerModel;
import com.pritalor.Models.GameNumberModel;
import com.pritalor.Models.MarketListModel;
import com.pritalor.Models.MemberDetailModel;
import com.pritalor.Models.Message;
import com.pritalor.Models.PaymentDetailsModel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.ReferDetailModel;
import com.pritalor.Models.StarLineMarketModel;

import java.util.List;

public class DataViewModel extends AndroidViewModel {

    FetchDataRepository fetchDataRepository;

    /**
     * AndroidViewModel supplies the Application, and that Application is what the repository
     * receives. Because it lives as long as the process, the repository holds no screen context
     * that could outlive its Activity.
     */
    public DataViewModel(@NonNull Application application) {
        super(application);
        fetchDataRepository = new FetchDataRepository(application);
    }


    /**
     * Each call runs the repository's profileDetails() again before returning the LiveData.
     * Calling this on every resume or configuration change therefore repeats that work, so observe
     * the returned object to get updates instead of calling again.
     */
    public LiveData<List<ProfileDetailsModal>> profileDetails() {
        fetchDataRepository.profileDetails();
        return fetchDataRepository.profiledetailmodel;
    }

    public LiveData<List<StarLineMarketModel>> getstarlinemarketlist() {
        return fetchDataRepository.starlinemarketlist;
    }

    public LiveData<String> getdelhirate() {
        return fetchDataRepository.delhirate;
    }

    public LiveData<List<MarketListModel>> getMarketlistmodel() {
        return fetchDataRepository.marketlistmodel;
    }

    public LiveData<List<MarketListModel>> getdelhimarket() {
        return fetchDataRepository.delhimarketlistmodel;
    }

    /**
     * Like profileDetails, this reruns the repository method on every call before returning the
     * message LiveData.
     */
    public LiveData<List<Message>> getMessages() {
        fetchDataRepository.getMessages();
        return fetchDataRepository.message;
    }


    public LiveData<List<BannerModel>> getsliderimages() {
        return fetchDataRepository.bannermodel;
    }

    public LiveData<List<MemberDetailModel>> getMemberDetail() {
        return fetchDataRepository.memberdetailmodel;
    }

    /**
     * This triggers getAdminDetails() but returns only the whatspno LiveData. getAdminDetailsall
     * and fetchadmindetailmodel return admindetailmodel without starting any fetch of their own.
     */
    public LiveData<String> getAdminDetailswhatsp() {
        fetchDataRepository.getAdminDetails();
        return fetchDataRepository.whatspno;
    }

    /**
     * This returns the same repository field as fetchadmindetailmodel, so the two are
     * interchangeable.
     */
    public LiveData<List<AdminDetaisModel>> getAdminDetailsall() {
        return fetchDataRepository.admindetailmodel;
    }


    /**
     * The game number lists (single and double digit, and single, double and triple pana) are only
     * exposed here, and no method in this class starts loading them.
     */
    public LiveData<List<GameNumberModel>> gettriplepanamodel() {
        return fetchDataRepository.triplepanamodel;
    }

    public LiveData<List<ReferDetailModel>> getReferEarnDetail() {
        fetchDataRepository.getReferEarnDetail();
        return fetchDataRepository.referdetailmodel;
    }

    /**
     * Each call reruns fetchSavePaymentList() in the repository, so repeated calls repeat that
     * work before the same field is returned.
     */
    public LiveData<List<PaymentDetailsModel>> fetchSavePaymentList() {
        fetchDataRepository.fetchSavePaymentList();
        return fetchDataRepository.paymentdetailmodel;
    }


    public LiveData<List<GameNumberModel>> getdoubledigit() {
        return fetchDataRepository.doubledigitmodel;
    }

    public LiveData<List<GameNumberModel>> getdoublepanamodel() {
        return fetchDataRepository.doublepanamodel;
    }

    public LiveData<List<GameNumberModel>> getsinglepana() {
        return fetchDataRepository.singlepanamdoel;
    }

    public LiveData<List<GameNumberModel>> getsingledigit() {
        return fetchDataRepository.singledigitmodel;
    }

    public LiveData<List<AdminDetaisModel>> fetchadmindetailmodel() {
        return fetchDataRepository.admindetailmodel;
    }

    /**
     * The wallet balance arrives as a String LiveData, and this getter triggers no fetch, so it
     * shows whatever the repository last set.
     */
    public LiveData<String> getwalletbalance() {
        return fetchDataRepository.walletbalance;
    }



}
