/*
 * Implements every ApiService endpoint by passing the call, with its arguments in the same order,
 * to the ApiService held in api and returning that service's Observable unchanged. No method adds
 * checks, caching, retries or error handling, so results, threading and failures all come from the
 * wrapped instance. The only state is that one reference, set in the constructor.
 * ApiProvider.getApi returns this type, so code that obtains the api through it reaches the
 * service through these forwards.
 */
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

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * wrapper that delegates every call to the wrapped api
 */
public final class DelegatingApi implements ApiService {

    /**
     * The sole delegate, assigned only in the constructor and read by every method. If it is null,
     * the first call on this object throws NullPointerException.
     */
    private ApiService api;

    /**
     * Stores the reference as given, with no null check, so a null argument is accepted here and
     * only fails later, when a method is called.
     */
    public DelegatingApi(final ApiService api) {
        this.api = api;
    }


    @Override
    public Observable<HttpResp<String>> login(LoginReq req) {
        return api.login(req);
    }


    @Override
    public Observable<HttpResp<List<UploadFileResp>>> uploadFiles(Map<String, RequestBody> map) {
        return api.uploadFiles(map);
    }

    @Override
    public Observable<HttpResp<Boolean>> checkMobileExists(String mobile) {
        return api.checkMobileExists(mobile);
    }

    @Override
    public Observable<HttpResp<Boolean>> checkMemberCode(String code) {
        return api.checkMemberCode(code);
    }

    /**
     * The request body comes first and paging second, as in ApiService. page and limit are sent as
     * the pageNum and pageSize query values.
     */
    @Override
    public Observable<HttpResp<List<MemberInfo>>> listMembers(MemberReq req, int page, int limit) {
        return api.listMembers(req, page, limit);
    }

    /**
     * Unlike most delete calls, the response carries an Integer payload, passed through as-is.
     */
    @Override
    public Observable<HttpResp<Integer>> deleteMemberShop(Long id) {
        return api.deleteMemberShop(id);
    }

    @Override
    public Observable<HttpResp> updateMemberShop(MemberInfo info) {
        return api.updateMemberShop(info);
    }

    @Override
    public Observable<HttpResp<Object>> addMember(MemberInfo info) {
        return api.addMember(info);
    }

    @Override
    public Observable<HttpResp<MemberInfo>> getMember(Long id) {
        return api.getMember(id);
    }


    @Override
    public Observable<HttpResp> logout(Long userId) {
        return api.logout(userId);
    }

    /**
     * Order listing takes the body first and paging after it; getCreditOrders below takes the same
     * three values in the reverse order.
     */
    @Override
    public Observable<HttpResp<List<OrderInfo>>> listOrders(OrderReq orderReq, int pageNumber, int pageSize) {
        return api.listOrders(orderReq, pageNumber, pageSize);
    }

    @Override
    public Observable<HttpResp<OrderDetail>> getOrderDetail(String orderNo) {
        return api.getOrderDetail(orderNo);
    }

    @Override
    public Observable<HttpResp<OrderStatisticsResp>> getOrderStatistics(OrderStatisticsReq req) {
        return api.getOrderStatistics(req);
    }

    /**
     * Paging comes first and the OrderReq last, the reverse of listOrders. The arguments are
     * forwarded in this order to match the service signature.
     */
    @Override
    public Observable<HttpResp<List<OrderInfo>>> getCreditOrders(int pageNumber, int pageSize, OrderReq req) {
        return api.getCreditOrders(pageNumber, pageSize, req);
    }

    @Override
    public Observable<HttpResp<List<ProductCategory>>> getProductCategories(String type, int pageNumber, int pageSize) {
        return api.getProductCategories(type, pageNumber, pageSize);
    }

    @Override
    public Observable<HttpResp<List<SkuProd>>> getSkus(Long categoryId, String name, String barCode, int pageNumber, int pageSize) {
        return api.getSkus(categoryId, name, barCode, pageNumber, pageSize);
    }

    /**
     * inWarehouseName and inWarehouseCode are forwarded by position into the service's
     * warehouseName and code parameters. They are therefore sent as the warehouseName and code
     * query values, not under their names here.
     */
    @Override
    public Observable<HttpResp<List<WmsIOBound>>> getInOutBounds(int pageNumber, int pageSize, String type, String inWarehouseName, String inWarehouseCode) {
        return api.getInOutBounds(pageNumber, pageSize, type, inWarehouseName, inWarehouseCode);
    }

