/*
 * Declares the Retrofit service through which the app talks to its backend: each abstract method
 * describes one HTTP request, and Retrofit builds an implementation of the interface at runtime.
 * Calling a method only builds a Call object. Nothing goes over the network until the caller runs
 * execute() or enqueue(), and then the registered converter decodes the response body into the
 * Call's type argument. Requests come in three shapes: JSON POSTs whose body is a request object,
 * multipart POSTs that mix text fields with uploaded files, and bodiless GETs for lookup lists.
 * Many paths are full URLs, which replace the base URL, while the rest are relative paths resolved
 * against the base URL of the Retrofit instance that creates this interface. The interface holds
 * no state, so calls are independent of each other and can be made in any order.
 */
package com.valberia.utils;

import com.google.gson.JsonObject;
import com.valberia.dao.AddConferencParticipentsDao;
import com.valberia.dao.AddEventCommentDao;
import com.valberia.dao.AllConferenceDao;
import com.valberia.dao.AllListCommonDao;
import com.valberia.dao.AssemblyDao;
import com.valberia.dao.AssignComplaintDao;
import com.valberia.dao.BCEpicByMlaDao;
import com.valberia.dao.BDMsgDetailListDao;
import com.valberia.dao.BMReceiptDao;
import com.valberia.dao.BirthdayRequestDao;
import com.valberia.dao.BroadcastListDao;
import com.valberia.dao.CategoryListDao;
import com.valberia.dao.ChatHistoryDao;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.dao.ClearSingleChatDao;
import com.valberia.dao.ClearSingleNotificationDao;
import com.valberia.dao.CommonDao;
import com.valberia.dao.ComplaintAddCommentDao;
import com.valberia.dao.ComplaintDetailsDao;
import com.valberia.dao.ComplaintStatusDao;
import com.valberia.dao.ConfWorkerListDao;
import com.valberia.dao.ConstituencyDao;
import com.valberia.dao.CountryDao;
import com.valberia.dao.CreateConferenceDao;
import com.valberia.dao.CreateGroupDao;
import com.valberia.dao.CreatePosterDao;
import com.valberia.dao.DataSubmitDao;
import com.valberia.dao.DeleteCommentsDao;
import com.valberia.dao.DeleteComplaintDao;
import com.valberia.dao.DeleteConferenceDao;
import com.valberia.dao.DeleteEventDao;
import com.valberia.dao.DeletePosterProfileDao;
import com.valberia.dao.DistrictDao;
import com.valberia.dao.EPICBroadcastDao;
import com.valberia.dao.EndStreamDao;
import com.valberia.dao.EventDetailsDao;
import com.valberia.dao.EventLikeDao;
import com.valberia.dao.EventNotificationDao;
import com.valberia.dao.EventsEpicDao;
import com.valberia.dao.FacebookAuthDao;
import com.valberia.dao.FollowMLADao;
import com.valberia.dao.GetAllMemberDao;
import com.valberia.dao.LoginDao;
import com.valberia.dao.LogoutDao;
import com.valberia.dao.NotificationListDao;
import com.valberia.dao.OtpDao;
import com.valberia.dao.ParticipentDetailsDao;
import com.valberia.dao.ProfileDao;
import com.valberia.dao.RegistrationDao;
import com.valberia.dao.RemoveparticipentDao;
import com.valberia.dao.SearchMemberListDao;
import com.valberia.dao.SetMyVoteDao;
import com.valberia.dao.SetPosterDoneDao;
import com.valberia.dao.SetReadMarkDao;
import com.valberia.dao.SharePosterDao;
import com.valberia.dao.ShareTaskDao;
import com.valberia.dao.SharedWorkerDao;
import com.valberia.dao.SocialTaskListDao;
import com.valberia.dao.StateDao;
import com.valberia.dao.TaskListDao;
import com.valberia.dao.TemplateModel;
import com.valberia.dao.TodayBirthdayDao;
import com.valberia.dao.TokenCommonDao;
import com.valberia.dao.TwitterAuthCheckDao;
import com.valberia.dao.TwitterAuthDao;
import com.valberia.dao.UpcomingBirthdayDao;
import com.valberia.dao.UpdateBMRecieptDao;
import com.valberia.dao.UpdateConferenceDao;
import com.valberia.dao.UpdateProfileDao;
import com.valberia.dao.VerifyOtp;
import com.valberia.dao.WorkerCategoryDao;
import com.valberia.dao.WorkerListDao;
import com.valberia.dao.WorkerProgressDao;
import com.valberia.dao.content.GetContentDAO;
import com.valberia.dao.content.ShareContentDAO;
import com.valberia.dao.getpic.GetPicRequest;
import com.valberia.faq.FAQListResponse;
import com.valberia.models.EmailRequestModel;
import com.valberia.models.RequestMessage;
import com.valberia.models.ResponseMessage;
import com.valberia.models.TempleateRequestModel;
import com.valberia.responseModels.AddCommentsResponse;
import com.valberia.responseModels.AddEPICPermissionResponse;
import com.valberia.responseModels.AllComplainResponse;
import com.valberia.responseModels.AllConferenceResponse;
import com.valberia.responseModels.AllConferenceWorkerResponse;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.responseModels.AllFeedsResponse;
import com.valberia.responseModels.AllMlaResponse;
import com.valberia.responseModels.AllNotificationDeleteResponse;
import com.valberia.responseModels.AllPosterResponse;
import com.valberia.responseModels.BCNotificationEPICByMLAResponse;
import com.valberia.responseModels.BDMsgDetailListResponse;
import com.valberia.responseModels.BMAddReceiptResponse;
import com.valberia.responseModels.BirthdayRequestModel;
import com.valberia.responseModels.BirthdayResponseModel;
import com.valberia.responseModels.BroadcastListResponse;
import com.valberia.responseModels.CastListResponse;
import com.valberia.responseModels.CategoryAndMLAResponse;
import com.valberia.responseModels.CategoryListResponse;
import com.valberia.responseModels.CheckTokenResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.ComplaintDetailsResponse;
import com.valberia.responseModels.ConfWorkerListResponse;
import com.valberia.responseModels.ConferenceWorkerCategoryResponse;
import com.valberia.responseModels.CreateComplainResponse;
import com.valberia.responseModels.CreateConferenceResponse;
import com.valberia.responseModels.CreateEventResponse;
import com.valberia.responseModels.CreatePosterProfileResponse;
import com.valberia.responseModels.DeleteSingleChatResponse;
import com.valberia.responseModels.DistrictResponse;
import com.valberia.responseModels.EPICDataByMLAResponse;
import com.valberia.responseModels.EventCategoryResponse;
import com.valberia.responseModels.EventCommentResponse;
import com.valberia.responseModels.EventDetailsResponse;
import com.valberia.responseModels.FacebookAuthResponse;
import com.valberia.responseModels.FollowMLAResponse;
import com.valberia.responseModels.GetAllWorkerListResponse;
import com.valberia.responseModels.InstagramAuthResponse;
import com.valberia.responseModels.LoginRegResponse;
import com.valberia.responseModels.MLABoothNumberResponse;
import com.valberia.responseModels.MemberIDResponse;
import com.valberia.responseModels.MyPosterProfileListResponse;
import com.valberia.responseModels.NewsLetterResponse;
import com.valberia.responseModels.NotificationCountResponse;
import com.valberia.responseModels.NotificationListResponse;
import com.valberia.responseModels.ParticipentsDetailsResponse;
import com.valberia.responseModels.PartyListResponse;
import com.valberia.responseModels.PosterProfileCommonResponse;
import com.valberia.responseModels.ProfileResponse;
import com.valberia.responseModels.RetweetResponse;
import com.valberia.responseModels.SetMyVoteResponse;
import com.valberia.responseModels.ShareTaskResponse;
import com.valberia.responseModels.StartStreamingResponse;
import com.valberia.responseModels.StateResponse;
import com.valberia.responseModels.StatusAndMessageResponse;
import com.valberia.responseModels.TaskListResponse;
import com.valberia.responseModels.TokenResponse;
import com.valberia.responseModels.TweetLikeResponse;
import com.valberia.responseModels.TwitterAuthCheckResponse;
import com.valberia.responseModels.TwitterAuthResponse;
import com.valberia.responseModels.TwitterLogoutResponse;
import com.valberia.responseModels.UpdateProfileResponse;
import com.valberia.responseModels.VerifyOtpResponse;
import com.valberia.responseModels.WorkerCategoryResponse;
import com.valberia.responseModels.WorkerProgressListResponse;
import com.valberia.responseModels.WorkerProgressResponse;
import com.valberia.responseModels.content.ContentShareResponse;
import com.valberia.responseModels.content.GetContentResponse;
import com.valberia.responseModels.getpic.GetPicResponse;
import com.valberia.socialLogScore.ActivityLogResponse;
import com.valberia.socialLogScore.SharedWorkerListResponse;
import com.valberia.socialLogScore.WorkerSocialLogResponse;
import com.valberia.taskSocial.RoleListResponse;
import com.valberia.workerPerformance.AllProgressResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit only accepts an interface here, and each method needs exactly one HTTP method
 * annotation. Annotations are checked when a method is first invoked (or at creation if eager
 * validation is on), and a bad combination throws IllegalArgumentException then, not at compile
 * time. Each returned Call runs only once; a second execute() or enqueue() throws
 * IllegalStateException, so retries need clone().
 */
