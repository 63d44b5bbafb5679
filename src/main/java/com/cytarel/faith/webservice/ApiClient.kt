/*
 * Builds Retrofit service proxies for the platform's REST API and declares the four endpoint
 * interfaces they implement. Each factory function assembles its own OkHttp client with a logging
 * interceptor and points Retrofit at one configurable root plus a "v1/" or "v2/" segment. It then
 * returns a proxy for IpAddressApiService, UsersService, RestInterface or TokenService, so the
 * same UsersService or RestInterface can reach either API version depending on which factory the
 * caller picks. Nearly every endpoint takes the same per-request headers (access token, uid,
 * country, publisher, device, IP, channel, version, user agent) as explicit parameters, because
 * the clients built here add nothing but logging, so callers must pass them on every call. Suspend
 * methods return Response wrappers, while the RestInterface methods that are not suspend return
 * Call objects that the caller must execute or enqueue.
 */
package com.cytarel.faith.webservice

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.cytarel.faith.models.ASTVHomeResponse
import com.cytarel.faith.models.AutoplayResponseModel
import com.cytarel.faith.models.BasicResponse
import com.cytarel.faith.models.CategoryModel
import com.cytarel.faith.models.ChannelListResponse
import com.cytarel.faith.models.ChannelSubscriptionResponseModel
import com.cytarel.faith.models.ConfigModel
import com.cytarel.faith.models.GuestRegisterResponseModel
import com.cytarel.faith.models.IPAddressModel
import com.cytarel.faith.models.LikeDislikeResponseModel
import com.cytarel.faith.models.LiveEventDetailsResponseModel
import com.cytarel.faith.models.LiveEventResponseModel
import com.cytarel.faith.models.LiveScheduleResponse
import com.cytarel.faith.models.LoginResponseModel
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.models.MultipleLiveChannelResponseModel
import com.cytarel.faith.models.RegisterWithEmailResponseModel
import com.cytarel.faith.models.RemoveContinueWatching
import com.cytarel.faith.models.SelectedVideoResponseModel
import com.cytarel.faith.models.SessionTokenResponseModel
import com.cytarel.faith.models.ShowCategoryDetailsResponseModel
import com.cytarel.faith.models.ShowDetailsResponseModel
import com.cytarel.faith.models.ShowListResponseModel
import com.cytarel.faith.models.ShowMetaDataResponseModel
import com.cytarel.faith.models.ShowNewsDataResponseModel
import com.cytarel.faith.models.SubscriptionListResponse
import com.cytarel.faith.models.TVPinGenerationModel
import com.cytarel.faith.models.TokenResponse
import com.cytarel.faith.models.UserRatingResponseModel
import com.cytarel.faith.models.UserSubscriptionResponseModel
import com.cytarel.faith.models.VideoSubscriptionResponseModel
import com.cytarel.faith.models.WatchListShowsResponseModel
import com.cytarel.faith.ui.calendarviewscreen.model.AddVideoToCalendarResponse
import com.cytarel.faith.ui.calendarviewscreen.model.CalendarVideoResponseModel
import com.cytarel.faith.ui.calendarviewscreen.model.SearchBottomSheetListModel
import com.cytarel.faith.ui.community.dto.GifUploadResponse
import com.cytarel.faith.ui.community.dto.ImageUploadResponse
import com.cytarel.faith.ui.explore_filter.FiltersResponse
import com.cytarel.faith.ui.homeScreen.models.HomeListModel
import com.cytarel.faith.ui.language_selection.model.LanguageList
import com.cytarel.faith.ui.language_selection.model.UpdateLanguage
import com.cytarel.faith.ui.login_link.model.LoginStatusCheckResponseModel
import com.cytarel.faith.ui.login_link.model.LoginWithLinkResponseModel
import com.cytarel.faith.ui.magazine.model.MagazineListModel
import com.cytarel.faith.ui.podcast.model.PodcastResponseModel
import com.cytarel.faith.ui.shorts.models.ImageResponse
import com.cytarel.faith.ui.shorts.models.ShortsResponse
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * Holds no state except the base URL, and every factory call builds a fresh OkHttpClient and
 * Retrofit instance. Callers that keep the returned service share one client and connection pool,
 * while each new factory call starts another.
 */
