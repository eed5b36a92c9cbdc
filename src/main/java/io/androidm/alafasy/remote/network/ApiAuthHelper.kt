/*
 * Declares a Retrofit service interface in which each method maps to one HTTP endpoint of the
 * app's backend. The endpoints cover sign-in and registration, OTP and password flows, song lists,
 * favourites and downloads, playlists, search, settings, contact, notifications, subscriptions and
 * receipt verification. Retrofit builds the implementation at runtime, and calling a method only
 * builds a Call; nothing is sent until the caller runs execute() or enqueue(). Almost every method
 * posts a body object and takes Content-Type, LanguageId and AppKey as header strings, so callers
 * must supply all three on each call. The exceptions are the two multipart uploads, which omit
 * Content-Type, and the country list GET, which takes no arguments.
 */
package io.androidm.alafasy.remote.network

import androidx.annotation.Keep

import io.androidm.alafasy.ShareSongDetailsResponse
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
import io.androidm.alafasy.subscription.subcription_plan_list.SubcriptionREs
import io.androidm.alafasy.subscription.subcription_plan_list.buy_plan.BuyPlanRequest
import io.androidm.alafasy.subscription.subcription_plan_list.recipet.PurchaseRequest
import io.androidm.alafasy.subscription.subscription_details.mycurrentsubscriptionplanresponse.MyCurrentSubscriptionPlanResponse
import io.androidm.alafasy.view_all.category.CategoryResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Keeps the interface and its methods from being removed or renamed by code shrinking, since
 * Retrofit reads these annotations and method signatures reflectively.
 */
@Keep
interface ApiAuthHelper {