    @Override
    public Observable<HttpResp<PaySuccessInfo>> quickPay(QuickPayRequest request) {
        return api.quickPay(request);
    }

    /**
     * Only paging is sent: pageNumber becomes pageNum and pageSize stays pageSize.
     */
    @Override
    public Observable<HttpResp<List<MemberGroup>>> getMemberGroups(int pageNumber, int pageSize) {
        return api.getMemberGroups(pageNumber, pageSize);
    }

    @Override
    public Observable<HttpResp> addMemberGroup(MemberGroup memberGroup) {
        return api.addMemberGroup(memberGroup);
    }

    @Override
    public Observable<HttpResp> updateMemberGroup(MemberGroup memberGroup) {
        return api.updateMemberGroup(memberGroup);
    }

    @Override
    public Observable<HttpResp> deleteMemberGroup(Long id) {
        return api.deleteMemberGroup(id);
    }

    @Override
    public Observable<HttpResp<MemberGroup>> getMemberGroup(Long id) {
        return api.getMemberGroup(id);
    }

    @Override
    public Observable<HttpResp<Boolean>> checkMemberGroupName(String name) {
        return api.checkMemberGroupName(name);
    }

    @Override
    public Observable<HttpResp<MemberInfo>> getMemberByIdentity(String identity) {
        return api.getMemberByIdentity(identity);
    }

    @Override
    public Observable<HttpResp<List<SkuProd>>> getSkuByQrCode(String unitCode) {
        return api.getSkuByQrCode(unitCode);
    }

    @Override
    public Observable<HttpResp<List<Warehouse>>> getWarehouses(int pageNumber, int pageSize, String status) {
        return api.getWarehouses(pageNumber, pageSize, status);
    }

    /**
     * productName fills the service's name query parameter. warehouseId is a Long, so null may be
     * passed to leave out the warehouse filter.
     */
    @Override
    public Observable<HttpResp<List<WarehouseWarningResp>>> getWarehouseWarnings(int pageNumber, int pageSize, String productName, Long warehouseId) {
        return api.getWarehouseWarnings(pageNumber, pageSize, productName, warehouseId);
    }

    @Override
    public Observable<HttpResp<Object>> scanProdType(ProdTypeinReq req) {
        return api.scanProdType(req);
    }

    @Override
    public Observable<HttpResp<List<AgriculturalProduct>>> searchEsProducts(RegisterCodeReq req) {
        return api.searchEsProducts(req);
    }

    /**
     * Paging precedes the WmsDetailsReq body, the same order as getCreditOrders.
     */
    @Override
    public Observable<HttpResp<List<WmsDetailsResp>>> getWmsDetails(int pageNumber, int pageSize, WmsDetailsReq req) {
        return api.getWmsDetails(pageNumber, pageSize, req);
    }

    @Override
    public Observable<HttpResp<Office>> getOffice(Long id) {
        return api.getOffice(id);
    }

    @Override
    public Observable<HttpResp<List<ProdUnit>>> getProductUnits(int pageNumber, int pageSize) {
        return api.getProductUnits(pageNumber, pageSize);
    }

    /**
     * Both strings become path segments in this order: type "a" with multiSelect "b" yields
     * property-name/name/a/b. Swapping them changes the URL without any compile error.
     */
    @Override
    public Observable<HttpResp<List<PropertyName>>> getPropertyNames(String type, String multiSelect) {
        return api.getPropertyNames(type, multiSelect);
    }

    /**
     * searchKeyword is sent as the name query value. For example, pageNumber 1, pageSize 20,
     * categoryId null, searchKeyword "x" and barCode null produce pageNum=1, pageSize=20 and
     * name=x, since Retrofit leaves out null query values.
     */
    @Override
    public Observable<HttpResp<List<SkuProd>>> searchProducts(int pageNumber, int pageSize, Long categoryId, String searchKeyword, String barCode) {
        return api.searchProducts(pageNumber, pageSize, categoryId, searchKeyword, barCode);
    }

    /**
     * Adding and updating share one path in ApiService and differ only by POST versus PATCH, so
     * passing the same WmsIOBound to the wrong method creates a record instead of changing one.
     */
    @Override
    public Observable<HttpResp> addInOutBound(WmsIOBound bound) {
        return api.addInOutBound(bound);
    }

