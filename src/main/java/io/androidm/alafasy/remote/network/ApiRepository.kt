/*
 * Wraps one Retrofit client for the app's server behind request methods that each return their own
 * LiveData. Every request method creates a new MutableLiveData, enqueues the matching
 * ApiAuthHelper call, and hands that LiveData to a callback class for its response type. A caller
 * must observe the object it gets back, because the repository keeps no per-call state. Most calls
 * pass the request body, the JSON content type, the caller's language id and appKey; the country
 * list and the two image uploads differ. Only the API proxy and key are held, and both are built
 * once when the lazy singleton is first read.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.R
import io.androidm.alafasy.ShareSongDetailsResponse
import io.androidm.alafasy.base.AppClass
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.base.FavouriteRequest
import io.androidm.alafasy.base.SaveDeviceInfo
import io.androidm.alafasy.contact_us.ContactUsRequest
import io.androidm.alafasy.contact_us.contact_us_type.ContactUsTypeResponse
import io.androidm.alafasy.contact_us.contact_us_type.GetContactUsTypeRequest
import io.androidm.alafasy.details.category_details.CategoryDetailsRequest
import io.androidm.alafasy.details.category_details.CategoryDetailsResponse
import io.androidm.alafasy.details.category_details.tab_list.TabListReq
import io.androidm.alafasy.details.category_details.tab_list.TabResponse
import io.androidm.alafasy.details.play_list_details.PlayListDetailsRequest
import io.androidm.alafasy.details.play_list_details.PlayListDetailsResponse
import io.androidm.alafasy.home.GetLinkedMediaRequest
import io.androidm.alafasy.home.ShareSongsDetailsRequest
import io.androidm.alafasy.home.forceupdate.ForceUpdate
import io.androidm.alafasy.home.forceupdate.FourseUpdateResponse
import io.androidm.alafasy.home.home_fragment.HomeApiResponse
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.home.search.album_view_all.AlbumResponse
import io.androidm.alafasy.home.search.media_view_all.SearchMediaRequest
import io.androidm.alafasy.home.search.search_hit.HintRequest
import io.androidm.alafasy.home.search.search_hit.HintResponse
import io.androidm.alafasy.home.settings.GetSocialLinkResponse
import io.androidm.alafasy.home.settings.get_user_peofile.GetUserProfile
import io.androidm.alafasy.new_register.verify_email.SkipLoginRequest
import io.androidm.alafasy.new_register.verify_email.VerifyEmailRequest
import io.androidm.alafasy.new_register.verify_email.VerifyEmailResponse
import io.androidm.alafasy.new_register.verify_email.social_login.CheckSocialUser
import io.androidm.alafasy.new_register.verify_email.social_login.check_social_user.CheckSocialUserRes
import io.androidm.alafasy.notification.notification_list.NotificationRequest
import io.androidm.alafasy.notification.notification_list.NotificationResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSongToPlayListRequest
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.AddSongIntoPlaylistResponse
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.SearchSongForAddToPlayListReq
import io.androidm.alafasy.playlist.create_playlist.CreatePlayListRequest
import io.androidm.alafasy.playlist.create_playlist.PlayListCreateResponse
import io.androidm.alafasy.register.create_password.UpdatePasswordRequest
import io.androidm.alafasy.register.forgot_password.success_forgot_password.ResendMailRequest
import io.androidm.alafasy.register.login.LoginRequest
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.register.profile.ProfileResponse
import io.androidm.alafasy.register.profile.UpdateProfileRequest
import io.androidm.alafasy.register.verify.VerifyOtpForRegisterRequest
import io.androidm.alafasy.register.verify.VerifyOtpRegisterResponse
import io.androidm.alafasy.register.verify_mobile_number.VeifyPhoneNumaberResponse
import io.androidm.alafasy.register.verify_mobile_number.VerifyPhoneNoRequest
import io.androidm.alafasy.register.verify_mobile_number.country_list.CountryListResponse
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.subscription.subcription_plan_list.SubcriptionREs
import io.androidm.alafasy.subscription.subcription_plan_list.buy_plan.BuyPlanRequest
import io.androidm.alafasy.subscription.subcription_plan_list.recipet.PurchaseRequest
import io.androidm.alafasy.subscription.subscription_details.mycurrentsubscriptionplanresponse.MyCurrentSubscriptionPlanResponse
import io.androidm.alafasy.view_all.category.CategoryResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one way from the ViewModels to the server: each call is sent through ApiAuthHelper and its
 * result (or the -500 / -2 error response) arrives in the returned LiveData. Base URL and AppKey
 * are the string resources api_base_url and api_app_key.
 */