public interface RestInterfaces {

    @Multipart
    @POST("https://api.example/api/v3/startlivestreaming")
    Call<StartStreamingResponse> startLiveStreaming(@Part("api_token") RequestBody apiToken,
                                                    @Part("category_id") RequestBody category_id,
                                                    @Part("text") RequestBody text,
                                                    @Part("facebook") RequestBody facebook,
                                                    @Part("twitter") RequestBody twitter,
                                                    @Part("youtube") RequestBody youtube,
                                                    @Part MultipartBody.Part file);

    /**
     * The Content-Type header replaces the media type the converter puts on the serialized body.
     * If registrationDao is null, Retrofit fails the call while building the request, before
     * anything is sent. Registration is decoded into the same LoginRegResponse type that login
     * returns, so one handler can read both.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/register")
    Call<LoginRegResponse> getRegistration(@Body RegistrationDao registrationDao);
    /**
     * Requests an OTP for the registration flow. The same VerifyOtpResponse type is used by every
     * OTP step here: send, login, resend and verify.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/sendOTP")
    Call<VerifyOtpResponse> otpRegistration(@Body OtpDao otpDao);
    /**
     * Requests an OTP for login, using the same OtpDao body type as registration and resend.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/newloginOTP")
    Call<VerifyOtpResponse> otpLogin(@Body OtpDao otpDao);

    /**
     * Builds exactly the same request as otpLogin: same path, body type and response type. Either
     * method can be called.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/newloginOTP")
    Call<VerifyOtpResponse> newotpLogin(@Body OtpDao otpDao);


    /**
     * Asks the server to resend an OTP. It takes an OtpDao, not the VerifyOtp object that
     * verifyOtp needs.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/resendOTP")
    Call<VerifyOtpResponse> resendOtp(@Body OtpDao otpDao);
    /**
     * Verifying an OTP needs a VerifyOtp body, unlike the three OTP send calls above it.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/verifyOTP")
    Call<VerifyOtpResponse> verifyOtp(@Body VerifyOtp verifyOtp);
    /**
     * Posts a StateDao to the state-list path. The overload below hits the same path without a
     * body, and Java picks between them by the argument count at the call site.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getstateslist")
    Call<StateResponse> getStateList(@Body StateDao stateDao);
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getstateslist")
    Call<StateResponse> getStateList();
    /**
     * This GET carries no parameters, so every call requests the same category list.
     */
    @GET("https://api.example/api/v3/getpartycategorylist")
    Call<CategoryListResponse> getCategoryList();

