/*
 * Declares the HTTP endpoints of a billing and point-of-sale backend as a Retrofit service
 * interface. Retrofit builds the implementation, resolves each relative path against the base URL
 * of the Retrofit instance that creates it, and serializes each @Body object with that instance's
 * converter. Every method only returns an unstarted Call, so no request is sent until the caller
 * runs execute() or enqueue(), and a Call can run once unless it is cloned. Most methods take the
 * token as a raw authorization header value, which Retrofit sends exactly as passed, with no
 * scheme prefix added. Only login, register and the four argument-free GET calls leave that header
 * out, so they are the calls usable before a token exists.
 */
package api.billing

import com.ginexpos.petshop.billing.model.AddProductInput
import com.ginexpos.petshop.billing.model.AddProductOutput
import com.ginexpos.petshop.billing.model.AppControlDetailsOutput
import com.ginexpos.petshop.billing.model.CategoryOutput
import com.ginexpos.petshop.billing.model.CategorySequenceInput
import com.ginexpos.petshop.billing.model.CustomerDetailsOutput
import com.ginexpos.petshop.billing.model.DashboardOutput
import com.ginexpos.petshop.billing.model.EmpOutput
import com.ginexpos.petshop.billing.model.Input
import com.ginexpos.petshop.billing.model.InputField
import com.ginexpos.petshop.billing.model.LoginInput
import com.ginexpos.petshop.billing.model.LoginOutput
import com.ginexpos.petshop.billing.model.LowStockProductOutput
import com.ginexpos.petshop.billing.model.NewProductOutput
import com.ginexpos.petshop.billing.model.OrderDetailsOutput
import com.ginexpos.petshop.billing.model.PdfOutput
import com.ginexpos.petshop.billing.model.PlaceOrder
import com.ginexpos.petshop.billing.model.PlanDetailsOutput
import com.ginexpos.petshop.billing.model.PosFeaturesDetailsOutput
import com.ginexpos.petshop.billing.model.PrinterOutput
import com.ginexpos.petshop.billing.model.ProductInput
import com.ginexpos.petshop.billing.model.ProductReportOutput
import com.ginexpos.petshop.billing.model.ProfileOutput
import com.ginexpos.petshop.billing.model.ReportOutput
import com.ginexpos.petshop.billing.model.SaleReportOutput
import com.ginexpos.petshop.billing.model.SearchInput
import com.ginexpos.petshop.billing.model.SequenceInput
import com.ginexpos.petshop.billing.model.ShopPlanDetailsOutput
import com.ginexpos.petshop.billing.model.StatusResponse
import com.ginexpos.petshop.billing.model.StatusUpdateInput
import com.ginexpos.petshop.billing.model.StockProductOutput
import com.ginexpos.petshop.billing.model.SubCategoryOutput
import com.ginexpos.petshop.billing.model.SubCategorySequenceInput
import com.ginexpos.petshop.billing.model.UnitOutput
import com.ginexpos.petshop.billing.model.UpdateOrderInput
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Each non-multipart method asks for JSON through a fixed Accept header. The three multipart
 * uploads send no Accept header of their own.
 */
interface BillingApi {

    /**
     * Sends no authorization header. LoginInput is also the body for profile, password, register,
     * OTP and subscription calls, so which of its fields are filled decides what each request
     * means.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("login")
    fun login(
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    /**
     * The reply is read into LoginOutput, the same type login returns, so a maintainer changing
     * that type affects both flows.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_profile")
    fun editProfile(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    /**
     * Uses the same LoginInput body as login, so the password fields travel in that shared shape.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("change_password")
    fun changePassword(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    /**
     * StatusUpdateInput also serves the delete and stock calls below, so the path alone tells the
     * server which action to take.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_status_update")
    fun updateCategoryStatus(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("subcategory_status_update")
    fun updateSubCategoryStatus(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @Multipart
    @POST("add_category")
    fun addCategory(
        @Header("authorization") jwtToken: String,
        @Part image: ArrayList<MultipartBody.Part>,
        @Part("category_name") type: RequestBody,
        @Part("status") status: RequestBody
    ): Call<StatusResponse>

    /**
     * Takes exactly one part rather than a list, so this call can't be made without an image.
     */
    @Multipart
    @POST("add_shop_image")
    fun addShopImage(
        @Header("authorization") jwtToken: String,
        @Part image: MultipartBody.Part
    ): Call<StatusResponse>

