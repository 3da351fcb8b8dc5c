package unnamed;

import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;
import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.Office;
import com.zaldevex.agricultural.mobile.entity.OrderInfo;
import com.zaldevex.agricultural.mobile.entity.ProdUnit;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.PropertyName;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.SupplierCategory;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.WmsIOBound;
import com.zaldevex.agricultural.mobile.entity.http.PaySuccessInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.entity.http.req.ClearAccountReq;
import com.zaldevex.agricultural.mobile.entity.http.req.LoginReq;
import com.zaldevex.agricultural.mobile.entity.http.req.MemberReq;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderReq;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderStatisticsReq;
import com.zaldevex.agricultural.mobile.entity.http.req.ProdTypeinReq;
import com.zaldevex.agricultural.mobile.entity.http.req.QuickPayRequest;
import com.zaldevex.agricultural.mobile.entity.http.req.RefundOrderReq;
import com.zaldevex.agricultural.mobile.entity.http.req.RegisterCodeReq;
import com.zaldevex.agricultural.mobile.entity.http.req.WmsDetailsReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderDetail;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.UploadFileResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.WarehouseWarningResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.WmsDetailsResp;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 *   定义请求接口
 */
public interface ApiService {

    /**
     * 用户登录
     *
     * @param loginReq 登录请求参数
     * @return 登录凭证
     */
    @POST("login")
    Observable<HttpResp<String>> login(@Body LoginReq loginReq);


    /**
     * 文件上传
     *
     * @param params 上传的文件参数
     * @return 文件信息集合
     */
    @POST("file/upload")
    @Multipart
    Observable<HttpResp<List<UploadFileResp>>> uploadFiles(@PartMap Map<String, RequestBody> params);

    /**
     * 检查手机号
     *
     * @param mobile 手机号
     * @return 是否手机号是已经存在
     */
    @GET("member-info/mobile/{mobile}")
    Observable<HttpResp<Boolean>> checkMobileExists(@Path("mobile") String mobile);


    /**
     * 检测会员编号是否存在
     *
     * @param shopCode 会员编号
     * @return 是否会员编号存在
     */
    @GET("member-info/code/{code}")
    Observable<HttpResp<Boolean>> checkMemberCode(@Path("code") String shopCode);

    /**
     * 获取会员列表信息
     *
     * @param req 请求参数
     * @return 分页列表信息
     */
    @POST("member-info/list")
    Observable<HttpResp<List<MemberInfo>>> listMembers(@Body MemberReq req,
                                                       @Query("pageNum") int page,
                                                       @Query("pageSize") int limit);

    /**
     * 删除用户商店信息
     *
     * @param id 商店id
     * @return 结果
     */
    @DELETE("member-info/shop/{id}")
    Observable<HttpResp<Integer>> deleteMemberShop(@Path("id") Long id);

    /**
     * 更新用户商店信息
     *
     * @param req 请求参数
     * @return 结果
     */
    @PATCH("member-info/shop")
    Observable<HttpResp> updateMemberShop(@Body MemberInfo req);

    /**
     * 新添加会员信息
     *
     * @param req 请求参数
     * @return 结果
     */
    @POST("member-info")
    Observable<HttpResp<Object>> addMember(@Body MemberInfo req);

    /**
     * 更新会员组信息
     *
     * @param memberGroup 请求参数
     * @return 结果码
     */
    @PATCH("/member-group")
    Observable<HttpResp> updateMemberGroup(@Body MemberGroup memberGroup);

    /**
     * 删除会员组
     *
     * @param id 会员组ID
     * @return 结果码
     */
    @DELETE("/member-group/{id}")
    Observable<HttpResp> deleteMemberGroup(@Path("id") Long id);

    /**
     * 检测会员组是否有重名的
     *
     * @param name 会员组名称
     * @return 是否重名
     */
    @GET("/member-group/name")
    Observable<HttpResp<Boolean>> checkMemberGroupName(@Query("name") String name);

    /**
     * 获取会员组信息
     *
     * @param id 会员组ID
     * @return 会员组详细信息
     */
    @GET("/member-group/{id}")
    Observable<HttpResp<MemberGroup>> getMemberGroup(@Path("id") Long id);

    /**
     * 添加会员组
     *
     * @param memberGroup 会员组信息
     * @return 结果码
     */
    @POST("/member-group")
    Observable<HttpResp> addMemberGroup(@Body MemberGroup memberGroup);