class ApiRepository private constructor() {

    /**
     * Read in the constructor, so AppClass.appContext must already be set when the singleton is
     * first touched; the key is then reused on every call.
     */
    private val appKey = AppClass.appContext.getString(R.string.api_app_key)
    /**
     * Built once per process with Gson mapping the request and response objects to JSON. Retrofit
     * rejects a base URL that does not end in a slash, so such an api_base_url would make the
     * first access to instance throw.
     */
    private val api: ApiAuthHelper = Retrofit.Builder()
        .baseUrl(AppClass.appContext.getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiAuthHelper::class.java)

    /**
     * enqueue returns at once and the request runs in the background, so the returned LiveData
     * holds no value until LoginCallback2 delivers the answer.
     */
    fun login(request: LoginRequest, languageId: String): LiveData<LoginResponse> =
        MutableLiveData<LoginResponse>().also { api.login(request, JSON, languageId, appKey).enqueue(LoginCallback2(it)) }

    /**
     * The answer's isEmailIdVerified is what VerifyEmailActivity uses to choose between login and
     * password creation.
     */
    fun verifyEmail(request: VerifyEmailRequest, languageId: String): LiveData<VerifyEmailResponse> =
        MutableLiveData<VerifyEmailResponse>().also { api.verifyUserEmailId(request, JSON, languageId, appKey).enqueue(VerifyEmailCallback(it)) }

    /**
     * Login, social sign-up, skip login, profile update, profile save and profile fetch all reuse
     * LoginCallback2, since each answers with a LoginResponse.
     */
    fun signUpWithSocial(request: CheckSocialUser, languageId: String): LiveData<LoginResponse> =
        MutableLiveData<LoginResponse>().also { api.socialSignUp(request, JSON, languageId, appKey).enqueue(LoginCallback2(it)) }

    /**
     * Gets the same CheckSocialUser object that signUpWithSocial later receives; only the endpoint
     * and callback differ.
     */
    fun checkSocialUser(request: CheckSocialUser, languageId: String): LiveData<CheckSocialUserRes> =
        MutableLiveData<CheckSocialUserRes>().also { api.checkSocialUser(request, JSON, languageId, appKey).enqueue(CheckSocialUserCallback(it)) }

    /**
     * The answer's id and appSession become the guest's USER_ID and APP_SESSION in
     * VerifyEmailActivity.
     */
    fun skipLogin(request: SkipLoginRequest, languageId: String): LiveData<LoginResponse> =
        MutableLiveData<LoginResponse>().also { api.skipLogin(request, JSON, languageId, appKey).enqueue(LoginCallback2(it)) }

    /**
     * Sending and resending a code hit different endpoints but share the request, the response
     * type and VerifyPhoneNumberCallback.
     */
    fun verifyPhoneNumber(request: VerifyPhoneNoRequest, languageId: String): LiveData<VeifyPhoneNumaberResponse> =
        MutableLiveData<VeifyPhoneNumaberResponse>().also { api.verifyUserPhoneNumber(request, JSON, languageId, appKey).enqueue(VerifyPhoneNumberCallback(it)) }

    /**
     * The one call sent with no body, language id, content type or key.
     */
    fun fetchCountryList(): LiveData<CountryListResponse> =
        MutableLiveData<CountryListResponse>().also { api.countryList().enqueue(CountryListCallback(it)) }

    fun resendOtp(request: VerifyPhoneNoRequest, languageId: String): LiveData<VeifyPhoneNumaberResponse> =
        MutableLiveData<VeifyPhoneNumaberResponse>().also { api.resendOTP(request, JSON, languageId, appKey).enqueue(VerifyPhoneNumberCallback(it)) }

    /**
     * Registration and forgot-password codes share the request, the response and the callback;
     * only the endpoint tells them apart.
     */
    fun verifyRegistrationOtp(request: VerifyOtpForRegisterRequest, languageId: String): LiveData<VerifyOtpRegisterResponse> =
        MutableLiveData<VerifyOtpRegisterResponse>().also { api.verifyOtpForRegistration(request, JSON, languageId, appKey).enqueue(VerifyOtpRegisterCallback2(it)) }