    /**
     * A parameterless GET whose JSON is decoded into PartyListResponse.
     */
    @GET("https://api.example/api/v3/getpartylist")
    Call<PartyListResponse> getPartyList();

    /**
     * A parameterless GET; the whole result depends on the server, not on any input.
     */
    @GET("https://api.example/api/v3/getcastlist")
    Call<CastListResponse> getCastList();

    /**
     * The country list is decoded into CountryDao, a class from the dao package used here as a
     * response type.
     */
    @GET("https://api.example/api/v3/getcountrylist")
    Call<CountryDao> getCountryList();
    /**
     * The district list comes back as DistrictResponse, the same type that getAssembly and
     * getMpCOnstituency reuse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getdistrictlist")
    Call<DistrictResponse> getDistrictList(@Body DistrictDao districtDao);
    /**
     * The MLA list request takes the generic CommonDao body, as several other calls in this
     * interface do.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getmlalist")
    Call<AllMlaResponse> getAllMLA(@Body CommonDao alreadyListenedDao);
    /**
     * Complaint details are fetched with a ComplaintDetailsDao; forwardComplaint below sends the
     * same request type and gets the same response type.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getcomplaintbyid")
    Call<ComplaintDetailsResponse> getComplainByID(@Body ComplaintDetailsDao alreadyListenedDao);
    /**
     * Marks items read on the server and returns only the generic CommonResponse, so the caller
     * learns success or failure but gets no updated data.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/mark-as-read")
    Call<CommonResponse> getReadMark(@Body SetReadMarkDao readMarkDao);
    /**
     * Assembly lists are decoded into DistrictResponse, so the assembly and district screens can
     * share one parsing type.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getmlaassemblylist")
    Call<DistrictResponse> getAssembly(@Body AssemblyDao assemblyDao);

    /**
     * Also decoded into DistrictResponse, the third list that shares that shape.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getmpconstituencylist")
    Call<DistrictResponse> getMpCOnstituency(@Body ConstituencyDao constituencyDao);
    /**
     * The worker list is filtered by the fields of WorkerListDao; the result is a
     * GetAllWorkerListResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getallworkerlist")
    Call<GetAllWorkerListResponse> getAllWorkerList(@Body WorkerListDao workerListDao);

    /**
     * Login decodes into LoginRegResponse, the same type registration uses.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/login")
    Call<LoginRegResponse> login(@Body LoginDao loginDao);
    /**
     * The profile path is also called by getUserProfile with a ProfileDao body. Both decode into
     * ProfileResponse, and only the request object differs.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/profile")
    Call<ProfileResponse> getProfile(@Body CommonDao loginDao);
    /**
     * Template fetches send a TempleateRequestModel and decode into TemplateModel.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/gettemplate")
    Call<TemplateModel> getAllTemplate(@Body TempleateRequestModel templateListDao);

    /**
     * Upcoming birthdays and the filtered list below share the request and response types and
     * differ only in path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getupcomingbirthday")
    Call<BirthdayResponseModel> getBirtdayResponse(@Body BirthdayRequestModel birthdayDao);
    /**
     * Same BirthdayRequestModel and BirthdayResponseModel as the upcoming-birthday call, sent to
     * the filtering path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/filterupcomingbirthDay")
    Call<BirthdayResponseModel> getFilterBirthday(@Body BirthdayRequestModel birthdayDao);

    /**
     * Birthday wish mail returns a ResponseMessage, the same type as the SMS call below.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/sendmailbirthdaywish")
    Call<ResponseMessage> getResponseEmail(@Body EmailRequestModel birthdayDao);

    /**
     * Sending an SMS returns the same ResponseMessage type as the birthday email call.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/sendsms")
    Call<ResponseMessage> getResponseMessage(@Body RequestMessage requestMessage);

    /**
     * Token validation posts a DataSubmitDao and decodes a TokenResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/validate-token")
    Call<TokenResponse> getTokenpAPI(@Body DataSubmitDao dataSubmitDao);

    /**
     * Same path and response as getProfile, but the body is a ProfileDao instead of a CommonDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/profile")
    Call<ProfileResponse> getUserProfile(@Body ProfileDao alreadyListenedDao);

    /**
     * Each map entry becomes one form-data part named by its key. A null map, key or value makes
     * Retrofit fail the request. The reply is decoded as a String by whatever converter the
     * Retrofit instance has for that type, not as a JSON model.
     */
    @Multipart
    @POST("https://api.example/api/v3/createfeed")
    Call<String> writePost(@PartMap Map<String, RequestBody> dataList);