    /**
     * 获取会员组列表
     *
     * @param pageNum  当前页码
     * @param pageSize 每页记录数
     * @return 会员组列表
     */
    @GET("/member-group/all")
    Observable<HttpResp<List<MemberGroup>>> getMemberGroups(@Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * 通过身份标识获取会员信息
     *
     * @param identity 身份标识
     * @return 会员信息
     */
    @GET("/member-info/login")
    Observable<HttpResp<MemberInfo>> getMemberByIdentity(@Query("identity") String identity);

    /**
     * 通过ID获取会员信息
     *
     * @param id 会员ID
     * @return 会员信息
     */
    @GET("member-info/{id}")
    Observable<HttpResp<MemberInfo>> getMember(@Path("id") Long id);

    /**
     * 登出
     *
     * @param userId 用户ID
     * @return 结果码
     */
    @GET("logout/{userId}")
    Observable<HttpResp> logout(@Path("userId") Long userId);

    /**
     * 获取订单信息
     *
     * @param req        请求参数
     * @param pageNumber 页码
     * @param pageSize   每页大小
     * @return 订单的分页信息
     */
    @POST("order-info")
    Observable<HttpResp<List<OrderInfo>>> listOrders(@Body OrderReq req,
                                                     @Query("pageNum") int pageNumber,
                                                     @Query("pageSize") int pageSize);

    /**
     * 获取订单详情
     *
     * @param orderNo 订单号
     * @return 订单的详细信息
     */
    @GET("order-info/order-details")
    Observable<HttpResp<OrderDetail>> getOrderDetail(@Query("orderNo") String orderNo);

    /**
     * 获取订单统计状况
     *
     * @param req 请求参数
     * @return 统计状况
     */
    @POST("order-info/statistics")
    Observable<HttpResp<OrderStatisticsResp>> getOrderStatistics(@Body OrderStatisticsReq req);

    /**
     * 获取赊账订单
     *
     * @param pageNumber 页码
     * @param pageSize   每页大小
     * @param req        请求参数
     * @return 订单的分页信息
     */
    @POST("order-info/on-credit")
    Observable<HttpResp<List<OrderInfo>>> getCreditOrders(@Query("pageNum") int pageNumber,
                                                          @Query("pageSize") int pageSize,
                                                          @Body OrderReq req);

    /**
     * 获取商品目录
     *
     * @param type  目录类型
     * @param page  页码
     * @param limit 分页大小
     * @return 目录列表
     */
    @GET("/product-category/type/{type}")
    Observable<HttpResp<List<ProductCategory>>> getProductCategories(@Path("type") String type,
                                                                     @Query("pageNum") int page,
                                                                     @Query("pageSize") int limit);

    /**
     * 获取商品SKU信息
     *
     * @param categoryId 分类ID
     * @param name       商品名称
     * @param barCode    条码信息
     * @param pageNum    页码
     * @param pageSize   页宽
     * @return 商品信息
     */
    @GET("/product-info/sku")
    Observable<HttpResp<List<SkuProd>>> getSkus(@Query("categoryId") Long categoryId,
                                                @Query("name") String name,
                                                @Query("barCode") String barCode,
                                                @Query("pageNum") int pageNum,
                                                @Query("pageSize") int pageSize);


    /**
     * 出入库单列表
     *
     * @param pageNum       页码
     * @param pageSize      页宽
     * @param type          类型
     * @param warehouseName 仓库名称
     * @param code          单号
     * @return 出入库单分页列表
     */
    @GET("/wms/in-out-bound")
    Observable<HttpResp<List<WmsIOBound>>> getInOutBounds(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("type") String type,
                                                          @Query("warehouseName") String warehouseName,
                                                          @Query("code") String code);

    /**
     * 快速支付
     *
     * @param request 请求参数
     * @return 结果信息
     */
    @POST("order/quick-pay")
    Observable<HttpResp<PaySuccessInfo>> quickPay(@Body QuickPayRequest request);

    /**
     * 添加出入库单
     *
     * @param bound 出入库单
     * @return 结果码
     */
    @POST("/wms/in-out-bound")
    Observable<HttpResp> addInOutBound(@Body WmsIOBound bound);

    /**
     * 授信结算
     *
     * @param req 请求参数
     * @return 结账结果
     */
    @POST("order-info/clear-account")
    Observable<HttpResp> clearAccount(@Body ClearAccountReq req);

    /**
     * 退回订单
     *
     * @param req 请求参数
     * @return 退货结果
     */
    @POST("order/refund")
    Observable<HttpResp> refundOrder(@Body RefundOrderReq req);

    /**
     * This path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segments of the base URL. Paths here without a leading slash, such as login or order-info,
     * are appended to the base URL instead. Both styles are mixed in this interface, so putting
     * the base URL under a prefix affects only the relative ones. The body is required, and
     * Retrofit rejects a null body when it creates the request.
     */
    @POST("/crawler/es/product")
    Observable<HttpResp<List<AgriculturalProduct>>> searchEsProducts(@Body RegisterCodeReq req);

    /**
     * 获取处方打印信息
     *
     * @param orderNo 订单号
     * @return 打印信息
     */
    @GET("order-info/prescription/{orderNo}")
    Observable<HttpResp<PrintInfo>> getPrescriptionPrint(@Path("orderNo") String orderNo);

    /**
     * This uses the same query keys as getSkus but a different endpoint and a different parameter
     * order, with paging first and filters after. A null categoryId, name or barCode is left out
     * of the query string entirely. An empty string is still sent as an empty value.
     */
    @GET("/product-info")
    Observable<HttpResp<List<SkuProd>>> searchProducts(@Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("categoryId") Long categoryId,
                                                       @Query("name") String name,
                                                       @Query("barCode") String barCode);

    /**
     * 根据二维码编号获取商品列表
     *
     * @param unitCode 商品编号
     * @return 商品列表
     */
    @GET("/product-info/qr-code")
    Observable<HttpResp<List<SkuProd>>> getSkuByQrCode(@Query("unitCode") String unitCode);

    /**
     * 获取仓库列表信息
     *
     * @param pageNum  当前页数
     * @param pageSize 页大小
     * @param status   状态
     * @return 仓库列表
     */
    @GET("/wms/warehouse")
    Observable<HttpResp<List<Warehouse>>> getWarehouses(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("status") String status);

    /**
     * The Java parameter productName goes out as the query key name. A null warehouseId is omitted
     * from the URL, so the request carries no warehouse filter rather than an empty one. Paging
     * uses the same pageNum and pageSize keys as the other list calls.
     */
    @GET("/wms/warehouse-warning/overLine")
    Observable<HttpResp<List<WarehouseWarningResp>>> getWarehouseWarnings(@Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("name") String productName,
                                                                          @Query("warehouseId") Long warehouseId);

    /**
     * This path is rooted at the host. The result is typed Object, so its content has no
     * compile-time shape and callers must check what they receive. The body must be non-null.
     */
    @POST("/product-scan/argi")
    Observable<HttpResp<Object>> scanProdType(@Body ProdTypeinReq req);

    /**
     * This is a POST that still pages through the query string, with pageNum and pageSize beside
     * the body. The filters travel only in the body. Reordering the two int parameters compiles
     * but swaps page and size.
     */
    @POST("/product-info/wms/details")
    Observable<HttpResp<List<WmsDetailsResp>>> getWmsDetails(@Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize,
                                                             @Body WmsDetailsReq req);

    /**
     * The id is written into the path as text. A null id makes Retrofit throw
     * IllegalArgumentException when the request is built, because path values must not be null.
     */
    @GET("/sys/office/{id}")
    Observable<HttpResp<Office>> getOffice(@Path("id") Long id);
    /**
     * Only paging is sent, and no filter parameter exists for this call. The path is rooted at the
     * host like the other slash-prefixed endpoints.
     */
    @GET("/product-unit")
    Observable<HttpResp<List<ProdUnit>>> getProductUnits(@Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);

    /**
     * Both values fill path segments and are URL-encoded, so a slash inside type or multiSelect
     * becomes %2F instead of adding a segment. Either value being null fails when the request is
     * built. multiSelect is a String, so the server sees exactly its text.
     */
    @GET("/property-name/name/{type}/{multiSelect}")
    Observable<HttpResp<List<PropertyName>>> getPropertyNames(@Path("type") String type, @Path("multiSelect") String multiSelect);

    /**
     * 更新出入库单
     *
     * @param req 出入库单
     * @return 结果码
     */
    @PATCH("/wms/in-out-bound")
    Observable<HttpResp> updateInOutBound(@Body WmsIOBound req);


    /**
     * 删除出入库单
     *
     * @param boundId 出入库单ID
     * @return 结果码
     */
    @DELETE("/wms/in-out-bound/{id}")
    Observable<HttpResp> deleteInOutBound(@Path("id") Long boundId);

    /**
     * 确认出入库单
     *
     * @param boundId 出入库单ID
     * @return 处理结果信息
     */
    @PATCH("/wms/in-out-bound/confirm/{id}")
    Observable<HttpResp> confirmInOutBound(@Path("id") Long boundId);

    /**
     * 获取出入库单详情
     *
     * @param boundId 出入库单ID
     * @return 出入库单详情
     */
    @GET("/wms/in-out-bound/{id}")
    Observable<HttpResp<WmsIOBound>> getInOutBound(@Path("id") Long boundId);


    /**
     * 获取分类目录列表
     *
     * @param pageNumber 页码
     * @param pageSize   每页大小
     * @param useStatus  状态
     * @return 分类目录列表
     */
    @GET("/wms/supplier-category")
    Observable<HttpResp<List<SupplierCategory>>> getSupplierCategories(@Query("pageNum") int pageNumber,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("status") String useStatus);
    /**
     * 添加分类目录
     *
     * @param cate 分类目录实体
     * @return 结果信息
     */
    @POST("/wms/supplier-category")
    Observable<HttpResp<Object>> addSupplierCategory(@Body SupplierCategory cate);


    /**
     * 更新分类目录
     *
     * @param cate 分类目录实体
     * @return 结果码
     */
    @PATCH("/wms/supplier-category")
    Observable<HttpResp> updateSupplierCategory(@Body SupplierCategory cate);


    /**
     * 删除分类目录
     *
     * @param id 目录ID
     * @return 响应的消息
     */
    @DELETE("/wms/supplier-category/{id}")
    Observable<HttpResp<Object>> deleteSupplierCategory(@Path("id") Long id);

    /**
     * 检测目录名称是否已经存在
     *
     * @param categoryName 目录名称
     * @return 是否存在的消息
     */
    @GET("/wms/supplier-category/name")
    Observable<HttpResp<Boolean>> checkSupplierCategoryName(@Query("name") String categoryName);

    /**
     * 启用目录
     *
     * @param id 供应商分类目录ID
     * @return 启用结果消息
     */
    @PATCH("/wms/supplier-category/enable/{id}")
    Observable<HttpResp<Object>> enableSupplierCategory(@Path("id") Long id);

    /**
     * 禁用目录
     *
     * @param id 供应商分类目录ID
     * @return 禁用结果的消息
     */
    @PATCH("/wms/supplier-category/disable/{id}")
    Observable<HttpResp<Object>> disableSupplierCategory(@Path("id") Long id);


    /**
     * 获取供应商列表
     *
     * @param pageNum  页码
     * @param pageSize 每页大小
     * @param name     供应商名称
     * @return 供应商列表信息
     */
    @GET("/wms/supplier")
    Observable<HttpResp<List<Supplier>>> getSuppliers(@Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("name") String name);

    /**
     * 修改供应商信息
     *
     * @param supplier 供应商信息
     * @return 结果码
     */
    @PATCH("/wms/supplier")
    Observable<HttpResp> updateSupplier(@Body Supplier supplier);

    /**
     * 添加供应商信息
     *
     * @param supplier 供应商信息
     * @return 结果码
     */
    @POST("/wms/supplier")
    Observable<HttpResp> addSupplier(@Body Supplier supplier);

    /**
     * 检测营业执照是否已经存在
     *
     * @param businessLicence 营业执照
     * @return 检测结果信息
     */
    @GET("/wms/supplier/business-licence")
    Observable<HttpResp<Boolean>> checkBusinessLicence(@Query("businessLicence") String businessLicence);

    /**
     * 检测经营许可证是否已经存在
     *
     * @param businessWarrant 经营许可证
     * @return 检测结果信息
     */
    @GET("/wms/supplier/business-warrant")
    Observable<HttpResp<Boolean>> checkBusinessWarrant(@Query("businessWarrant") String businessWarrant);

    /**
     * 检测供应商名称是否已经存在
     *
     * @param name 供应商名称
     * @return 检测结果信息
     */
    @GET("/wms/supplier/name")
    Observable<HttpResp<Boolean>> checkSupplierName(@Query("name") String name);

    /**
     * 检测生产许可证是否已经存在
     *
     * @param productionLicence 生产许可证编号
     * @return 检测结果信息
     */
    @GET("/wms/supplier/production-license")
    Observable<HttpResp<Boolean>> checkProductionLicence(@Query("productionLicense")String productionLicence);


    /**
     * 删除供应商信息
     *
     * @param id 供应商ID
     * @return 删除结果信息
     */
    @DELETE("/wms/supplier/{id}")
    Observable<HttpResp> deleteSupplier(@Path("id")Long id);

    /**
     * 通过供应商ID获取供应商信息
     *
     * @param id 供应商ID
     * @return 查询结果信息
     */
    @GET("/wms/supplier/{id}")
    Observable<HttpResp<Supplier>> getSupplier(@Path("id")Long id);

    /**
     * This is a relative path without a leading slash, so it resolves against the full base URL
     * and keeps any base path prefix, unlike the slash-rooted endpoints. No paging parameters are
     * sent.
     */
    @GET("agri/remark")
    Observable<HttpResp<List<PrintNote>>> getRemarks();

}