    /**
     * Has the same layout as addCategory plus a category_id part. The part names must match the
     * server's form fields exactly, or the values are not matched up.
     */
    @Multipart
    @POST("edit_category")
    fun editCategory(
        @Header("authorization") jwtToken: String,
        @Part image: ArrayList<MultipartBody.Part>,
        @Part("category_id") category_id: RequestBody,
        @Part("category_name") category_name: RequestBody,
        @Part("status") status: RequestBody
    ): Call<StatusResponse>

    /**
     * The order of categories is carried entirely in CategorySequenceInput, and the reply only
     * reports status.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_seq_update")
    fun updateCategorySequence(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: CategorySequenceInput
    ): Call<StatusResponse>

    /**
     * This is the subcategory counterpart of updateCategorySequence, with its own body type.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("sub_category_seq_update")
    fun updateSubCategorySequence(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: SubCategorySequenceInput
    ): Call<StatusResponse>

    /**
     * Delete reuses StatusUpdateInput, so the identifying field in that object must be set even
     * though no status is changing.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_category")
    fun deleteCategory(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * get_category, items_get_all_category and stock_category all parse into CategoryOutput, so
     * one model must fit all three replies.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_category")
    fun getCategories(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<CategoryOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("items_get_all_category")
    fun getItemCategories(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<CategoryOutput>

    /**
     * The body has the same PlaceOrder shape as createOrder, and only the path separates editing
     * from creating.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_order")
    fun editOrder(
        @Header("authorization") jwtToken: String,
        @Body placeOrder: PlaceOrder
    ): Call<StatusResponse>

    /**
     * This call and getAllProducts differ only by path and share the StockProductOutput reply
     * type.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_stock_product")
    fun getStockProduct(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<StockProductOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_all_product")
    fun getAllProducts(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<StockProductOutput>

    /**
     * The POS product list, getProduct and searchProducts all parse into NewProductOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_pos_product")
    fun getPosProducts(
        @Header("authorization") jwtToken: String,
        @Body productInput: ProductInput
    ): Call<NewProductOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_product")
    fun getProduct(
        @Header("authorization") jwtToken: String,
        @Body productInput: ProductInput
    ): Call<NewProductOutput>


    /**
     * Unlike categories, subcategories are sent as a plain JSON body, so this call has no image
     * upload.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("add_sub_category")
    fun addSubCategory(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>


    /**
     * Three other subcategory lookups below also return SubCategoryOutput, each from a different
     * path.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_sub_category")
    fun getSubCategories(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<SubCategoryOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_sub_category")
    fun getCategorySubCategories(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<SubCategoryOutput>


    /**
     * Takes the same InputField body as addSubCategory, and the path decides between create and
     * edit.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_sub_category")
    fun editSubCategory(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_sub_category")
    fun deleteSubCategory(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>


    /**
     * Units follow the same add, edit and delete pattern, with InputField for writes and
     * StatusUpdateInput for deletes.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("add_unit")
    fun addUnit(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_unit")
    fun editUnit(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>


    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_unit")
    fun deleteUnit(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * The path is the bare word "unit", unlike the verb-prefixed paths of the other calls.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("unit")
    fun getUnits(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<UnitOutput>

    /**
     * AddProductInput is shared with editProduct, so one model carries the fields for both
     * creating and editing a product.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("add_product")
    fun addProduct(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: AddProductInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_product")
    fun editProduct(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: AddProductInput
    ): Call<StatusResponse>

    /**
     * This call and updateRecommendedStatus send the same body type to different paths, each
     * toggling a separate flag on the server.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("product_status_update")
    fun updateProductStatus(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("recommended_status_update")
    fun updateRecommendedStatus(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * Product order goes in SequenceInput, a different type from the category and subcategory
     * sequence bodies.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("product_seq_update")
    fun updateProductSequence(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: SequenceInput
    ): Call<StatusResponse>

    /**
     * The reply is read into AddProductOutput, not NewProductOutput, so single-product detail has
     * its own model.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("single_product_detail")
    fun getSingleProductDetail(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<AddProductOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_product")
    fun deleteProduct(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    /**
     * The plan request is sent as an InputField body and answered only with a status.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_plan_request")
    fun requestPlan(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    /**
     * The reply is read into StatusResponse, unlike order_list and mobile_no_based_search_order,
     * which return ReportOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("search_order")
    fun searchOrders(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<StatusResponse>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("search_product")
    fun searchProducts(
        @Header("authorization") jwtToken: String,
        @Body searchInput: SearchInput
    ): Call<NewProductOutput>

    /**
     * The stock and inventory searches take the same SearchInput as searchProducts but parse into
     * StockProductOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("stock_search_product")
    fun searchStockProducts(
        @Header("authorization") jwtToken: String,
        @Body searchInput: SearchInput
    ): Call<StockProductOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("inventry_search_product")
    fun searchInventoryProducts(
        @Header("authorization") jwtToken: String,
        @Body searchInput: SearchInput
    ): Call<StockProductOutput>

    /**
     * Placing an order returns only a status, so any order details must be fetched afterwards, for
     * example through getOrderDetail.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("create_order")
    fun createOrder(
        @Header("authorization") jwtToken: String,
        @Body placeOrder: PlaceOrder
    ): Call<StatusResponse>

    /**
     * The order to delete is named through an InputField body, not StatusUpdateInput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("delete_order")
    fun deleteOrder(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    /**
     * The order list and the mobile-number search share Input as the body and ReportOutput as the
     * reply.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("order_list")
    fun searchOrdersReport(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<ReportOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("mobile_no_based_search_order")
    fun searchOrdersByMobile(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<ReportOutput>

    /**
     * Summary figures come back as DashboardOutput, and the filters travel in the shared Input
     * body.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("dashboard")
    fun getDashboard(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<DashboardOutput>

    /**
     * Low-stock items have their own reply type, LowStockProductOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("low_stock_list")
    fun getLowStockList(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<LowStockProductOutput>

    /**
     * Like login, this call sends no authorization header and answers with LoginOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("register")
    fun register(
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    /**
     * Unlike login and register, the password-recovery and OTP calls carry an authorization
     * header, so the caller must supply a value for it.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("forgot_password")
    fun forgotPassword(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("verify_otp")
    fun verifyOtp(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("verify_otp_forgot_password")
    fun verifyForgotPasswordOtp(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    /**
     * Subscription changes reuse LoginInput as the body but return only StatusResponse.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("subscription_update")
    fun updateSubscription(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<StatusResponse>

    /**
     * getPlans lists the plans on offer, while shop_subscription_details returns the shop's
     * current plan in ShopPlanDetailsOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("get_plans")
    fun getPlans(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: Input
    ): Call<PlanDetailsOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("shop_subscription_details")
    fun getShopSubscriptionDetails(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: Input
    ): Call<ShopPlanDetailsOutput>

    /**
     * Stock changes are sent through StatusUpdateInput, the same body used for status toggles and
     * deletes.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("update_stock_product")
    fun updateStockProduct(
        @Header("authorization") jwtToken: String,
        @Body statusUpdateInput: StatusUpdateInput
    ): Call<StatusResponse>

    @GET("printer_sizes")
    @Headers("Accept:application/json; charset=UTF-8")
    fun getPrinterSizes(): Call<PrinterOutput>

    /**
     * The app control settings are fetched without a token, so this can run before login.
     */
    @GET("app_control")
    @Headers("Accept:application/json; charset=UTF-8")
    fun getAppControl(): Call<AppControlDetailsOutput>

