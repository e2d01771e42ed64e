/*
 * Loads the app's shared server data into static LiveData fields that screens observe. Each loader
 * builds its request through api(), passes it to load with a Fill, and the Fill writes one field
 * once a good answer arrives; load runs the request asynchronously, so values land later in
 * Retrofit's callback and not in the caller. The constructor rebuilds every field when the
 * Application changes, reads the member id from SharedPreferences, and then starts eleven loads.
 * The other loaders, such as getMessages or fetchSavePaymentList, run only when a screen calls
 * them. The loaders that send memberId depend on a constructor having run first, because nothing
 * else here sets it.
 */
package com.pritalor.Mvvm;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.AdminDetaisModel;
import com.pritalor.Models.BannerModel;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.GameNumberModel;
import com.pritalor.Models.MarketListModel;
import com.pritalor.Models.MemberDetailModel;
import com.pritalor.Models.Message;
import com.pritalor.Models.PaymentDetailsModel;
import com.pritalor.Models.ProfileDetailsModal;
import com.pritalor.Models.ReferDetailModel;
import com.pritalor.Models.StarLineMarketModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the app's shared data from the server into LiveData. The LiveData and the methods are
 * static, so any screen can refresh what every other screen observes; creating a repository starts
 * the loads that DataViewModel's load-free getters rely on. Each answer fills its LiveData only
 * when its status is "success".
 */
public class FetchDataRepository {

    /**
     * Holds the Application passed to the latest constructor. A constructor with a different
     * instance is what triggers the rebuild of every LiveData below.
     */
    static Application application;
    /**
     * Read by each constructor from the "CustomerDetails" preferences under "CustomerId", then
     * sent by profileDetails, getMemberDetail, getMessages and fetchSavePaymentList. It stays null
     * until a repository has been created.
     */
    static String memberId;

    /**
     * Every field here is public, static and may be replaced by the constructor. An observer must
     * read the field after construction; one attached to a replaced object gets no further values.
     */
    public static MutableLiveData<List<ProfileDetailsModal>> profiledetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<StarLineMarketModel>> starlinemarketlist = new MutableLiveData<>();
    /**
     * Set only by getDelhiMarket, and only when the answer carries a rate, so an answer without
     * one keeps the last rate shown.
     */
    public static MutableLiveData<String> delhirate = new MutableLiveData<>();
    public static MutableLiveData<List<MarketListModel>> marketlistmodel = new MutableLiveData<>();
    public static MutableLiveData<List<MarketListModel>> delhimarketlistmodel = new MutableLiveData<>();
    public static MutableLiveData<List<Message>> message = new MutableLiveData<>();
    public static MutableLiveData<List<BannerModel>> bannermodel = new MutableLiveData<>();
    public static MutableLiveData<List<MemberDetailModel>> memberdetailmodel = new MutableLiveData<>();
    /**
     * Filled from the first admin entry by getAdminDetails; getAdminDetailsall leaves it as it is.
     */
    public static MutableLiveData<String> whatspno = new MutableLiveData<>();
    public static MutableLiveData<List<AdminDetaisModel>> admindetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> triplepanamodel = new MutableLiveData<>();
    public static MutableLiveData<List<ReferDetailModel>> referdetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<PaymentDetailsModel>> paymentdetailmodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> doubledigitmodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> doublepanamodel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> singlepanamdoel = new MutableLiveData<>();
    public static MutableLiveData<List<GameNumberModel>> singledigitmodel = new MutableLiveData<>();
    public static MutableLiveData<String> walletbalance = new MutableLiveData<>();

    public FetchDataRepository(Application application) {
        // The LiveData belong to the application's process: a new Application starts them afresh.
        if (FetchDataRepository.application != application) {
            // Stored before the fields are rebuilt. A second constructor with the same Application
            // therefore keeps the existing LiveData and only reloads them.
            FetchDataRepository.application = application;
            profiledetailmodel = new MutableLiveData<>();
            starlinemarketlist = new MutableLiveData<>();
            delhirate = new MutableLiveData<>();
            marketlistmodel = new MutableLiveData<>();
            delhimarketlistmodel = new MutableLiveData<>();
            message = new MutableLiveData<>();
            bannermodel = new MutableLiveData<>();
            memberdetailmodel = new MutableLiveData<>();
            whatspno = new MutableLiveData<>();
            admindetailmodel = new MutableLiveData<>();
            triplepanamodel = new MutableLiveData<>();
            referdetailmodel = new MutableLiveData<>();
            paymentdetailmodel = new MutableLiveData<>();
            doubledigitmodel = new MutableLiveData<>();
            doublepanamodel = new MutableLiveData<>();
            singlepanamdoel = new MutableLiveData<>();
            singledigitmodel = new MutableLiveData<>();
            walletbalance = new MutableLiveData<>();
        }
        // Re-read on every construction, even for the same Application, so a member id saved by a
        // login in between reaches the loads that follow.
        memberId = application.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");

        // The eleven requests start together and may finish in any order. Each one fills only its
        // own field, so no step waits on another.
        getAdminDetails();
        marketListModel();
        getDelhiMarket();
        getStarLineMarket();
        getMemberDetail();
        getsliderimages();
        getSingleDigit();
        getDoubleDigit();
        getSinglePana();
        getDoublePana();
        getTriplePana();
    }