    /**
     * Posts to the same feed-creation path as writePost, but with fixed parts. Every element of
     * the file list becomes its own part, so an empty list creates a text-only post.
     */
    @Multipart
    @POST("https://api.example/api/v3/createfeed")
    Call<CommonResponse> post(@Part("api_token") RequestBody api_token,
                              @Part("title") RequestBody title,
                              @Part List<MultipartBody.Part> file);

    /**
     * The profile update is sent as JSON, so any image upload would need a separate multipart
     * call.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/updateprofile")
    Call<UpdateProfileResponse> updateProfile(@Body UpdateProfileDao updateProfileResponse);
    /**
     * The vote update decodes into SetMyVoteResponse, which the poster-delivery calls also use.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/updatemyvote")
    Call<SetMyVoteResponse> setMyVoteAPI(@Body SetMyVoteDao updateProfileResponse);

    /**
     * Sends the poster delivery status as JSON. setPosterAPI below hits the same path as a
     * multipart form with files.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/updateposterdeliverystatus")
    Call<SetMyVoteResponse> setPosterDemoAPI(@Body SetPosterDoneDao setPosterDoneDao);

    /**
     * The multipart variant of the poster delivery update: three text parts and zero or more file
     * parts, in parameter order.
     */
    @Multipart
    @POST("https://api.example/api/v3/updateposterdeliverystatus")
    Call<SetMyVoteResponse> setPosterAPI(@Part("api_token") RequestBody api_token,
                                         @Part("user_detail_id") RequestBody user_detail_id,
                                         @Part("poster_delivery_location") RequestBody poster_delivery_location,
                                         @Part List<MultipartBody.Part> file);
    // get all complaint list
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getallcomplaint")
    Call<AllComplainResponse> getAllComplain(@Body AllListCommonDao commonDao);

    /**
     * Returns categories and MLAs together in one CategoryAndMLAResponse, from a CommonDao body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getmlaandcategorylist")
    Call<CategoryAndMLAResponse> getAllCategory_and_MLA(@Body CommonDao alreadyListenedDao);

    /**
     * Conference worker categories are requested with a CommonDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getworkerscategory")
    Call<ConferenceWorkerCategoryResponse> getWorkerCategory(@Body CommonDao alreadyListenedDao);

    /**
     * This path is relative, so it follows the Retrofit base URL. The same path and body are used
     * by getAllWorkerConference, and the caller chooses the decoding class by the method it calls.
     * Gson ignores JSON fields that the chosen class lacks.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/getconferencelist")
    Call<AllConferenceResponse> getAllCOnference(@Body AllConferenceDao conferenceDao);
    /**
     * Identical request to getAllCOnference, decoded into AllConferenceWorkerResponse instead.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/getconferencelist")
    Call<AllConferenceWorkerResponse> getAllWorkerConference(@Body AllConferenceDao conferenceDao);

    /**
     * Scheduling a conference returns a CreateConferenceResponse, not the generic CommonResponse
     * that the other conference updates use.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/scheduleconference")
    Call<CreateConferenceResponse> createConference(@Body CreateConferenceDao createConferenceDao);

    /**
     * Relative path; a status change returns only the generic CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/updateconferencestatus")
    Call<CommonResponse> updateCOnferenceWorker(@Body UpdateConferenceDao updateConferenceDao);

    /**
     * The worker list for conferences is requested with a ConfWorkerListDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getworkerslist")
    Call<ConfWorkerListResponse> getWorkerList(@Body ConfWorkerListDao confWorkerListDao);

    /**
     * Relative path; participant details come back as ParticipentsDetailsResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/getconferenceparticipantlist")
    Call<ParticipentsDetailsResponse> participentsDetails(@Body ParticipentDetailsDao participentDetailsDao);

    /**
     * Adding uses a full URL, while removeparticipents below uses a relative path, so the two
     * calls resolve their host differently.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/addparticipant")
    Call<CommonResponse> addParticipents(@Body AddConferencParticipentsDao participentsDao);
    /**
     * Relative path, resolved against the base URL; returns the generic CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/removeparticipant")
    Call<CommonResponse> removeparticipents(@Body RemoveparticipentDao participentsDao);

    /**
     * One call returns both the event categories and the MLA data in EventCategoryResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/geteventcategoryandmla")
    Call<EventCategoryResponse> eventCategory(@Body CommonDao mCommonDao);

    /**
     * Sixteen text parts, then the file list, then address. Retrofit writes parts in parameter
     * order, so address comes after the files. Null text values are left out, and an empty file
     * list adds no files.
     */
    @Multipart
    @POST("https://api.example/api/v3/createevent")
    Call<CreateEventResponse> createEvent(@Part("api_token") RequestBody api_token,
                                          @Part("event_name") RequestBody event_name,
                                          @Part("category_id") RequestBody category_id,
                                          @Part("detail") RequestBody detail,
                                          @Part("start_date") RequestBody start_date,
                                          @Part("tag_ids") RequestBody tag_ids,
                                          @Part("latitude") RequestBody latitude,
                                          @Part("longitude") RequestBody longitude,
                                          @Part("type") RequestBody type,
                                          @Part("start_time") RequestBody start_time,
                                          @Part("end_date") RequestBody end_date,
                                          @Part("end_time") RequestBody end_time,
                                          @Part("relation_type") RequestBody relation_type,
                                          @Part("relation_name") RequestBody relation_name,
                                          @Part("relation_epic") RequestBody relation_epic,
                                          @Part("relation_mobile") RequestBody relation_mobile,
                                          @Part List<MultipartBody.Part> file,
                                          @Part("address") RequestBody address);