    /**
     * shareInvoice and updateOrderPayment share UpdateOrderInput as the body. Only this one
     * returns PdfOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("share_invoice")
    fun shareInvoice(
        @Header("authorization") jwtToken: String,
        @Body updateOrderInput: UpdateOrderInput
    ): Call<PdfOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("update_order_payment")
    fun updateOrderPayment(
        @Header("authorization") jwtToken: String,
        @Body updateOrderInput: UpdateOrderInput
    ): Call<StatusResponse>

    /**
     * The customer list is requested with the shared Input body.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("customer_list")
    fun getCustomerList(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: Input
    ): Call<CustomerDetailsOutput>

    /**
     * getMyProfile reads the profile into ProfileOutput. The profile-editing calls reply with
     * LoginOutput instead.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("my_profile")
    fun getMyProfile(
        @Header("authorization") jwtToken: String,
        @Body input: Input
    ): Call<ProfileOutput>


    /**
     * This is a second profile-edit path with the same body and reply types as editProfile.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("new_edit_profile")
    fun editNewProfile(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>


    @Headers("Accept:application/json; charset=UTF-8")
    @POST("stock_category")
    fun getStockCategories(
        @Header("authorization") jwtToken: String,
        @Body input: Input,
    ): Call<CategoryOutput>

    /**
     * The city list is parsed into PrinterOutput, the same type as getPrinterSizes, so both
     * replies must fit that one shape.
     */
    @GET("get_city")
    @Headers("Accept:application/json; charset=UTF-8")
    fun getCities(): Call<PrinterOutput>