object ApiClient {

    /**
     * Read once when the object is first used; the JVM system property "api.base.url" replaces the
     * default root. The value must end in "/" because the factories append "v1/" or "v2/"
     * directly: a root of ".../api/" gives ".../api/v1/", but ".../api" would give ".../apiv1/".
     * Endpoint paths have no leading slash, so Retrofit resolves them under that segment, e.g.
     * "home" becomes root + "v1/home".
     */
    private val baseUrl = System.getProperty("api.base.url", "https://api.media-platform.example/api/")

    /**
     * A custom getter, so every read creates a new Gson. serializeNulls writes null fields as JSON
     * null instead of dropping them. Only createIPService uses this instance; the other factories
     * pass no Gson, so GsonConverterFactory.create() uses a default Gson that omits null fields
     * when serializing.
     */
    private val gsonViaBuilder: Gson
        get() {

            val gson = GsonBuilder()
                .serializeNulls()
                .create()
            return gson
        }


    /**
     * Returns the IP lookup service under "v1/", so fetchIPAddress requests root + "v1/ipinfo". It
     * is the only factory with three-minute timeouts, so a suspended fetchIPAddress can wait that
     * long on each phase before failing with a timeout exception.
     */
    fun createIPService(): IpAddressApiService {

        val logging = HttpLoggingInterceptor()
        // BODY level logs the request and response lines, headers and full bodies. No header is
        // redacted here, and IpAddressApiService sends no headers of its own.
        logging.level = HttpLoggingInterceptor.Level.BODY

        // Connect, write and read each get their own three-minute limit. Read and write limits
        // apply to each gap between bytes rather than to the whole exchange, so a response that
        // keeps arriving is not cut off.
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .build()
        // The only Retrofit here that uses the null-serializing Gson from gsonViaBuilder; the IP
        // response is parsed with it as well.
        val retroFitOfLang = Retrofit.Builder()
            .baseUrl(baseUrl + "v1/")
            .addConverterFactory(GsonConverterFactory.create(gsonViaBuilder))
            .client(client)
            .build()

        return retroFitOfLang.create(IpAddressApiService::class.java)
    }

    /**
     * Returns UsersService bound to "v1/", with header-only logging and 30-second connect, read
     * and write timeouts. createBase differs only in using "v2/", so the factory a caller picks
     * decides the API version for every UsersService method on that proxy.
     */
    fun create(): UsersService {

        // Log request and response for debugging
        val logging = HttpLoggingInterceptor()
        // HEADERS logs request and response lines plus headers but no bodies, so JSON payloads
        // such as the setPassword body do not reach the log.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // Only the logged copy of "access-token" is masked; the real value is still sent. OkHttp
        // matches redacted header names without regard to case.
        logging.redactHeader("access-token")

        // Each timeout covers one phase on its own. A read or write waits at most 30 seconds
        // between bytes, and a connect attempt waits at most 30 seconds before the call fails.
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS) // connect timeout
            .readTimeout(30, TimeUnit.SECONDS)    // socket timeout
            .writeTimeout(30, TimeUnit.SECONDS)    // write timeout
            .build()