    fun verifyForgotPasswordOtp(request: VerifyOtpForRegisterRequest, languageId: String): LiveData<VerifyOtpRegisterResponse> =
        MutableLiveData<VerifyOtpRegisterResponse>().also { api.verifyOtpForgotPassword(request, JSON, languageId, appKey).enqueue(VerifyOtpRegisterCallback2(it)) }

    /**
     * Written out in full because the imported UpdateProfileRequest is the register.profile class,
     * which saveUserProfile takes.
     */
    fun updateProfile(request: io.androidm.alafasy.register.create_account.UpdateProfileRequest, languageId: String): LiveData<LoginResponse> =
        MutableLiveData<LoginResponse>().also { api.updateProfile(request, JSON, languageId, appKey).enqueue(LoginCallback2(it)) }

    fun saveUserProfile(request: UpdateProfileRequest, languageId: String): LiveData<LoginResponse> =
        MutableLiveData<LoginResponse>().also { api.saveUserProfile(request, JSON, languageId, appKey).enqueue(LoginCallback2(it)) }

    /**
     * A multipart upload: the ids travel as RequestBody parts beside the image part, and no JSON
     * content type is passed.
     */
    fun uploadUserProfileImage(cId: RequestBody, phoneNo: RequestBody, image: MultipartBody.Part, languageId: String): LiveData<ProfileResponse> =
        MutableLiveData<ProfileResponse>().also { api.uploadUserProfileImage(cId, phoneNo, image, languageId, appKey).enqueue(ProfileCallback(it)) }

    /**
     * Fetching the profile answers in the same LoginResponse shape as login, so the same callback
     * decodes it.
     */
    fun fetchUserProfile(request: GetUserProfile, languageId: String): LiveData<LoginResponse> =
        MutableLiveData<LoginResponse>().also { api.getUserProfile(request, JSON, languageId, appKey).enqueue(LoginCallback2(it)) }

    /**
     * Social links and contact-us types are both requested with a GetContactUsTypeRequest, through
     * different endpoints and callbacks.
     */
    fun fetchSocialInfo(request: GetContactUsTypeRequest, languageId: String): LiveData<GetSocialLinkResponse> =
        MutableLiveData<GetSocialLinkResponse>().also { api.getSocialInfo(request, JSON, languageId, appKey).enqueue(GetSocialLinkCallback(it)) }