    /**
     * Tagged events, all events and today's events all send an AllListCommonDao and decode into
     * AllEventsResponse; only the path differs.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getalltagedevent")
    Call<AllEventsResponse> getTagEvent(@Body AllListCommonDao commonDao);

    /**
     * Same AllListCommonDao request as the event lists, but decoded into AllFeedsResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getallfeeds")
    Call<AllFeedsResponse> getAllFeeds(@Body AllListCommonDao commonDao);

    /**
     * Shares its request and response types with getTagEvent and getTodaysEvent.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getallevent")
    Call<AllEventsResponse> getAllEvent(@Body AllListCommonDao commonDao);

    /**
     * Today's events use the same request and response types as the full event list.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/gettodayevents")
    Call<AllEventsResponse> getTodaysEvent(@Body AllListCommonDao commonDao);

    /**
     * The event delete call posts to the feed-deletion path, so event deletion goes through that
     * endpoint.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/deletefeed")
    Call<CommonResponse> deleteEvent(@Body DeleteEventDao deleteEventDao);

    /**
     * Relative path; cancelling a conference returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/cancelconference")
    Call<CommonResponse> deleteConference(@Body DeleteConferenceDao deleteConferenceDao);

    /**
     * An EventDetailsDao selects the event, and the reply is an EventDetailsResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/geteventbyid")
    Call<EventDetailsResponse> getEventDetailsById(@Body EventDetailsDao eventDetailsDao);

    /**
     * A follow request decodes into FollowMLAResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/followmla")
    Call<FollowMLAResponse> followMLA(@Body FollowMLADao followMLADao);

    /**
     * TaskListDao is also the body for getAllActivityLogList, so one request object serves both
     * lists.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/gettasklist")
    Call<TaskListResponse> getSocialTaskList(@Body TaskListDao taskListDao);

    /**
     * The wire name of each part comes from its annotation, not from the Java parameter name. For
     * example, the fifth argument, named start_date, is sent as status_id, and the ninth,
     * end_date, as high_severity. Null parts are omitted, and the file list adds one part per
     * element.
     */
    @Multipart
    @POST("https://api.example/api/v3/createcomplaint")
    Call<CreateComplainResponse> createComplain(@Part("api_token") RequestBody api_token,
                                              @Part("subject") RequestBody subject,
                                              @Part("category_id") RequestBody category_id,
                                              @Part("description") RequestBody detail,
                                              @Part("status_id") RequestBody start_date,
                                              @Part("mla_id") RequestBody city_id,
                                              @Part("lat") RequestBody latitude,
                                              @Part("lng") RequestBody longitude,
                                              @Part("high_severity") RequestBody end_date,
                                              @Part("relation_type") RequestBody task_type,
                                              @Part("relation_name") RequestBody emp_name,
                                              @Part("relation_epic") RequestBody emp_epic,
                                              @Part("relation_mobile") RequestBody emp_mobile,
                                              @Part List<MultipartBody.Part> file,
                                                @Part("address") RequestBody address,
                                                @Part("createType") RequestBody createType);