    /**
     * Creates the service proxy from AppConfig.getRetrofit() on every call instead of keeping one
     * in this class.
     */
    private static ApiConfig api() {
        return AppConfig.getRetrofit().create(ApiConfig.class);
    }

    /**
     * Hands a successful answer to fill; other answers and failures leave the LiveData as it is.
     */
    private static void load(Call<DataResponse> call, final Fill fill) {
        // enqueue sends the request off the calling thread. Retrofit on Android delivers
        // onResponse on the main thread, which LiveData.setValue requires.
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Three checks in order: an HTTP 2xx code, a parsed body, and a status matching
                // "success" with case ignored. The constant comes first, so a null status gives
                // false instead of throwing. For example, "SUCCESS" fills, while "failed" or a 500
                // code does not.
                if (response.isSuccessful() && response.body() != null
                        && "success".equalsIgnoreCase(response.body().getStatus())) {
                    fill.fill(response.body());
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Given the parsed body, sets the one LiveData that its loader owns; this keeps each loader
     * down to that single line.
     */
    private interface Fill {
        void fill(DataResponse body);
    }

    public static void profileDetails() {
        load(api().getProfileDetails(memberId), new Fill() {
            @Override
            public void fill(DataResponse body) {
                // The whole list replaces the old value at once, so observers always receive the
                // complete answer rather than additions.
                profiledetailmodel.setValue(body.getProfileDetailsModals());
            }
        });
    }

    /**
     * Fills both the admin details and the WhatsApp number.
     */
    public static void getAdminDetails() {
        load(api().getAdminDetails(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                // The list is posted even when it is empty. Only a non-empty list also updates the
                // number, so an empty answer keeps the previous number.
                List<AdminDetaisModel> list = body.getAdminDetaisModels();
                admindetailmodel.setValue(list);
                if (list != null && list.size() > 0) {
                    whatspno.setValue(list.get(0).getWhatsappNumber());
                }
            }
        });
    }

    /**
     * Sends the same request as getAdminDetails but writes only admindetailmodel.
     */
    public static void getAdminDetailsall() {
        load(api().getAdminDetails(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                admindetailmodel.setValue(body.getAdminDetaisModels());
            }
        });
    }

    public static void marketListModel() {
        load(api().getMarketList(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                // marketlistmodel and delhimarketlistmodel both read getMarketList(), each from
                // the answer of a different endpoint.
                marketlistmodel.setValue(body.getMarketList());
            }
        });
    }

    public static void getDelhiMarket() {
        load(api().getDelhiMarket(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                delhimarketlistmodel.setValue(body.getMarketList());
                if (body.getDelhiRate() != null) {
                    delhirate.setValue(body.getDelhiRate());
                }
            }
        });
    }

    public static void getStarLineMarket() {
        load(api().getStarLineMarket(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                starlinemarketlist.setValue(body.getStarLineMarketList());
            }
        });
    }

    public static void getMemberDetail() {
        load(api().getMemberDetails(memberId), new Fill() {
            @Override
            public void fill(DataResponse body) {
                memberdetailmodel.setValue(body.getMemberDetailModels());
            }
        });
    }

    public static void getsliderimages() {
        load(api().getBanners(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                bannermodel.setValue(body.getBannerModels());
            }
        });
    }

    /**
     * Not started by the constructor. A screen must call it, and it sends the member id read by
     * the latest constructor.
     */
    public static void getMessages() {
        load(api().getMessages(memberId), new Fill() {
            @Override
            public void fill(DataResponse body) {
                message.setValue(body.getMessages());
            }
        });
    }

    /**
     * Not among the constructor's loads and sends no member id; it runs only when a screen calls
     * it.
     */
    public static void getReferEarnDetail() {
        load(api().getReferEarnDetail(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                referdetailmodel.setValue(body.getReferDetailModels());
            }
        });
    }

    /**
     * Called on demand. It uses memberId, so it lists the payment details of the member saved when
     * the latest repository was created.
     */
    public static void fetchSavePaymentList() {
        load(api().getMemberPaymentDetails(memberId), new Fill() {
            @Override
            public void fill(DataResponse body) {
                paymentdetailmodel.setValue(body.getMemberPaymentList());
            }
        });
    }

    /**
     * The five number lists use separate requests, and each fills the field of its own kind;
     * singlepanamdoel is filled by getSinglePana from getSinglepanalist.
     */
    public static void getSingleDigit() {
        load(api().getSingleDigitList(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                singledigitmodel.setValue(body.getSingledigitlist());
            }
        });
    }

    public static void getDoubleDigit() {
        load(api().getDoubleDigitList(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                doubledigitmodel.setValue(body.getDoubledigitlist());
            }
        });
    }

    public static void getSinglePana() {
        load(api().getSinglePanaList(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                singlepanamdoel.setValue(body.getSinglepanalist());
            }
        });
    }

    public static void getDoublePana() {
        load(api().getDoublePanaList(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                doublepanamodel.setValue(body.getDoublepanalist());
            }
        });
    }

    public static void getTriplePana() {
        load(api().getTriplePanaList(), new Fill() {
            @Override
            public void fill(DataResponse body) {
                triplepanamodel.setValue(body.getTriplepanalist());
            }
        });
    }
}