    /**
     * Reuses LoginRequest to carry the email and answers with a plain BaseResponse.
     */
    fun forgotPassword(request: LoginRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.forgotPasswordByEmail(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    /**
     * BaseResponseCallback2 handles the calls whose answer is a BaseResponse status and message,
     * such as this one and the password, contact, favourite, playlist and receipt calls.
     */
    fun resendVerificationMail(request: ResendMailRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.resendMail(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    fun updatePassword(request: UpdatePasswordRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.updatePassword(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    fun submitContactUs(request: ContactUsRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.contactUs(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    fun fetchContactUsTypes(request: GetContactUsTypeRequest, languageId: String): LiveData<ContactUsTypeResponse> =
        MutableLiveData<ContactUsTypeResponse>().also { api.getContactUsType(request, JSON, languageId, appKey).enqueue(ContactUsTypeCallback(it)) }

    fun fetchNotificationList(request: NotificationRequest, languageId: String): LiveData<NotificationResponse> =
        MutableLiveData<NotificationResponse>().also { api.notificationList(request, JSON, languageId, appKey).enqueue(NotificationCallback(it)) }

    fun checkForceUpdate(request: ForceUpdate, languageId: String): LiveData<FourseUpdateResponse> =
        MutableLiveData<FourseUpdateResponse>().also { api.forseUpdate(request, JSON, languageId, appKey).enqueue(ForceUpdateCallback(it)) }

    /**
     * The home screen's data arrives as one HomeApiResponse.
     */
    fun fetchHomeSongs(request: SongListRequest, languageId: String): LiveData<HomeApiResponse> =
        MutableLiveData<HomeApiResponse>().also { api.songsHomeService(request, JSON, languageId, appKey).enqueue(HomeApiCallback(it)) }

    /**
     * Shared-song details and linked media both decode as ShareSongDetailsResponse through
     * ShareSongDetailsCallback.
     */
    fun fetchShareSongDetails(request: ShareSongsDetailsRequest, languageId: String): LiveData<ShareSongDetailsResponse> =
        MutableLiveData<ShareSongDetailsResponse>().also { api.getShareSongDetails(request, JSON, languageId, appKey).enqueue(ShareSongDetailsCallback(it)) }

    fun fetchLinkedMedia(request: GetLinkedMediaRequest, languageId: String): LiveData<ShareSongDetailsResponse> =
        MutableLiveData<ShareSongDetailsResponse>().also { api.getLinkedMedia(request, JSON, languageId, appKey).enqueue(ShareSongDetailsCallback(it)) }

    /**
     * SongListionByUser has no import, so it belongs to this package.
     */
    fun recordSongListen(request: SongListionByUser, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.songListenByUser(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    fun addFavouriteSong(request: FavouriteRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.addSongAsFavourite(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    /**
     * Download and device info go through BaseResponseAltCallback into a LiveData of a nullable
     * type, so their observers must handle a null value.
     */
    fun downloadSongs(request: FavouriteRequest, languageId: String): LiveData<BaseResponse?> =
        MutableLiveData<BaseResponse?>().also { api.downloadSongsIntoDevice(request, JSON, languageId, appKey).enqueue(BaseResponseAltCallback(it)) }

    fun saveDeviceInfo(request: SaveDeviceInfo, languageId: String): LiveData<BaseResponse?> =
        MutableLiveData<BaseResponse?>().also { api.saveDeviceInfo(request, JSON, languageId, appKey).enqueue(BaseResponseAltCallback(it)) }

    /**
     * A user's playlists and a single playlist's details, fetched below, both decode as
     * PlayListDetailsResponse through PlayListDetailsCallback.
     */
    fun fetchUserPlayList(request: SongListRequest, languageId: String): LiveData<PlayListDetailsResponse> =
        MutableLiveData<PlayListDetailsResponse>().also { api.getUserPlayList(request, JSON, languageId, appKey).enqueue(PlayListDetailsCallback(it)) }

    fun addSongToPlaylist(request: AddSongToPlayListRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.addSongIntoPlaylist(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    fun createPlaylist(request: CreatePlayListRequest, languageId: String): LiveData<PlayListCreateResponse> =
        MutableLiveData<PlayListCreateResponse>().also { api.createPlayList(request, JSON, languageId, appKey).enqueue(PlayListCreateCallback(it)) }

    /**
     * Playlist songs and song search share request and response types but use different callbacks.
     */
    fun fetchPlaylistSongs(request: SearchSongForAddToPlayListReq, languageId: String): LiveData<AddSongIntoPlaylistResponse> =
        MutableLiveData<AddSongIntoPlaylistResponse>().also { api.getPlayListSongs(request, JSON, languageId, appKey).enqueue(AddSongIntoPlaylistCallback(it)) }

    fun searchSongs(request: SearchSongForAddToPlayListReq, languageId: String): LiveData<AddSongIntoPlaylistResponse> =
        MutableLiveData<AddSongIntoPlaylistResponse>().also { api.searchSongs(request, JSON, languageId, appKey).enqueue(SearchSongIntoPlaylistCallback(it)) }

    fun fetchSearchHint(request: HintRequest, languageId: String): LiveData<HintResponse> =
        MutableLiveData<HintResponse>().also { api.getSearchHint(request, JSON, languageId, appKey).enqueue(HintCallback(it)) }

    fun searchAlbums(request: SearchMediaRequest, languageId: String): LiveData<AlbumResponse> =
        MutableLiveData<AlbumResponse>().also { api.searchInAlbums(request, JSON, languageId, appKey).enqueue(AlbumCallback(it)) }

    /**
     * Media search answers in the LatestRelease list shape, so it shares LatestReleaseListCallback
     * with the song lists below.
     */
    fun searchMediaDetails(request: SearchMediaRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.searchInMediaDetails(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    /**
     * Each song list from here down takes a SongListRequest, whose pageNo is the page asked for,
     * as LatestReleaseFragment sets it, and returns LatestRelease.
     */
    fun fetchLatestReleaseSongs(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getLatestReleaseSongs(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    fun fetchNewReleaseSongs(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getNewReleaseSong(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    /**
     * The only LatestRelease list handled by LatestReleaseRecentCallback instead of
     * LatestReleaseListCallback.
     */
    fun fetchRecentPlayedSongs(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getRecentPlayedSongs(request, JSON, languageId, appKey).enqueue(LatestReleaseRecentCallback(it)) }

    fun fetchRelatedMedia(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getRelatedMedia(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    fun fetchFavouriteSongs(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getFavouriteSong(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    fun fetchMostViewedSongs(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getMostViewedSongs(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    fun fetchListenHistory(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getListenHistorySong(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    fun fetchMostPopularSongs(request: SongListRequest, languageId: String): LiveData<LatestRelease> =
        MutableLiveData<LatestRelease>().also { api.getMostPopularNishad(request, JSON, languageId, appKey).enqueue(LatestReleaseListCallback(it)) }

    /**
     * The category list goes into a LiveData of a nullable type, like the download and device-info
     * calls.
     */
    fun fetchCategoryList(request: SongListRequest, languageId: String): LiveData<CategoryResponse?> =
        MutableLiveData<CategoryResponse?>().also { api.categoryList(request, JSON, languageId, appKey).enqueue(CategoryCallback(it)) }

    /**
     * Category details and their tabs are separate calls with their own request and response
     * types.
     */
    fun fetchCategoryDetails(request: CategoryDetailsRequest, languageId: String): LiveData<CategoryDetailsResponse> =
        MutableLiveData<CategoryDetailsResponse>().also { api.getCategoryDetails(request, JSON, languageId, appKey).enqueue(CategoryDetailsCallback(it)) }

    fun fetchCategoryTabs(request: TabListReq, languageId: String): LiveData<TabResponse> =
        MutableLiveData<TabResponse>().also { api.getCategoryDetailsTabing(request, JSON, languageId, appKey).enqueue(TabCallback(it)) }

    fun fetchPlayListDetails(request: PlayListDetailsRequest, languageId: String): LiveData<PlayListDetailsResponse> =
        MutableLiveData<PlayListDetailsResponse>().also { api.playListDetails(request, JSON, languageId, appKey).enqueue(PlayListDetailsCallback(it)) }

    /**
     * Rename and delete send the same PlayListDetailsRequest type as the details call; the
     * endpoint decides the action.
     */
    fun renamePlaylist(request: PlayListDetailsRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.renamePlayList(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    fun deletePlaylist(request: PlayListDetailsRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.deletePlayList(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    // Its callers pass no language, so the saved one is sent.
    fun uploadPlaylistImage(cId: RequestBody, phoneNo: RequestBody, pId: RequestBody, image: MultipartBody.Part): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also {
            // LANGUAGE_ID is read when the call is made, so a language saved before the upload is
            // the one sent.
            api.uploadImageForPlaylist(cId, phoneNo, pId, image, AppPreferences.getString(AppClass.appContext, "LANGUAGE_ID"), appKey).enqueue(BaseResponseCallback2(it))
        }

    /**
     * The current subscription is requested with a BuyPlanRequest.
     */
    fun fetchMySubscription(request: BuyPlanRequest, languageId: String): LiveData<MyCurrentSubscriptionPlanResponse> =
        MutableLiveData<MyCurrentSubscriptionPlanResponse>().also { api.mySubscription(request, JSON, languageId, appKey).enqueue(MyCurrentSubscriptionPlanCallback(it)) }

    fun fetchSubscriptionList(request: SongListRequest, languageId: String): LiveData<SubcriptionREs> =
        MutableLiveData<SubcriptionREs>().also { api.subscriptionList(request, JSON, languageId, appKey).enqueue(SubscriptionPlanListCallback(it)) }

    /**
     * Sends a purchase receipt to the server to be checked; the answer is a BaseResponse status.
     */
    fun verifyPurchaseReceipt(request: PurchaseRequest, languageId: String): LiveData<BaseResponse> =
        MutableLiveData<BaseResponse>().also { api.androidVerifyReceipt(request, JSON, languageId, appKey).enqueue(BaseResponseCallback2(it)) }

    companion object {
        /**
         * Passed as the content-type argument on the JSON calls; the country-list call and the
         * multipart calls do not use it.
         */
        private const val JSON = "application/json; charset=UTF-8"

        // Kotlin callers write both ApiRepository.getInstance() and ApiRepository.Companion.instance.
        @get:JvmName("instanceRef")
        val instance: ApiRepository by lazy { ApiRepository() }

        /**
         * Returns the same object as instance; by lazy in its default synchronized mode creates it
         * once, even if two threads read it first at the same time.
         */
        fun getInstance(): ApiRepository = instance
    }
}