    /**
     * Assigning a complaint returns only CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/assigncomplaint")
    Call<CommonResponse> assignComplaint(@Body AssignComplaintDao assignComplaintDao);

    /**
     * A status change posts a ComplaintStatusDao and returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/updatecomplaintstatus")
    Call<CommonResponse> updateComplaintStatusMLA(@Body ComplaintStatusDao mComplaintStatusDao);

    /**
     * Forwarding sends the same ComplaintDetailsDao as getComplainByID and decodes the same
     * ComplaintDetailsResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example//api/v3/forwardcomplaint")
    Call<ComplaintDetailsResponse> forwardComplaint(@Body ComplaintDetailsDao complaintDetailsDao);

    /**
     * Complaint comments return AddCommentsResponse, unlike event comments, which return
     * EventCommentResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/addcomment")
    Call<AddCommentsResponse> addComplaintsComments(@Body ComplaintAddCommentDao complaintAddCommentDao);

    /**
     * A Gson JsonObject body is serialized as-is, so the caller chooses the fields at runtime
     * instead of through a request class. The reply is decoded into CreateGroupDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/creategroup")
    Call<CreateGroupDao> createGroupChat(@Body JsonObject jsonObject);

    /**
     * The chat member list is requested with the generic CommonDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getmember")
    Call<ChatMemberListDao> getAllMemberForChat(@Body CommonDao commonDao);

    /**
     * A member search uses GetAllMemberDao and decodes into SearchMemberListDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getallmember")
    Call<SearchMemberListDao> getAllMember(@Body GetAllMemberDao commonDao);

    /**
     * Chat history also takes a free-form JsonObject, so its fields are set by the caller when the
     * request is built.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/groupchathistory")
    Call<ChatHistoryDao> getChatHistory(@Body JsonObject jsonObject);

    /**
     * An event comment returns EventCommentResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/addeventcomment")
    Call<EventCommentResponse> addEventComment(@Body AddEventCommentDao addEventCommentDao);

    /**
     * Attaching EPIC IDs to an event returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/addeventepics")
    Call<CommonResponse> addEpicIDs(@Body EventsEpicDao eventsEpicDao);

    /**
     * Deletes a comment and returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/deleteeventfeedcomment")
    Call<CommonResponse> deleteComments(@Body DeleteCommentsDao deleteCommentsDao);

    /**
     * Overloads the parameterless GET getCategoryList. This version posts a BirthdayRequestDao,
     * and Java picks the overload by the arguments passed.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/birthdayuserlist")
    Call<CategoryListDao> getCategoryList(@Body BirthdayRequestDao birthdayRequestDao);

    /**
     * Shares the BirthdayRequestDao request with getCategoryList and workerUserList, but decodes
     * into UpcomingBirthdayDao, so the method chosen fixes the parsed shape.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/birthdayuserlist ")
    Call<UpcomingBirthdayDao> upcomingUserList(@Body BirthdayRequestDao birthdayRequestDao);

    /**
     * The third birthday-list call, decoded into TodayBirthdayDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/birthdayuserlist ")
    Call<TodayBirthdayDao> workerUserList(@Body BirthdayRequestDao birthdayRequestDao);

    /**
     * Notifications are listed with a NotificationListDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/notificationlist")
    Call<NotificationListResponse> getAllNotificaiton(@Body NotificationListDao notificationListDao);

    /**
     * The unread count needs only the generic CommonDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/unread-notification-count")
    Call<NotificationCountResponse> getNotiCount(@Body CommonDao commonDao);

    /**
     * Relative path; the user list decodes into BMAddReceiptResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/getuserlist")
    Call<BMAddReceiptResponse> getReceiptList(@Body BMReceiptDao mBMReceiptDao);

    /**
     * A like returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/eventliketype")
    Call<CommonResponse> addEventLike(@Body EventLikeDao eventLikeDao);

    /**
     * Sending an event notification returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/send-event-notification")
    Call<CommonResponse> sendEventNotification(@Body EventNotificationDao eventNotificationDao);

    /**
     * The live-stream notification takes only a CommonDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/send-live-streaming-notification")
    Call<CommonResponse> sendLiveStreamingNotification(@Body CommonDao commonDao);

    /**
     * Ending a stream takes an EndStreamDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/endlivestreaming")
    Call<CommonResponse> endLiveStream(@Body EndStreamDao endStreamDao);

    /**
     * Logout posts a LogoutDao and returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/logout")
    Call<CommonResponse> logout(@Body LogoutDao logoutDao);

    @POST("https://api.example//api/v3/getuserperformance")
    Call<AllProgressResponse> getProgressList(@Body WorkerProgressDao workerProgressDao);

    /**
     * Same WorkerProgressDao as getProgressList, decoded into WorkerProgressListResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example//api/v3/getworkerperformance")
    Call<WorkerProgressListResponse> getWorkerProgressList(@Body WorkerProgressDao workerProgressDao);

    /**
     * The third use of WorkerProgressDao, decoded into WorkerProgressResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getallworkersperformance")
    Call<WorkerProgressResponse> getWorkerProgress(@Body WorkerProgressDao workerProgressDao);


    /**
     * The member ID card is requested with CommonDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/idcard")
    Call<MemberIDResponse> getMemberID(@Body CommonDao getEventByIDDao);

    /**
     * WorkerCategoryDao is the body for both this booth-number call and getWorkerCategoryList.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example//api/v3/getmlaboothno")
    Call<MLABoothNumberResponse> getMLABoothNumList(@Body WorkerCategoryDao workerCategoryDao);

    /**
     * Same request type as getMLABoothNumList, different response.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example//api/v3/workercategory")
    Call<WorkerCategoryResponse> getWorkerCategoryList(@Body WorkerCategoryDao workerCategoryDao);

    /**
     * A BCEpicByMlaDao body returns BCNotificationEPICByMLAResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example//api/v3/broadcastnotificationepicbymla")
    Call<BCNotificationEPICByMLAResponse> getBroadcastEPICDataMLA(@Body BCEpicByMlaDao bcEpicByMlaDao);

    /**
     * EPIC data is requested with EPICBroadcastDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example//api/v3/getepicdatabymla")
    Call<EPICDataByMLAResponse> getEPICDataMLAList(@Body EPICBroadcastDao epicBroadcastDao);

    /**
     * Relative path; the broadcast list takes a BroadcastListDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/broadcastnotificationlist")
    Call<BroadcastListResponse> getBroadcastWorker(@Body BroadcastListDao broadcastListDao);

    /**
     * Deleting a complaint returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/delete-complaint")
    Call<CommonResponse> deleteComplaint(@Body DeleteComplaintDao deleteComplaintDao);

    /**
     * Marking a task done and shareSocialTask below both send a ShareTaskDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/mark-task-done")
    Call<CommonResponse> getMarkTaskDone(@Body ShareTaskDao shareTaskDao);

    @POST("https://api.example/api/v3/increasescoreofpeson")
    Call<ShareTaskResponse> shareSocialTask(@Body ShareTaskDao shareTaskDao);

    /**
     * Relative path; creating a broadcast posts an UpdateBMRecieptDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/broadcastnotification")
    Call<CommonResponse> createBroadcastMessage(@Body UpdateBMRecieptDao updateBMRecieptDao);

    /**
     * Twelve text parts and one file. The symbol_id part receives the argument named category_id.
     * A null file or null text part is skipped by Retrofit.
     */
    @Multipart
    @POST("https://api.example/api/v3/create-poltical-profile")
    Call<CreatePosterProfileResponse> createPosterProfile(@Part("id") RequestBody id,
                                                        @Part("name") RequestBody name,
                                                        @Part("api_token") RequestBody api_token,
                                                        @Part("leaders") RequestBody leaders,
                                                        @Part("symbol_id") RequestBody category_id,
                                                        @Part("designation") RequestBody designation,
                                                        @Part("party_name") RequestBody party_name,
                                                        @Part("evm") RequestBody evm,
                                                        @Part("whatsapp") RequestBody whatsapp,
                                                        @Part("facebook") RequestBody facebook,
                                                        @Part("twitter") RequestBody twitter,
                                                        @Part("leader_symbol") RequestBody leader_symbol,
                                                        @Part MultipartBody.Part file);