    @Override
    public Observable<HttpResp> updateInOutBound(WmsIOBound bound) {
        return api.updateInOutBound(bound);
    }

    @Override
    public Observable<HttpResp> deleteInOutBound(Long boundId) {
        return api.deleteInOutBound(boundId);
    }

    /**
     * Confirm, delete and get all identify the record only by its id in the path; the id must be
     * non-null to form the URL.
     */
    @Override
    public Observable<HttpResp> confirmInOutBound(Long id) {
        return api.confirmInOutBound(id);
    }

    @Override
    public Observable<HttpResp<WmsIOBound>> getInOutBound(Long id) {
        return api.getInOutBound(id);
    }

    /**
     * useStatus fills the service's status query parameter.
     */
    @Override
    public Observable<HttpResp<List<SupplierCategory>>> getSupplierCategories(int pageNumber, int pageSize, String useStatus) {
        return api.getSupplierCategories(pageNumber, pageSize, useStatus);
    }

    /**
     * Creation returns a HttpResp<Object> payload, while update below returns a raw HttpResp, so
     * callers read the two results differently.
     */
    @Override
    public Observable<HttpResp<Object>> addSupplierCategory(SupplierCategory cate) {
        return api.addSupplierCategory(cate);
    }

    @Override
    public Observable<HttpResp> updateSupplierCategory(SupplierCategory cate) {
        return api.updateSupplierCategory(cate);
    }

    @Override
    public Observable<HttpResp<Object>> deleteSupplierCategory(Long id) {
        return api.deleteSupplierCategory(id);
    }

    @Override
    public Observable<HttpResp<Boolean>> checkSupplierCategoryName(String name) {
        return api.checkSupplierCategoryName(name);
    }

    /**
     * Enable and disable are separate PATCH endpoints taking only the id. No state value is sent,
     * so the chosen method alone sets the outcome.
     */
    @Override
    public Observable<HttpResp<Object>> enableSupplierCategory(Long id) {
        return api.enableSupplierCategory(id);
    }

    @Override
    public Observable<HttpResp<Object>> disableSupplierCategory(Long id) {
        return api.disableSupplierCategory(id);
    }

    @Override
    public Observable<HttpResp<List<Supplier>>> getSuppliers(int pageNumber, int pageSize, String name) {
        return api.getSuppliers(pageNumber, pageSize, name);
    }

    @Override
    public Observable<HttpResp> updateSupplier(Supplier supplier) {
        return api.updateSupplier(supplier);
    }

    @Override
    public Observable<HttpResp> addSupplier(Supplier supplier) {
        return api.addSupplier(supplier);
    }

    /**
     * Each of the four check methods returns a Boolean in the response, forwarded as received.
     * These checks are independent requests; nothing here ties them to a later addSupplier call.
     */
    @Override
    public Observable<HttpResp<Boolean>> checkBusinessLicence(String businessLicence) {
        return api.checkBusinessLicence(businessLicence);
    }

    @Override
    public Observable<HttpResp<Boolean>> checkBusinessWarrant(String businessWarrant) {
        return api.checkBusinessWarrant(businessWarrant);
    }

    @Override
    public Observable<HttpResp<Boolean>> checkSupplierName(String name) {
        return api.checkSupplierName(name);
    }

    /**
     * The value is sent under the query name productionLicense, spelled differently from the
     * parameter name here.
     */
    @Override
    public Observable<HttpResp<Boolean>> checkProductionLicence(String productionLicence) {
        return api.checkProductionLicence(productionLicence);
    }

    @Override
    public Observable<HttpResp> deleteSupplier(Long id) {
        return api.deleteSupplier(id);
    }

    @Override
    public Observable<HttpResp<Supplier>> getSupplier(Long id) {
        return api.getSupplier(id);
    }

    @Override
    public Observable<HttpResp<PrintInfo>> getPrescriptionPrint(String orderNo) {
        return api.getPrescriptionPrint(orderNo);
    }

    @Override
    public Observable<HttpResp> refundOrder(RefundOrderReq req) {
        return api.refundOrder(req);
    }

    @Override
    public Observable<HttpResp> clearAccount(ClearAccountReq req) {
        return api.clearAccount(req);
    }

    /**
     * Takes no arguments and forwards straight to the service's GET on agri/remark, returning its
     * list of PrintNote entries.
     */
    @Override
    public Observable<HttpResp<List<PrintNote>>> getRemarks() {
        return api.getRemarks();
    }

}