        // With "v1/" appended, a call such as logout resolves to root + "v1/account/logout". The
        // converter uses default Gson, so null model fields are left out of request bodies.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl + "v1/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Retrofit builds a dynamic proxy. Annotation problems in a method, such as a
        // {placeholder} with no matching @Path, surface as an IllegalArgumentException the first
        // time that method is called, not here.
        return retrofit.create(UsersService::class.java)
    }

    /**
     * Same UsersService and client setup as create, but bound to "v2/". For example, getHomeVideo
     * through this proxy requests root + "v2/home" instead of root + "v1/home".
     */
    fun createBase(): UsersService {

        // Log request and response for debugging
        val logging = HttpLoggingInterceptor()
        // Same header-only logging as create, so request bodies stay out of the log.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // Masks only the logged token value, as in create.
        logging.redactHeader("access-token")

        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS) // connect timeout
            .readTimeout(30, TimeUnit.SECONDS)    // socket timeout
            .writeTimeout(30, TimeUnit.SECONDS)    // write timeout
            .build()

        // The "v2/" segment is the only difference from create; because the interface is shared,
        // every UsersService endpoint is resolved under v2 through this proxy.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl + "v2/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(UsersService::class.java)
    }

    /**
     * Returns TokenService under "v1/", so getSessionToken requests root +
     * "v1/account/authenticate". No timeouts are set, so OkHttp's defaults of ten seconds for
     * connect, read and write apply.
     */
    fun token(): TokenService {
        // Log request and response for debugging
        val logging = HttpLoggingInterceptor()
        // BODY level logs full request and response bodies along with headers, and no header is
        // redacted on this client.
        logging.level = HttpLoggingInterceptor.Level.BODY

        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()

        // Uses the default Gson converter, like the user services.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl + "v1/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(TokenService::class.java)
    }

    /**
     * Returns RestInterface under "v1/" for the account, login and registration calls. The client
     * sets no timeouts, so OkHttp's ten-second defaults apply.
     */
    fun getRestService(): RestInterface {
        val httpClient = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // Header-only logging, so the JSON bodies of Register, linkSocialAccount and similar calls
        // are not written to the log.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // Masks the token value in log output for the RestInterface methods that send it.
        logging.redactHeader("access-token")
        // The interceptor is attached to httpClient, the builder whose build() result is passed to
        // Retrofit below.
        httpClient.addInterceptor(logging)

        OkHttpClient.Builder()
            .addInterceptor(logging)

        // The client is built here from httpClient, so it carries the logging interceptor set up
        // above. Paths resolve as root + "v1/" + path, e.g. "account/login".
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl + "v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        // Like the other factories, this makes a new proxy and client on every call.
        return retrofit.create(RestInterface::class.java)
    }

    /**
     * Same as getRestService but bound to "v2/". For example, Login through this proxy requests
     * root + "v2/account/login".
     */
    fun getMrestService(): RestInterface {
        val httpClient = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // Header-only logging, as in getRestService.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // Token values are masked in the log only.
        logging.redactHeader("access-token")
        // The interceptor goes on httpClient, which is the builder Retrofit receives below.
        httpClient.addInterceptor(logging)

        OkHttpClient.Builder()
            .addInterceptor(logging)

        // The "v2/" segment is the only difference from getRestService.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl + "v2/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        // Returns the same interface type as getRestService, so callers cannot tell the two
        // proxies apart by type.
        return retrofit.create(RestInterface::class.java)
    }

    /**
     * Takes no headers or parameters, so it can be called before any uid, token or device values
     * exist.
     */
    interface IpAddressApiService {
        /**
         * Relative path, resolved to root + "v1/ipinfo" by createIPService. A non-2xx reply comes
         * back as a Response with isSuccessful false rather than as an exception.
         */
        @GET("ipinfo")
        suspend fun fetchIPAddress(): Response<IPAddressModel>
    }

    /**
     * The authenticated endpoints. Retrofit binds each parameter by its annotation, not by its
     * position, so the order of parameters in a signature never changes the request. Because
     * almost all parameters are Strings, though, positional callers can swap two without a compile
     * error, and the order varies between methods (getSubscriptions puts channelid before dev_id,
     * for example). Named arguments avoid that. When a nullable uid is null, Retrofit leaves the
     * uid header out entirely; Int values are sent as their decimal text.
     */
    interface UsersService {

        /**
         * uid is a non-null Int here, unlike most methods, so the caller must already hold a user
         * id. HTTP errors arrive in the returned Response; only network and parsing failures throw
         * from the suspending call.
         */
        @GET("account/logout")
        suspend fun logout(
            @Header("access-token") header: String,
            @Header("uid") user_id: Int,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<LogoutResponseModel>

        /**
         * Same headers and LogoutResponseModel as logout; only the path differs.
         */
        @GET("account/logoutall")
        suspend fun logoutAll(
            @Header("access-token") header: String,
            @Header("uid") user_id: Int,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<LogoutResponseModel>

        /**
         * Both values are placed in the path: videoId 42 and likeOrDislike 1 give
         * "like/video/42/1". videoId is declared Int?, but Retrofit throws
         * IllegalArgumentException for a null path value, so callers must pass a real id. The
         * reply is parsed as ShortsResponse.
         */
        @GET("like/video/{id}/{likeOrDislike}")
        suspend fun likeOrDislike(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Path("id") videoId: Int?,
            @Path("likeOrDislike") likeOrDislike: Int
        ):
                Response<ShortsResponse>

        /**
         * POST whose whole body is the caller's JsonObject, serialized as is; this method takes no
         * "ua" header, unlike its neighbours.
         */
        @POST("user/language/update")
        suspend fun updatelanguage(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Body language_id: JsonObject
        ): Response<UpdateLanguage>

        /**
         * A plain GET with only the shared headers; the trailing comma after the last parameter is
         * allowed in Kotlin.
         */
        @GET("language/list")
        suspend fun getlanguagelist(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,

            ): Response<LanguageList>

        /**
         * The caller builds the JsonObject body; this layer does not check its fields. The delete
         * and complete calls below share these headers and AddVideoToCalendarResponse.
         */
        @POST("calendar/add")
        suspend fun addVideoToCalendar(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Body json: JsonObject
        ): Response<AddVideoToCalendarResponse>

        /**
         * Same headers, body shape and response type as addVideoToCalendar; only the path differs.
         */
        @POST("calendar/delete")
        suspend fun removeVideoFromCalendar(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Body json: JsonObject
        ): Response<AddVideoToCalendarResponse>

        /**
         * Also returns AddVideoToCalendarResponse, so one response parser serves add, delete and
         * complete.
         */
        @POST("calendar/video/complete")
        suspend fun markVideoCompletedInCalendar(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Body json: JsonObject
        ): Response<AddVideoToCalendarResponse>

        /**
         * Both dates are sent verbatim as query strings, percent-encoded by Retrofit; their format
         * is not enforced here.
         */
        @GET("calendar/list")
        suspend fun getCalendarVideosData(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Query("start_date") startDate: String,
            @Query("end_date") endDate: String
        ): Response<CalendarVideoResponseModel>

        /**
         * When searchkey is null, Retrofit omits the "key" parameter and the request is plain
         * "calendar/videos"; an empty string still sends "key=".
         */
        @GET("calendar/videos")
        suspend fun getCalendarSearchBottomSheetdata(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Query("key") searchkey: String?
        ): Response<SearchBottomSheetListModel>

        // Get Channel List
        @GET("channel/list")
        suspend fun getChannels(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Query("type") type: String
        ): Response<ChannelListResponse>

        /**
         * Unlike the rest of this interface, this sends the identity values as query parameters
         * and only the token as a header. The relative path resolves to root +
         * "v1/api/GetchannelSubscriptions" through create. Null channel_id or uid values are left
         * out of the query.
         */
        @GET("api/GetchannelSubscriptions")
        suspend fun getChannelSubscriptions(
            @Header("access-token") header: String,
            @Query("channel_id") channel_id: Int?,
            @Query("uid") uid: Int?,
            @Query("device_id") device_id: String,
            @Query("country_code") country_code: String,
            @Query("pubid") publisher_id: String

        ): Response<ChannelSubscriptionResponseModel>

        /**
         * video_id is a String path segment that Retrofit percent-encodes. show_id is optional:
         * when it is null, the query parameter is omitted.
         */
        @GET("video/{id}")
        suspend fun getSelectedVideo(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Path("id") video_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Query("show_id") showId: String?,
        ): Response<SelectedVideoResponseModel>

        /**
         * The value passed as video_id fills the {id} of "channel/{id}". The reply is parsed as
         * ASTVHomeResponse, the same model the fast-channel and affiliate calls use.
         */
        @GET("channel/{id}")
        suspend fun getChannelHome(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Path("id") video_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ASTVHomeResponse>

        // Get Fast Channel Home
        @GET("fastchannel/{id}")
        suspend fun getFastChannelHome(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,

            @Path("id") video_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ASTVHomeResponse>

        /**
         * bundleId goes into the "package" query parameter. It comes first in the signature, so
         * positional callers must pass it before the token.
         */
        @GET("config")
        suspend fun getConfig(
            @Query("package") bundleId: String,
            @Header("access-token") header: String,
            //common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String

        ): Response<ConfigModel>



        /**
         * The parameter names differ from the other methods (platform, adid, publisherid), but the
         * wire names come from the annotations, so the values land in the usual device_type,
         * dev_id and pubid headers. The url query value is percent-encoded, so a full link can be
         * passed as is.
         */
        @GET("affiliate/analytics")
        suspend fun getAffiliate(
            @Header("access-token") accessToken: String,
            @Header("uid") userId: Int?,
            @Header("country_code") country: String,
            @Header("pubid") publisherid: String,
            @Header("device_type") platform: String,
            @Header("dev_id") adid: String,
            @Header("ip") ip: String,
            @Header("channelid") channelId: String,
            @Query("unique_device_id") unique: String,
            @Query("url") affiliatelink: String,
            @Header("version") version: String,
            @Header("ua") userAgent: String
        ): Response<ASTVHomeResponse>

        /**
         * Home feed as HomeListModel; takes only the shared headers.
         */
        @GET("home")
        suspend fun getHomeVideo(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
        ): Response<HomeListModel>

        /**
         * Despite its name, this requests "category/list" and parses CategoryModel.
         */
        @GET("category/list") //Home Category data
        suspend fun GetTheme(
            @Header("access-token") header: String,
            //common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String

        ): Response<CategoryModel>

        /**
         * A list endpoint with only the shared headers, parsed as PodcastResponseModel.
         */
        @GET("podcast/list")
        suspend fun getPodcastList(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String

        ): Response<PodcastResponseModel>

        /**
         * Same header set as the podcast list, parsed as MagazineListModel.
         */
        @GET("magazine/list")
        suspend fun getMagazinelist(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<MagazineListModel>

        /**
         * The show id fills "show/{id}", and the reply is ShowMetaDataResponseModel; the
         * similar-shows call below uses a different model.
         */
        @GET("show/{id}")
        suspend fun getVideoDetailsByShow(
            @Header("access-token") header: String,
            //common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,

            @Path("id") show_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String

        ): Response<ShowMetaDataResponseModel>



        @GET("show/similar/{showid}")
        suspend fun getSimilarShows(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,

            @Path("showid") show_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ShowDetailsResponseModel>

        /**
         * Same ShortsResponse model as the shorts list and likeOrDislike, keyed by the id in the
         * path.
         */
        @GET("shorts/{id}")
        suspend fun getSelectedShortsVideo(
            @Header("access-token") header: String,
            // common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,

            @Path("id") shorts_id: String
        ): Response<ShortsResponse>

        /**
         * Only the shared headers, with no paging parameters; the trailing comma is allowed in
         * Kotlin.
         */
        @GET("shorts/list")
        suspend fun getShortsApi(
            @Header("access-token") header: String,
            //common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,

            ):
                Response<ShortsResponse>

        // Get Show Listing by category key
        @GET("category/{key}")
        suspend fun getShowByCategoryList(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Path("key") key: String
        ): Response<ShowCategoryDetailsResponseModel>

        /**
         * video_id is a non-null Int query, e.g. 42 gives "?video_id=42". Note that channelid
         * comes before dev_id in this signature.
         */
        @GET("subscription/active")
        suspend fun getSubscriptions(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("channelid") channelid: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Query("video_id") video_id: Int
        ): Response<SubscriptionListResponse>

        /**
         * Only the shared headers; the reply is UserSubscriptionResponseModel.
         */
        @GET("subscription/user")
        suspend fun getUserSubscriptions(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<UserSubscriptionResponseModel>

        /**
         * event_id is sent as a query parameter here, while getSelectedEventDetails puts it in the
         * path.
         */
        @GET("subscription/event")
        suspend fun getSelectedEvent(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Query("event_id") event_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<LiveEventResponseModel>

        /**
         * event_id fills the path segment, so a value containing "/" is percent-encoded rather
         * than splitting the path.
         */
        @GET("event/{event_id}")
        suspend fun getSelectedEventDetails(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Path("event_id") event_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<LiveEventDetailsResponseModel>

        /**
         * Two channel identifiers travel together: the channelid header and the Int channel_id in
         * the path, e.g. 7 gives "schedule/guide/7".
         */
        @GET("schedule/guide/{fast_channelid}")
        suspend fun getLiveSchedule(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("channelid") channelid: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Path("fast_channelid") channel_id: Int
        ): Response<LiveScheduleResponse>

        /**
         * timezone is passed through as a query string, percent-encoded by Retrofit.
         */
        @GET("schedule/fastchannels")
        suspend fun getMultipleLiveChannel(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Query("timezone") timezone: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<MultipleLiveChannelResponseModel>

        /**
         * videoId is a non-null Int query value; the "ua" header comes after it in the signature.
         */
        @GET("subscription/video")
        suspend fun getVideoSubscriptions(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Query("video_id") videoId: Int,
            @Header("ua") useragent: String
        ): Response<VideoSubscriptionResponseModel>

        /**
         * The parameter order starts with uid and puts access-token eighth, so positional callers
         * must follow this signature rather than the usual one. The value named video_time is sent
         * as the "id" query parameter.
         */
        @GET("playlistV2/generateToken")
        suspend fun getVideoToken(

            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Header("access-token") header: String,
            @Header("pubid") publisher_id: String,
            @Header("channelid") channelid: String,
            @Query("id") video_time: String
        ): Response<TokenResponse>

        /**
         * POST with no body parameter; Retrofit sends an empty body, so the shared headers alone
         * identify the request.
         */
        @POST("subscription/token/create")
        suspend fun getToken(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<TokenResponse>

        @Multipart
        @POST("comments/image")
        suspend fun getPhotoUploadUrlApi(
            @Part("description") description: RequestBody,
            @Part image: MultipartBody.Part,
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ImageResponse>

        /**
         * Not multipart: the GIF reference goes in a JsonObject body. The reply is the same
         * ImageResponse as the image upload.
         */
        @POST("comments/gif")
        suspend fun getPhotoUploadUrlApiForGif(
            @Body uri: JsonObject,
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ImageResponse>

        /**
         * Each element of images becomes one part, in list order; an empty list sends only the
         * description part.
         */
        @Multipart
        @POST("post/image")
        suspend fun getPhotoUploadCommunityUrlApi(
            @Part("description") description: RequestBody,
            @Part images: List<MultipartBody.Part>,

            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ImageUploadResponse>

        /**
         * JSON body as in the comment GIF call, but parsed as GifUploadResponse.
         */
        @POST("post/gif")
        suspend fun getGifUploadCommunityUrlApi(
            @Body uri: JsonObject,
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<GifUploadResponse>

        /**
         * Sends no access token; the server sees only uid and device headers, and a null uid omits
         * the uid header.
         */
        @GET("account/otp/resend")
        suspend fun resendOtp(
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<BasicResponse>

        /**
         * Uses GET with a non-null Int path id, e.g. 42 gives "video/42/watched", and returns
         * BasicResponse.
         */
        @GET("video/{id}/watched")
        suspend fun updateWatchlist(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Path("id") video_id: Int,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<BasicResponse>

        /**
         * Returns the same ShowDetailsResponseModel as getWatchlist and getSimilarShows, so one
         * parser covers all three lists.
         */
        @GET("like/show")
        suspend fun getFavouritesList(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ShowDetailsResponseModel>

        /**
         * Only the shared headers; the list is parsed as ShowDetailsResponseModel.
         */
        @GET("show/watchlist")
        suspend fun getWatchlist(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ShowDetailsResponseModel>

        /**
         * Only the shared headers; the reply is FiltersResponse.
         */
        @GET("search/filters")
        suspend fun getSearchFilters(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<FiltersResponse>

        /**
         * POST to the same path as searchByshows below, with the filter criteria in a JsonObject
         * body and no "ua" header. The two are told apart only by HTTP method.
         */
        @POST("show/search")
        suspend fun searchByShowsFilter(
            @Header("access-token") header: String,
            //common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,

            @Body key: JsonObject
        ): Response<ShowListResponseModel>

        /**
         * GET form of "show/search": key and type go in the query string, percent-encoded, e.g.
         * key "a b" is sent as "a%20b".
         */
        @GET("show/search")
        suspend fun searchByshows(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Query("key") key: String,
            @Query("type") type: String,
            @Header("ua") useragent: String
        ): Response<ShowListResponseModel>

        /**
         * Body first and uid before access-token; positional callers must follow this order.
         */
        @POST("user/continueWatching/remove")
        suspend fun continueWatchRemove(
            @Body videoId: JsonObject,
            @Header("uid") uid: Int?,
            @Header("access-token") header: String,
            //common headers
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<RemoveContinueWatching>

        /**
         * Posts to "user/update" with a non-null Int uid. The caller's JSON body is excluded from
         * the log because the factories log headers only.
         */
        @POST("user/update")
        suspend fun setPassword(
            @Body passwordJson: JsonObject,
            @Header("access-token") header: String,
            @Header("uid") user_id: Int,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<LogoutResponseModel>

        /**
         * The subscription to cancel is identified only by the caller's JsonObject body; the reply
         * is BasicResponse.
         */
        @POST("subscription/cancel")
        suspend fun unSubscribe(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String,
            @Body sub_id: JsonObject
        ): Response<BasicResponse>

        fun getX() {
        }

    }

    /**
     * Login, registration and account-link calls, served by getRestService or getMrestService.
     * Most of them send no access token. The suspend methods return Response directly. The others
     * return a Call, which runs only when the caller invokes execute(), which blocks the calling
     * thread, or enqueue(), which runs callbacks. A Call can run once; clone() makes a fresh one
     * for a retry.
     */
    interface RestInterface {
        /**
         * Credentials go as query parameters, percent-encoded by Retrofit, and no access-token or
         * uid header is sent.
         */
        @GET("account/login")
        suspend fun Login(
            @Query("user_email") email_id: String,
            @Query("password") password: String,
            @Query("language_id") language_id: String,
            //common headers
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String

        ): Response<LoginResponseModel>

        /**
         * The whole registration payload is the caller's JsonObject; only device-level headers go
         * with it.
         */
        @POST("account/register")
        suspend fun Register(
            @Body registerJson: JsonObject,
            //common headers
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<RegisterWithEmailResponseModel>

        /**
         * POST with no body, so Retrofit sends an empty one; the device headers alone identify the
         * guest.
         */
        @POST("account/register/guest")
        suspend fun GuestRegister(
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<GuestRegisterResponseModel>

        /**
         * Also a body-less POST. Note the order: token, pubid and channelid come before uid.
         */
        @POST("user/code/generate")
        suspend fun getPinFromServer(
            @Header("access-token") header: String,
            //common headerrs
            @Header("pubid") publisher_id: String,
            @Header("channelid") channelid: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("ua") useragent: String
        ): Response<TVPinGenerationModel>

        /**
         * video_id comes first and fills the path. Here showId is non-null, unlike the optional
         * show_id of getSelectedVideo.
         */
        @GET("video/autoplay/{video_id}")
        suspend fun getAutoPlayVideo(
            @Path("video_id") video_id: String,
            @Header("access-token") header: String,
            //common headers
            @Header("pubid") publisher_id: String,
            @Header("channelid") channelid: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("ua") useragent: String,
            @Query("show_id") showId: String
        ): Response<AutoplayResponseModel>

        /**
         * The id fills "news/{id}", and the reply is ShowNewsDataResponseModel.
         */
        @GET("news/{id}")
        suspend fun getVideoNewsDetailsByShow(
            @Header("access-token") header: String,
            //common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,

            @Path("id") show_id: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<ShowNewsDataResponseModel>

        /**
         * Sends only the email as a query parameter and no uid or token; the reply is
         * BasicResponse.
         */
        @GET("account/passwordReset")
        suspend fun forgotPassword(
            @Query("user_email") user_email: String,
            // common headers
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<BasicResponse>

        /**
         * Returns a Call, so nothing is sent until execute() or enqueue(). A null user_id leaves
         * out the "id" query parameter, and a null uid leaves out the header.
         */
        @GET("account/request/check")
        fun checkLoginStatus(
            @Query("id") user_id: Int?,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Call<LoginStatusCheckResponseModel>

        /**
         * Returns a Call carrying the caller's JSON email body; the reply is
         * LoginWithLinkResponseModel.
         */
        @POST("account/request/send")
        fun emailLinkLogin(
            @Body emailJson: JsonObject,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Call<LoginWithLinkResponseModel>

        /**
         * Requires a non-null Int uid and a token; the rating payload is the caller's JsonObject.
         */
        @POST("user/rating")
        fun userRatingShow(
            @Body rating: JsonObject,
            @Header("access-token") header: String,
            @Header("uid") user_id: Int,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Call<UserRatingResponseModel>

        /**
         * Both path values are required, e.g. show "15" with flag 1 gives "watchlist/show/15/1";
         * the flag travels as its decimal text.
         */
        @GET("watchlist/show/{id}/{watchlistflag}")
        fun addToWatchList(
            @Header("access-token") header: String,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Path("id") show_id: String,
            @Path("watchlistflag") watchlistflag: Int,
            @Header("ua") useragent: String
        ): Call<WatchListShowsResponseModel>

        /**
         * The path values sit between the token and the other headers, and uid is a non-null Int.
         * For example, show "15" with likeflag 0 requests "like/show/15/0".
         */
        @GET("like/show/{id}/{likeflag}")
        fun likeOrUnlikeShow(
            @Header("access-token") header: String,

            @Path("id") show_id: String,

            @Path("likeflag") likeflag: Int,

            @Header("uid") user_id: Int,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Call<LikeDislikeResponseModel>

        /**
         * Returns the same LoginResponseModel as loginViaSocialMedia and verifyOtpFromEmail, so
         * one handler can read all three.
         */
        @POST("account/social/link")
        fun linkSocialAccount(
            @Body registerJson: JsonObject,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Call<LoginResponseModel>

        /**
         * Posts the caller's social login JSON with device headers and no token; the reply is
         * LoginResponseModel.
         */
        @POST("account/social/loginWithoutCode?")
        fun loginViaSocialMedia(
            @Body registerJson: JsonObject,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Call<LoginResponseModel>

        /**
         * The OTP goes in the query string, and only uid and device headers identify the user.
         */
        @GET("account/otp/verify")
        fun verifyOtpFromEmail(
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Query("otp") otp: String,
            @Header("ua") useragent: String
        ): Call<LoginResponseModel>

        /**
         * Posts the caller's receipt JSON without an access token; the reply is BasicResponse.
         */
        @POST("vimeo/receipt/update")
        fun updatePurchaseReceipt(
            @Body receiptJson: JsonObject,
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Call<BasicResponse>
    }

    /**
     * Served only by token(); it has one call and is the only interface whose proxy uses OkHttp's
     * default timeouts with body logging.
     */
    interface TokenService {
        /**
         * app_key, app_bundle_id and fcm_token are query parameters, percent-encoded by Retrofit,
         * and no access-token header is sent. The reply is parsed into SessionTokenResponseModel.
         */
        @GET("account/authenticate")
        suspend fun getSessionToken(
            @Query("app_key") appKey: String,
            @Query("app_bundle_id") bundleId: String,
            @Query("fcm_token") fcm_token: String,
            //common headers
            @Header("uid") uid: Int?,
            @Header("country_code") country_code: String,
            @Header("pubid") publisher_id: String,
            @Header("device_type") device_type: String,
            @Header("dev_id") device_id: String,
            @Header("ip") ip_address: String,
            @Header("channelid") channelid: String,
            @Header("version") version: String,
            @Header("ua") useragent: String
        ): Response<SessionTokenResponseModel>
    }
}