    /**
     * The profile list takes a TokenCommonDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/poltical-profile")
    Call<MyPosterProfileListResponse> getMyPosterProfile(@Body TokenCommonDao commonDao);

    /**
     * Deleting a profile and setting the default one send the same DeletePosterProfileDao and
     * decode into StatusAndMessageResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/delete-poltical-profile")
    Call<StatusAndMessageResponse> deleteMyPosterProfile(@Body DeletePosterProfileDao deletePosterProfileDao);
    /**
     * Same request and response types as deleteMyPosterProfile, on a different path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/change-status-poltical-profile")
    Call<StatusAndMessageResponse> setDefaultPosterProfile(@Body DeletePosterProfileDao deletePosterProfileDao);


    /**
     * A parameterless GET; leaders and symbols both decode into PosterProfileCommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @GET("https://api.example/api/v3/leaders")
    Call<PosterProfileCommonResponse> getPosterLeaderList();
    /**
     * A parameterless GET that shares its response type with getPosterLeaderList.
     */
    @Headers({"Content-Type: application/json"})
    @GET("https://api.example/api/v3/symbols")
    Call<PosterProfileCommonResponse> getPartyLogo();

    /**
     * Creating a poster returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/createposterevent")
    Call<CommonResponse> createPoster(@Body CreatePosterDao createPosterDao);

    /**
     * The poster list uses the same AllListCommonDao as the event and feed lists.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getallposter")
    Call<AllPosterResponse> getPosterList(@Body AllListCommonDao commonDao);

    /**
     * Sharing a poster returns CommonResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/shareposter")
    Call<CommonResponse> sharePoster(@Body SharePosterDao sharePosterDao);

    @POST("api/v3/social-linked-status")
    Call<CheckTokenResponse> socialLinkedStatus(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Facebook and YouTube logout both decode into FacebookAuthResponse.
     */
    @POST("api/v3/facebooklogout")
    Call<FacebookAuthResponse> setFBLogout(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Twitter logout decodes into TwitterLogoutResponse.
     */
    @POST("api/v3/twitterlogout")
    Call<TwitterLogoutResponse> setTwitterLogout(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Same request and response types as setFBLogout.
     */
    @POST("api/v3/youtubelogout")
    Call<FacebookAuthResponse> setYoutubeLogout(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Instagram logout decodes into InstagramAuthResponse.
     */
    @POST("api/v3/instagramlogout")
    Call<InstagramAuthResponse> setInstaLogout(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Decodes into CheckTokenResponse, as socialLinkedStatus does.
     */
    @POST("api/v3/socialtokenvaliditystatus")
    Call<CheckTokenResponse> socialLoginTokenStatus(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Deleting and reading all notifications take a CommonDao and decode into
     * AllNotificationDeleteResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/delete-notifications")
    Call<AllNotificationDeleteResponse> deleteAllnotification(@Body CommonDao commonDao);

    /**
     * Single-notification delete uses ClearSingleNotificationDao but the same response type as the
     * bulk delete.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/delete-single-notification")
    Call<AllNotificationDeleteResponse> deleteSinglenotification(@Body ClearSingleNotificationDao clearSingleNotificationDao);

    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/getmember")
    Call<DeleteSingleChatResponse> deleteSinglechat(@Body ClearSingleChatDao clearSingleChatDao);

    /**
     * Shares AllNotificationDeleteResponse with the delete calls.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/read-all-notifications")
    Call<AllNotificationDeleteResponse> readAllnotification(@Body CommonDao commonDao);

    /**
     * The member list for one notification is requested with BDMsgDetailListDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/notificationmemberlistbyid")
    Call<BDMsgDetailListResponse> getBDDetailList(@Body BDMsgDetailListDao bdMsgDetailListDao);

    /**
     * Relative path; storing Facebook and YouTube tokens both decode into FacebookAuthResponse.
     */
    @POST("api/v3/storefacebooktokenapi")
    Call<FacebookAuthResponse> facebookDetail(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Instagram token storage decodes into InstagramAuthResponse.
     */
    @POST("api/v3/storeinstagramtokenapi")
    Call<InstagramAuthResponse> InstagramDetail(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Same request and response types as facebookDetail.
     */
    @POST("api/v3/storeyoutubetokenapi")
    Call<FacebookAuthResponse> youtubeDetail(@Body FacebookAuthDao facebookAuthDao);

    /**
     * Twitter authentication takes its own TwitterAuthDao.
     */
    @POST("api/v3/twitterauthenticate")
    Call<TwitterAuthResponse> twitterAuth(@Body TwitterAuthDao twitterAuthDao);

    /**
     * Relative path; decodes into TwitterAuthCheckResponse.
     */
    @POST("api/v3/checktwitterauthenticate")
    Call<TwitterAuthCheckResponse> twitterCheckAuth(@Body TwitterAuthCheckDao facebookAuthDao);

    /**
     * Relative path, while tweetLikeStatus below uses a full URL.
     */
    @POST("api/v3/retweet-post")
    Call<RetweetResponse> retweetStatus(@Body FacebookAuthDao socialDao);

    /**
     * A full URL, so the base URL does not apply here.
     */
    @POST("https://api.example/api/v3/tweet-like")
    Call<TweetLikeResponse> tweetLikeStatus(@Body FacebookAuthDao facebookAuthDao);

    /**
     * get-content and get-news-letter both take a GetContentDAO.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/get-content")
    Call<GetContentResponse> getAllContent(@Body GetContentDAO getContentDAO);

    /**
     * A parameterless GET for the FAQ list.
     */
    @GET("https://api.example/api/v3/getallfaq")
    Call<FAQListResponse> getFaqList();

    /**
     * Same GetContentDAO request as getAllContent, decoded into NewsLetterResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/get-news-letter")
    Call<NewsLetterResponse> getNewsLetter(@Body GetContentDAO getContentDAO);

    /**
     * Records a share or view and returns ContentShareResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("https://api.example/api/v3/add-content-share-see")
    Call<ContentShareResponse> updateContentShareCount(@Body ShareContentDAO shareContentDAO);

    @POST("https://api.example/api/v3/getepicdata")
    Call<GetPicResponse> getPic(@Body GetPicRequest getPicRequest);

    /**
     * Relative path; the permission check takes a FacebookAuthDao.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v3/getaddepictabpermissioninapp")
    Call<AddEPICPermissionResponse> addEPICPermission(@Body FacebookAuthDao addEPICPermission);

    /**
     * The social log takes a SocialTaskListDao.
     */
    @POST("https://api.example/api/v3/worker-social-activity")
    Call<WorkerSocialLogResponse> getSocialLogList(@Body SocialTaskListDao socialTaskListDao);

    /**
     * Shared-worker data is requested with SharedWorkerDao.
     */
    @POST("https://api.example/api/v3/social-post-activity")
    Call<SharedWorkerListResponse> getSharedWorkerList(@Body SharedWorkerDao sharedWorkerDao);

    /**
     * Reuses TaskListDao from getSocialTaskList, decoded into ActivityLogResponse.
     */
    @POST("https://api.example/api/v3/my-social-posts")
    Call<ActivityLogResponse> getAllActivityLogList(@Body TaskListDao taskListDao);

    /**
     * A parameterless GET for roles.
     */
    @GET("https://api.example/api/v3/getallroles")
    Call<RoleListResponse> getRoleList();
}