    /**
     * Employee profile edits take LoginInput and return LoginOutput, like the owner profile calls.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("edit_emp_profile")
    fun editEmployeeProfile(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: LoginInput
    ): Call<LoginOutput>

    /**
     * This is a GET that carries the token as a header, since a GET request can't carry a body.
     */
    @GET("employee_list")
    @Headers("Accept:application/json; charset=UTF-8")
    fun getEmployeeList(
        @Header("authorization") jwtToken: String
    ): Call<EmpOutput>

    /**
     * The product report, sales report and employee sales report each take the shared Input body
     * for their filters.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("product_based_report")
    fun getProductReport(
        @Header("authorization") jwtToken: String,
        @Body input: Input,
    ): Call<ProductReportOutput>

    /**
     * The report password is checked on the server, and only a status comes back.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("check_report_password")
    fun checkReportPassword(
        @Header("authorization") jwtToken: String,
        @Body dashboardInput: InputField
    ): Call<StatusResponse>

    /**
     * all_sub_category and category_all_sub_category differ only by path and share the
     * SubCategoryOutput reply.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("all_sub_category")
    fun getAllSubCategoryList(
        @Header("authorization") jwtToken: String,
        @Body input: Input,
    ): Call<SubCategoryOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("category_all_sub_category")
    fun getAllSubCategories(
        @Header("authorization") jwtToken: String,
        @Body input: Input,
    ): Call<SubCategoryOutput>

    /**
     * The order to look up is named in the shared Input body, and its details come back as
     * OrderDetailsOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("order_detail")
    fun getOrderDetail(
        @Header("authorization") jwtToken: String,
        @Body reportInput: Input,
    ): Call<OrderDetailsOutput>

    /**
     * POS features are fetched without a token, like the other argument-free GET calls.
     */
    @GET("pos_features")
    @Headers("Accept:application/json; charset=UTF-8")
    fun getPosFeatures(): Call<PosFeaturesDetailsOutput>

    /**
     * The employee sales report and the sales report both parse into SaleReportOutput.
     */
    @Headers("Accept:application/json; charset=UTF-8")
    @POST("employee_based_sales_report")
    fun getEmployeeSalesReport(
        @Header("authorization") jwtToken: String,
        @Body input: Input,
    ): Call<SaleReportOutput>

    @Headers("Accept:application/json; charset=UTF-8")
    @POST("sales_based_report")
    fun getSalesReport(
        @Header("authorization") jwtToken: String,
        @Body input: Input,
    ): Call<SaleReportOutput>

    /**
     * Logout is a GET that carries the token. The server is only told once the returned Call is
     * executed.
     */
    @GET("logout")
    @Headers("Accept:application/json; charset=UTF-8")
    fun logout(
        @Header("authorization") jwtToken: String,
    ): Call<StatusResponse>

}