    /**
     * Retrofit treats the Content-Type header value as the body's media type, so a malformed
     * string makes it throw while building the request. LoginResponse is also the result type of
     * six other account methods below.
     */
    @POST("Api/Authenticate/UserLoginByEmail")
    fun login(
        @Body loginRequest: LoginRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LoginResponse>


    /**
     * The VerifyPhoneNoRequest body is shared with resendOTP and forgotPassword, and all three
     * decode into VeifyPhoneNumaberResponse.
     */
    @POST("Api/Authenticate/VerifyUserPhoneNumber")
    fun verifyUserPhoneNumber(
        @Body request: VerifyPhoneNoRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<VeifyPhoneNumaberResponse>


    /**
     * VerifyEmailRequest and VerifyEmailResponse are used by no other method here.
     */
    @POST("Api/Authenticate/VerifyUserEmail")
    fun verifyUserEmailId(
        @Body request: VerifyEmailRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<VerifyEmailResponse>


    /**
     * Because this path starts with a slash, Retrofit resolves it against the host root and drops
     * any path segment of the base URL. Paths without the slash, such as the login path, are
     * appended to the base URL's own path instead.
     */
    @POST("/Api/Authenticate/VerifyOtpForRegistration")
    fun verifyOtpForRegistration(
        @Body request: VerifyOtpForRegisterRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<VerifyOtpRegisterResponse>


    /**
     * Uses the same request and response classes as verifyOtpForRegistration and differs only in
     * endpoint, so the caller picks the flow by picking the method.
     */
    @POST("/Api/Authenticate/VerifyOtp")
    fun verifyOtpForgotPassword(
        @Body request: VerifyOtpForRegisterRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<VerifyOtpRegisterResponse>


    /**
     * The body has the same type as the one verifyUserPhoneNumber posts.
     */
    @POST("/Api/Authenticate/ResendOTP")
    fun resendOTP(
        @Body request: VerifyPhoneNoRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<VeifyPhoneNumaberResponse>

    /**
     * Despite its name, this method posts to the email registration endpoint. The body type is
     * fully qualified because the imported UpdateProfileRequest is a different class, used by
     * saveUserProfile.
     */
    @POST("/Api/Authenticate/UserRegistrationByEmail")
    fun updateProfile(
        @Body request: io.androidm.alafasy.register.create_account.UpdateProfileRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LoginResponse>

    /**
     * Posts the same LoginRequest body as login, but to the temporary activation endpoint.
     */
    @POST("Api/Authenticate/ActivateYourAccountTemp")
    fun activateYourAccountTemp(
        @Body request: LoginRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LoginResponse>

    /**
     * Phone-based password reset; forgotPasswordByEmail is the email counterpart and takes a
     * LoginRequest body instead.
     */
    @POST("Api/Authenticate/ForgotPassword")
    fun forgotPassword(
        @Body request: VerifyPhoneNoRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<VeifyPhoneNumaberResponse>

    /**
     * Reuses LoginRequest as its body and decodes BaseResponse, the shared result type of the
     * favourite, playlist-edit, contact and purchase calls.
     */
    @POST("Api/Authenticate/ForgotPasswordByEmail")
    fun forgotPasswordByEmail(
        @Body request: LoginRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    /**
     * Nothing in this interface ties this call to an earlier OTP call, so any ordering between
     * them is left to the caller.
     */
    @POST("/Api/Authenticate/UpdatePassword")
    fun updatePassword(
        @Body request: UpdatePasswordRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>

    /**
     * Reads the current plan using BuyPlanRequest as its body, the same type that
     * subscriptionPlanBuy posts.
     */
    @POST("/Api/Subscription/MyCurrentSubscriptionPlan")
    fun mySubscription(
        @Body request: BuyPlanRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<MyCurrentSubscriptionPlanResponse>

    /**
     * ResendMailRequest is used only here.
     */
    @POST("Api/Authenticate/ResendEmail")
    fun resendMail(
        @Body request: ResendMailRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    /**
     * Unlike most SongListRequest endpoints, which decode LatestRelease, this one decodes
     * HomeApiResponse.
     */
    @POST("/Api/Songs/SongsHomeService")
    fun songsHomeService(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<HomeApiResponse>

    /**
     * This is the first of nine song-list methods that post SongListRequest and decode
     * LatestRelease. The others return new releases, favourites, downloads, recently played,
     * related, listen history, most popular and most viewed songs.
     */
    @POST("/Api/Songs/GetLatestReleaseSongs")
    fun getLatestReleaseSongs(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LatestRelease>

    /**
     * Same request and response types as getLatestReleaseSongs; only the endpoint differs.
     */
    @POST("/Api/Songs/GetNewReleaseSongs")
    fun getNewReleaseSong(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<LatestRelease>

    /**
     * The body is SongListionByUser from this package, which needs no import and serialises the
     * CId, PhoneNo and SId keys.
     */
    @POST("/Api/Songs/SongIsListenByUser")
    fun songListenByUser(
        @Body request: SongListionByUser,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<BaseResponse>

    /**
     * downloadSongsIntoDevice posts the same FavouriteRequest body type to a different endpoint.
     */
    @POST("/Api/Songs/AddSongAsFavourite")
    fun addSongAsFavourite(
        @Body request: FavouriteRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    /**
     * Only sends the request; no file is stored by this declaration.
     */
    @POST("/Api/Songs/DownloadSongsIntoDevice")
    fun downloadSongsIntoDevice(
        @Body request: FavouriteRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    /**
     * Favourites list with the shared SongListRequest body and LatestRelease result.
     */
    @POST("/Api/Songs/GetFavouriteSongs")
    fun getFavouriteSong(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<LatestRelease>

    /**
     * Downloads list with the shared SongListRequest body and LatestRelease result.
     */
    @POST("/Api/Songs/GetDownloadsSongs")
    fun getDownloadedSong(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<LatestRelease>


    /**
     * Recently played songs, with the same body and result types as the other song-list methods.
     */
    @POST("/Api/Songs/GetRecentPlayedSongs")
    fun getRecentPlayedSongs(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LatestRelease>


    /**
     * Has no leading slash, so this path is appended to the base URL's path.
     */
    @POST("Api/Songs/CreateUserPlayList")
    fun createPlayList(
        @Body request: CreatePlayListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<PlayListCreateResponse>


    /**
     * Posts SongListRequest but decodes PlayListDetailsResponse, the same type that
     * playListDetails returns.
     */
    @POST("Api/Songs/GetUserPlayList")
    fun getUserPlayList(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<PlayListDetailsResponse>



    /**
     * searchSongs and searchSong share request and response types and differ only in endpoint,
     * SearchSongs versus SearchInMedia.
     */
    @POST("Api/Songs/SearchSongs")
    fun searchSongs(
        @Body request: SearchSongForAddToPlayListReq,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<AddSongIntoPlaylistResponse>


    /**
     * getPlayListSongs also posts SearchSongForAddToPlayListReq and decodes
     * AddSongIntoPlaylistResponse, so three methods share these types.
     */
    @POST("Api/Songs/SearchInMedia")
    fun searchSong(
        @Body request: SearchSongForAddToPlayListReq,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<AddSongIntoPlaylistResponse>

    /**
     * AddSongToPlayListRequest is used only here.
     */
    @POST("/Api/Songs/AddSongIntoPlaylist")
    fun addSongIntoPlaylist(
        @Body request: AddSongToPlayListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>



    /**
     * PlayListDetailsRequest is also the body for renamePlayList and playListDetails.
     */
    @POST("/Api/Songs/DeletePlaylist")
    fun deletePlayList(
        @Body request: PlayListDetailsRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>
    /**
     * Both rename and delete decode BaseResponse, while playListDetails decodes
     * PlayListDetailsResponse.
     */
    @POST("/Api/Songs/RenamePlaylist")
    fun renamePlayList(
        @Body request: PlayListDetailsRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    @POST("/Api/Songs/PlaylistDetails")
    fun playListDetails(
        @Body request: PlayListDetailsRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<PlayListDetailsResponse>

    /**
     * GetLinkedMediaRequest is used nowhere else here, but the result type is shared with
     * getShareSongDetails.
     */
    @POST("/Api/Songs/GetLinkedMedia")
    fun getLinkedMedia(
        @Body request: GetLinkedMediaRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<ShareSongDetailsResponse>


    /**
     * Related media list: SongListRequest in, LatestRelease out.
     */
    @POST("/Api/Songs/GetRelatedMedia")
    fun getRelatedMedia(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<LatestRelease>

    /**
     * Decodes the same ShareSongDetailsResponse type as getLinkedMedia.
     */
    @POST("/Api/Songs/GetShareSongsDetails")
    fun getShareSongDetails(
        @Body request: ShareSongsDetailsRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<ShareSongDetailsResponse>


    /**
     * The body is GetContactUsTypeRequest, the same type that getContactUsType posts.
     */
    @POST("/API/Setting/GetSocialInfo")
    fun getSocialInfo(
        @Body request: GetContactUsTypeRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<GetSocialLinkResponse>


    /**
     * CategoryDetailsRequest and CategoryDetailsResponse are used by no other method here.
     */
    @POST("/Api/Songs/GetCategoryDetails ")
    fun getCategoryDetails(
        @Body request: CategoryDetailsRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<CategoryDetailsResponse>

    /**
     * The SearchMediaRequest body is shared with searchInMediaDetails.
     */
    @POST("/Api/Songs/SearchInAlbums")
    fun searchInAlbums(
        @Body request: SearchMediaRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<AlbumResponse>



    /**
     * TabListReq and TabResponse are used only here.
     */
    @POST("/API/Songs/GetCategoryDetailsTabing")
    fun getCategoryDetailsTabing(
        @Body request: TabListReq,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<TabResponse>

    /**
     * Takes the same body as searchInAlbums, but decodes the LatestRelease song list instead of
     * AlbumResponse.
     */
    @POST("/Api/Songs/SearchInMediaDetails")
    fun searchInMediaDetails(
        @Body request: SearchMediaRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<LatestRelease>


    /**
     * HintRequest and HintResponse are used only here.
     */
    @POST("/Api/Songs/SearchSuggestion")
    fun getSearchHint(
        @Body request: HintRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<HintResponse>

    /**
     * Reads playlist songs using the search request type and decodes the same result type as the
     * two search methods.
     */
    @POST("Api/Songs/GetPlaylistSongs") fun getPlayListSongs(
        @Body request: SearchSongForAddToPlayListReq,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<AddSongIntoPlaylistResponse>

    /**
     * The method name says listen history, while the endpoint is GetMostViewedUserSongs; it takes
     * SongListRequest and returns LatestRelease.
     */
    @POST("/Api/Songs/GetMostViewedUserSongs") fun getListenHistorySong(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ):Call<LatestRelease>

    /**
     * Posts SkipLoginRequest to the guest endpoint and decodes the same LoginResponse as an email
     * login.
     */
    @POST("Api/Authenticate/GuestUser")
    fun skipLogin(
        @Body request: SkipLoginRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LoginResponse>

    /**
     * Posts the same CheckSocialUser body as checkSocialUser, but decodes LoginResponse rather
     * than CheckSocialUserRes.
     */
    @POST("Api/Authenticate/SocialSignup")
    fun socialSignUp(
        @Body request: CheckSocialUser,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LoginResponse>

    /**
     * Takes no Content-Type parameter because Retrofit sets multipart/form-data with its own
     * boundary. CId and PhoneNo are named RequestBody parts. The unnamed image part must be a
     * MultipartBody.Part, which carries its own form name and file name.
     */
    @Multipart
    @POST("/Api/Authenticate/UploadUserProfileImage")
    fun uploadUserProfileImage(
        @Part("CId") cId: RequestBody,
        @Part("PhoneNo") phoneNo: RequestBody,
        @Part image: MultipartBody.Part,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<ProfileResponse>

    /**
     * Same multipart shape as uploadUserProfileImage plus a PId part; it decodes BaseResponse
     * instead of ProfileResponse.
     */
    @Multipart
    @POST("/Api/Songs/UploadPlaylistImage")
    fun uploadImageForPlaylist(
        @Part("CId") cId: RequestBody,
        @Part("PhoneNo") phoneNo: RequestBody,
        @Part("PId") pId: RequestBody,
        @Part image: MultipartBody.Part,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    /**
     * Uses the UpdateProfileRequest imported from the profile package, not the create_account
     * class that updateProfile uses.
     */
    @POST("Api/Authenticate/SaveUserProfile")
    fun saveUserProfile(
        @Body request: UpdateProfileRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LoginResponse>

    /**
     * Reads the profile with GetUserProfile as the body and decodes LoginResponse.
     */
    @POST("/Api/Authenticate/GetUserProfile")
    fun getUserProfile(
        @Body request: GetUserProfile,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LoginResponse>


    /*CHECK socail user on app */
    @POST("Api/Authenticate/CheckSocialUser")
    fun checkSocialUser(
        @Body request: CheckSocialUser,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<CheckSocialUserRes>


    /**
     * ContactUsRequest is used only here.
     */
    @POST("/Api/Contact/SaveContactUs")
    fun contactUs(
        @Body contactUs: ContactUsRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>

    /**
     * SaveDeviceInfo is used only here.
     */
    @POST("/Api/Authenticate/SaveDeviceInfo")
    fun saveDeviceInfo(
        @Body saveDeviceInfo: SaveDeviceInfo,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>

    /**
     * NotificationRequest and NotificationResponse are used only here.
     */
    @POST("/Api/Notification/GetNotificationList")
    fun notificationList(
        @Body request: NotificationRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<NotificationResponse>

    /**
     * Has a relative path, so unlike contactUs it resolves under the base URL's path.
     */
    @POST("Api/Contact/GetContactUsType")
    fun getContactUsType(
        @Body request: GetContactUsTypeRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<ContactUsTypeResponse>


    /**
     * Most-popular list with the shared SongListRequest body and LatestRelease result.
     */
    @POST("/Api/Songs/GetMostPopularNashid")
    fun getMostPopularNishad(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LatestRelease>

    /**
     * Same shape as getMostPopularNishad; getListenHistorySong targets the separate
     * GetMostViewedUserSongs endpoint.
     */
    @POST("/Api/Songs/GetMostViewedSongs")
    fun getMostViewedSongs(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<LatestRelease>

    /**
     * Posts SongListRequest but decodes CategoryResponse instead of LatestRelease.
     */
    @POST("/Api/Songs/GetCategoryWithSongs")
    fun categoryList(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<CategoryResponse>

    /**
     * Plan list: the body is SongListRequest and the result is SubcriptionREs.
     */
    @POST("/Api/Subscription/SubscriptionList_v2")
    fun subscriptionList(
        @Body request: SongListRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<SubcriptionREs>


    /**
     * mySubscription posts the same BuyPlanRequest body type to read the current plan.
     */
    @POST("/Api/Subscription/BuySubscriptionPlanTemp")
    fun subscriptionPlanBuy(
        @Body request: BuyPlanRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    /**
     * PurchaseRequest is used only here.
     */
    @POST("/api/AppStorePayments/AndroidVerifyReceipt")
    fun androidVerifyReceipt(
        @Body request: PurchaseRequest,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<BaseResponse>


    /**
     * The only GET and the only method without parameters, so this declaration sends none of the
     * LanguageId, AppKey or Content-Type headers.
     */
    @GET("/Api/Country/CountryList")
    fun countryList(): Call<CountryListResponse>


    /**
     * As with every method here, the returned Call can run only once, and a retry needs clone().
     */
    @POST("/API/Authenticate/CheckUserAndAppStatus")
    fun forseUpdate(
        @Body request: ForceUpdate,
        @Header("Content-Type") contentType: String,
        @Header("LanguageId") languageId: String,
        @Header("AppKey") appKey: String
    ): Call<FourseUpdateResponse>

}
